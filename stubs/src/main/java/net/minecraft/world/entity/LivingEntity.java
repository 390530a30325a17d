// Stand-in for Minecraft: an entity that holds an item in its main hand.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Other slots are ignored; Minecraft stores them.
        if (slot == EquipmentSlot.MAINHAND) {
            mainHand = stack;
        }
    }
}
