// Stand-in for Minecraft: shape helpers.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    private Shapes() {}

    public static VoxelShape block() {
        return new VoxelShape(List.of(new double[] {0, 0, 0, 1, 1, 1}));
    }

    /**
     * Unlike Minecraft, boxes are only appended, never merged; overlaps stay.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<double[]> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape other : others) {
            boxes.addAll(other.boxes());
        }
        return new VoxelShape(boxes);
    }
}
