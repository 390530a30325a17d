// Stand-in for Minecraft: the client.
package net.minecraft.client;

import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    public final Options options = new Options();
    public Player player;
    private final PackRepository resourcePackRepository = new PackRepository();

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }
}
