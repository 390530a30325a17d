// Stand-in for Fabric API: registers a mod's built-in resource pack with the pack repository.
package net.fabricmc.fabric.api.resource.v1;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackRepository;

public final class ResourceLoader {
    private ResourceLoader() {}

    /** Registers the pack id "ns:path" only when the mod holds resourcepacks/<path>/pack.mcmeta. */
    public static boolean registerBuiltinPack(Identifier id, ModContainer container, Component name,
                                              PackActivationType activation) {
        // Ignores name and activation, unlike Fabric API, which uses both.
        if (container.findPath("resourcepacks/" + id.getPath() + "/pack.mcmeta").isEmpty()) {
            return false;
        }
        PackRepository.BUILT_IN.add(id.toString());
        return true;
    }
}
