// Stand-in for Minecraft: a menu of slots and data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final List<DataSlot> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSlots.add(new DataSlot(data, i));
        }
    }

    /** A data slot's value as the network delivers it: 16 bits, read back signed. */
    public void setData(int id, int value) {
        dataSlots.get(id).set((short) value);
    }

    /** Sends every data slot to the remote menu, as the server does when a menu opens. */
    public void sendAllDataToRemote(AbstractContainerMenu remote) {
        for (int i = 0; i < dataSlots.size(); i++) {
            remote.setData(i, dataSlots.get(i).get());
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Merges into stacks of the same item in slots [start, end) first, then fills empty ones. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (boolean empty : new boolean[] {false, true}) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.getItem();
                // Every empty slot may be filled, without a mayPlace check; Minecraft asks the
                // slot first and fills just one.
                if (empty && target.isEmpty()) {
                    slot.set(stack.split(stack.getMaxStackSize()));
                    moved = true;
                } else if (!empty && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int move = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    if (move > 0) {
                        target.grow(move);
                        stack.shrink(move);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        return moved;
    }

    private record DataSlot(ContainerData data, int index) {
        int get() {
            return data.get(index);
        }

        void set(int value) {
            data.set(index, value);
        }
    }
}
