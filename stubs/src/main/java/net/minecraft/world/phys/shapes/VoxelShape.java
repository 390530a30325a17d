// Stand-in for Minecraft: a shape as a list of boxes, plain values.
package net.minecraft.world.phys.shapes;

import java.util.List;

public record VoxelShape(List<double[]> boxes) {}
