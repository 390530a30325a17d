// Stand-in for Fabric Loader: finds the mods' fabric.mod.json files on the classpath (directories only).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The system property fabric.gameDir, or run/. */
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run"));
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods().stream().filter(mod -> mod.id().equals(id)).findFirst();
    }

    /** Creates the entrypoint classes that each mod lists under this name. */
    public <T> List<T> getEntrypoints(String name, Class<T> type) {
        // Builds new instances through the no-arg constructor on every call; Fabric Loader creates
        // each entrypoint once and also accepts Class::member references.
        List<T> out = new ArrayList<>();
        for (ModContainer mod : mods()) {
            JsonObject entrypoints = mod.metadata().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(name)) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray(name)) {
                String className = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    out.add(type.cast(Class.forName(className, true, Thread.currentThread().getContextClassLoader())
                            .getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    // Fabric Loader reports this failure as its EntrypointException instead.
                    throw new IllegalStateException("Could not create entrypoint " + className, e);
                }
            }
        }
        return out;
    }

    private List<ModContainer> mods() {
        List<ModContainer> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"))) {
                if (!url.getProtocol().equals("file")) continue;
                Path file = Path.of(url.toURI());
                JsonObject metadata = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                mods.add(new ModContainer(metadata.get("id").getAsString(), metadata, file.getParent()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }
}
