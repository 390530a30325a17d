// Stand-in for Minecraft: where a block is being placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockPlaceContext {
    private final Level level;
    private final BlockPos pos;

    public BlockPlaceContext(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /**
     * Returns the given position as is; the game offsets it unless the clicked block can be
     * replaced.
     */
    public BlockPos getClickedPos() {
        return pos;
    }

    public Level getLevel() {
        return level;
    }
}
