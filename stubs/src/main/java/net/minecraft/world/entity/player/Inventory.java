// Stand-in for Minecraft: a player's 36-slot inventory (slots 0 to 8 are the hotbar).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) {
        // Minecraft's adds armor and offhand slots beyond these 36.
        super(36);
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }
}
