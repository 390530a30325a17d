// Stand-in for Minecraft: the client options, here the saved resource pack selection.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.repository.PackRepository;

public class Options {
    public List<String> resourcePacks = new ArrayList<>();

    public void updateResourcePacks(PackRepository repository) {
        // Unlike Minecraft, this neither saves the options nor reloads packs.
        resourcePacks = new ArrayList<>(repository.getSelectedIds());
    }
}
