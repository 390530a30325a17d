// Stand-in for Minecraft: a menu type that creates its client-side menu.
package net.minecraft.world.inventory;

import java.util.Set;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    /**
     * requiredFeatures is dropped; Minecraft's MenuType keeps it for feature checks.
     */
    public MenuType(MenuSupplier<T> constructor, Set<String> requiredFeatures) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
