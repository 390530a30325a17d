// Stand-in for Minecraft: farmland, with its moisture and the trample path to dirt.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FarmlandBlock extends Block {
    public static final int MAX_MOISTURE = 7;
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, MAX_MOISTURE);

    public FarmlandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MOISTURE);
    }

    /** The game's path when farmland is trampled (entity given) or dries out (none). */
    public static void turnToDirt(Entity entity, BlockState state, Level level, BlockPos pos) {
        // This only sets dirt. The game also lifts entities standing there and sends a game event.
        level.setBlock(pos, Blocks.DIRT.defaultBlockState(), UPDATE_ALL);
    }
}
