// Stand-in for Minecraft: a registered value's holder, here only for its tags.
package net.minecraft.core;

import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public record Holder<T>(ResourceKey<? extends Registry<T>> registry, Identifier id) {
    public Stream<TagKey<T>> tags() {
        return TagKey.tagsOf(registry, id);
    }
}
