// Stand-in for Fabric Loader: a mod found on the classpath, by its fabric.mod.json.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonObject;

public record ModContainer(String id, JsonObject metadata, Path root) {
    /** A file the mod holds, when it is there. */
    public Optional<Path> findPath(String file) {
        return Optional.of(root.resolve(file)).filter(Files::exists);
    }
}
