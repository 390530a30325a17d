// Stand-in for Minecraft: a block entity at a position, with save and load of its data.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;
    private final BlockEntityType<?> type;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the data for saving; the stand-in saves only when asked. */
    public void setChanged() {}

    protected void loadAdditional(ValueInput input) {}

    protected void saveAdditional(ValueOutput output) {}

    public final ValueOutput saveWithoutMetadata() {
        ValueOutput output = new ValueOutput();
        saveAdditional(output);
        return output;
    }

    /**
     * Only the additional data is loaded here; the game's method also reads the block entity's
     * data components.
     */
    public final void loadWithComponents(ValueInput input) {
        loadAdditional(input);
    }
}
