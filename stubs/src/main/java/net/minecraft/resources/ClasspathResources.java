// Stand-in for Minecraft's resource manager: reads the JSON files under a folder of every classpath directory.
package net.minecraft.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {}

    /** Each .json file under dir/: its path below dir ("ns/lang/en_us.json") and its text. */
    public static List<Map.Entry<String, String>> json(String dir) {
        List<Map.Entry<String, String>> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(dir))) {
                // Entries inside jars are skipped, though Minecraft's resource manager reads them.
                if (!url.getProtocol().equals("file")) continue;
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        out.add(Map.entry(root.relativize(file).toString().replace('\\', '/'), Files.readString(file)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
