// Stand-in for Minecraft: the fluid in a block, by id.
package net.minecraft.world.level.material;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public record FluidState(Identifier fluid) {
    public static final FluidState EMPTY = new FluidState(Identifier.withDefaultNamespace("empty"));
    public static final FluidState WATER = new FluidState(Identifier.withDefaultNamespace("water"));

    public boolean is(TagKey<Fluid> tag) {
        return tag.contains(fluid);
    }
}
