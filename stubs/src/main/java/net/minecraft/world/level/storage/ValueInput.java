// Stand-in for Minecraft: saved data, read from a plain map.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
    public final Map<String, Object> values;

    public ValueInput(Map<String, Object> values) {
        this.values = values;
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }
}
