// Stand-in for Minecraft: a registry of values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /** Registers value under id; a second value under one id throws. */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Registration never freezes here, unlike Minecraft, whose built-in registries throw on
        // any register after bootstrap.
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate " + registry.key.identifier() + " entry " + id);
        }
        registry.ids.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public T getValueOrThrow(ResourceKey<T> key) {
        T value = byId.get(key.identifier());
        if (value == null) {
            throw new IllegalStateException("Missing " + key.identifier() + " in " + this.key.identifier());
        }
        return value;
    }

    public Set<Identifier> keySet() {
        return byId.keySet();
    }
}
