// Stand-in for Minecraft: a crop, age 0 to 7, growing one age a random tick.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return state.getValue(AGE) < MAX_AGE;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows one age every random tick here; the game also needs enough light and passes a
        // random check that depends on nearby farmland.
        if (state.getValue(AGE) < MAX_AGE) {
            level.setBlock(pos, state.setValue(AGE, state.getValue(AGE) + 1), UPDATE_CLIENTS);
        }
    }

    /** Ripe wheat: 1 wheat and 1 to 3 seeds; another ripe crop: 1 to 4 of its item; unripe: 1 of its item. */
    @Override
    protected List<ItemStack> drops(BlockState state, RandomSource random) {
        if (state.getValue(AGE) < MAX_AGE) {
            return super.drops(state, random);
        }
        if (this == Blocks.WHEAT) {
            return List.of(new ItemStack(Items.WHEAT), new ItemStack(asItem(), 1 + random.nextInt(3)));
        }
        return List.of(new ItemStack(asItem(), 1 + random.nextInt(4)));
    }
}
