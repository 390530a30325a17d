/*
 * Lays out the crate's container menu. The 27 crate slots come first, then the player's 27
 * main-inventory slots, then the 9 hotbar slots, so menu indices 0 to 26 are the crate and 27 to
 * 62 the player. The four ContainerData values are synced to the client and read back as status,
 * radius and the harvested total. The harvested total is split across data slots 0 and 1 as its
 * low and high 16-bit halves. The client constructor supplies empty local storage that the
 * server's sync then fills.
 */
package tn.nightbeam.betterfarmingplus.menu;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.content.ModContent;

/** The crate's 27 slots above the player's inventory, plus the crate's four data slots. */
public class FarmingCrateMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    /** Client side: the contents and data arrive from the server. */
    public FarmingCrateMenu(int containerId, Inventory inventory) {
        // Four data values, matching the indices read by status, radius and harvested below.
        this(containerId, inventory, new SimpleContainer(FarmingCrateBlockEntity.SIZE), new SimpleContainerData(4));
    }

    public FarmingCrateMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(ModContent.FARMING_CRATE_MENU.get(), containerId);
        this.container = container;
        this.data = data;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Crate index column + row * 9 runs from 0 to 26 on an 18-pixel grid. For example,
                // row 2, column 8 is slot 26, drawn at (152, 54).
                addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory indices 0 to 8 are the hotbar, so the + 9 starts these rows at the
                // main inventory. Row 0, column 0 is inventory slot 9, drawn at (8, 96).
                addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 96 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar uses inventory indices 0 to 8 in a single row at y 154, below the main
            // rows.
            addSlot(new Slot(inventory, column, 8 + column * 18, 154));
        }
        // Registering the data lets the menu's broadcast carry changes in all four values to the
        // client.
        addDataSlots(data);
    }

    public int status() {
        return data.get(2);
    }

    public int radius() {
        return data.get(3);
    }

    /** Each half reaches the client as 16 bits, so both are masked before they are joined. */
    public int harvested() {
        // Example: 70000 is 65536 + 4464, so slot 0 holds 4464 and slot 1 holds 1. For 40000 the
        // low half arrives as -25536, and & 0xFFFF turns it back into 40000.
        return (data.get(0) & 0xFFFF) | (data.get(1) & 0xFFFF) << 16;
    }

    /** Shift-click: crate stacks go to the player's inventory, the player's stacks into the crate. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        // An empty slot returns EMPTY, which tells the caller that nothing moved.
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        int crate = FarmingCrateBlockEntity.SIZE;
        // A crate slot moves into the player's range, filling from the last index backwards so the
        // hotbar is tried first. Any player slot moves into crate slots 0 to 26, filling from the
        // front.
        boolean moved = index < crate
                ? moveItemStackTo(stack, crate, slots.size(), true)
                : moveItemStackTo(stack, 0, crate, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks the stack in place. An emptied stack becomes EMPTY, and a
        // remainder is set back so the slot registers the change.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        // Returning the copy taken before the move reports that part or all of the stack moved.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
