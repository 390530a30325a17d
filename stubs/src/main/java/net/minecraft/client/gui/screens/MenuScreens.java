// Stand-in for Minecraft: the screen factories by menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** Creates the client menu of this type and its registered screen, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> AbstractContainerScreen<?> create(
            MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        // Returns the screen instead of opening it; Minecraft's create is void, shows the screen
        // with setScreen and logs a warning when no factory is registered.
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (factory == null) {
            return null;
        }
        // Needs minecraft.player set, or this throws a NullPointerException.
        Inventory inventory = minecraft.player.getInventory();
        return factory.create(type.create(containerId, inventory), inventory, title);
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<?>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
