// Stand-in for Minecraft: the horizontal directions.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    /**
     * Minecraft's Direction also has DOWN and UP; this stub holds only the four horizontal ones.
     */
    NORTH(0, -1), SOUTH(0, 1), WEST(-1, 0), EAST(1, 0);

    final int dx;
    final int dz;

    Direction(int dx, int dz) {
        this.dx = dx;
        this.dz = dz;
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() {
            return List.of(Direction.values()).iterator();
        }
    }
}
