// Stand-in for Minecraft: map colours, plain values.
package net.minecraft.world.level.material;

public record MapColor(String name) {
    public static final MapColor WOOD = new MapColor("wood");
    public static final MapColor COLOR_ORANGE = new MapColor("color_orange");
}
