// Stand-in for Minecraft: translatable text, resolved from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.resources.ClasspathResources;

public final class Component {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** The translation with its arguments filled in; an unknown key reads as the key. */
    public String getString() {
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(language().getOrDefault(key, key), values);
    }

    /**
     * Gives the resolved text, unlike Minecraft, where a component's toString is a debug form of
     * its contents.
     */
    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (Map.Entry<String, String> file : ClasspathResources.json("assets")) {
                if (file.getKey().endsWith("/lang/en_us.json")) {
                    JsonParser.parseString(file.getValue()).getAsJsonObject().entrySet()
                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        return language;
    }
}
