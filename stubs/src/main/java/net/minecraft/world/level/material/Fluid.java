// Stand-in for Minecraft: a fluid, here only a type for fluid tags.
package net.minecraft.world.level.material;

public class Fluid {}
