// Stand-in for Minecraft: particle types, plain values.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final Type HAPPY_VILLAGER = new Type("happy_villager");
    public static final Type SPLASH = new Type("splash");
    public static final Type FALLING_WATER = new Type("falling_water");

    private ParticleTypes() {}

    /**
     * Unregistered plain names, unlike Minecraft's particle types.
     */
    public record Type(String name) {}
}
