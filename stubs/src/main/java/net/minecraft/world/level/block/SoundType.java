// Stand-in for Minecraft: block sounds, plain values.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType COPPER = new SoundType("copper");
}
