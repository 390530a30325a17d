// Stand-in for Minecraft: a stack of one item, with a count and damage.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int getMaxStackSize() {
        return getItem().maxStackSize;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack out = copyWithCount(taken);
        shrink(taken);
        return out;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack out = new ItemStack(item, count);
        out.damage = damage;
        return out;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Only item and damage are compared; Minecraft compares every data component of the two
        // stacks.
        return a.getItem() == b.getItem() && a.damage == b.damage;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.maxDamage > 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = damage;
    }

    /** Adds damage; the stack empties when the damage reaches the item's durability. */
    public void hurtAndBreak(int amount, LivingEntity owner, EquipmentSlot slot) {
        // owner and slot are ignored: no Unbreaking roll, no creative-mode exemption and no break
        // event, which Minecraft's hurtAndBreak all apply.
        if (!isDamageableItem()) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            shrink(1);
            damage = 0;
        }
    }

    public Holder<Item> typeHolder() {
        return new Holder<>(Registries.ITEM, BuiltInRegistries.ITEM.getKey(getItem()));
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
