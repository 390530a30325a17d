// Stand-in for Minecraft: a tag key; members come from data/<ns>/tags/<registry>/<path>.json on the classpath.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ClasspathResources;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    /** "block/minecraft:crops" to the entries of every file of that tag. */
    private static Map<String, List<String>> files;

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /** Whether the value with this id is in the tag, following "#" entries into other tags. */
    public boolean contains(Identifier id) {
        return id != null && members(registry.identifier().getPath(), location.toString()).contains(id.toString());
    }

    /** The tags of a registry that hold the value with this id. */
    public static <T> Stream<TagKey<T>> tagsOf(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        String dir = registry.identifier().getPath() + "/";
        return files().keySet().stream().filter(name -> name.startsWith(dir))
                .map(name -> create(registry, Identifier.parse(name.substring(dir.length()))))
                .filter(tag -> tag.contains(id));
    }

    private static Set<String> members(String dir, String tag) {
        Set<String> out = new HashSet<>();
        for (String entry : files().getOrDefault(dir + "/" + tag, List.of())) {
            if (entry.startsWith("#")) {
                out.addAll(members(dir, entry.substring(1)));
            } else {
                out.add(entry);
            }
        }
        return out;
    }

    private static synchronized Map<String, List<String>> files() {
        if (files == null) {
            files = new HashMap<>();
            // Every data folder on the classpath is read, unlike Minecraft, which loads tags only
            // from enabled data packs.
            for (Map.Entry<String, String> file : ClasspathResources.json("data")) {
                // ns/tags/<dir>/<path>.json
                String[] parts = file.getKey().split("/", 4);
                if (parts.length < 4 || !parts[1].equals("tags")) continue;
                String name = parts[2] + "/" + parts[0] + ":" + parts[3].substring(0, parts[3].length() - ".json".length());
                // Only plain string entries are read and "replace" is ignored, so files of one tag
                // merge; Minecraft also accepts {"id", "required"} objects.
                for (JsonElement entry : JsonParser.parseString(file.getValue()).getAsJsonObject().getAsJsonArray("values")) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(entry.getAsString());
                }
            }
        }
        return files;
    }
}
