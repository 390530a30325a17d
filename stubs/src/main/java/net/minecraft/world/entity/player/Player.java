// Stand-in for Minecraft: a player, with an inventory and the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Creates the menu through the provider and keeps it as the open menu. */
    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
    }
}
