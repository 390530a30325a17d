/*
 * Runs the sprinkler's server-side work. On a per-position staggered interval, serverTick
 * recomputes whether the sprinkler is active and writes the block state only when that changes. It
 * then calls water while active. water sweeps a square around the sprinkler, hydrating farmland
 * and giving tagged crops a chance at an extra random tick. hasWater is also used by
 * SprinklerBlock at placement.
 */
package tn.nightbeam.betterfarmingplus.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.content.ModTags;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;

public class SprinklerBlockEntity extends BlockEntity {

    /** How far below the sprinkler to look for water. */
    public static final int WATER_DEPTH = 4;

    public SprinklerBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.SPRINKLER_ENTITY.get(), pos, state);
    }

    public static boolean hasWater(BlockGetter level, BlockPos pos) {
        // A sprinkler at y=64 checks y=63 down to y=60; its own block is not checked.
        for (int dy = 1; dy <= WATER_DEPTH; dy++) {
            if (level.getFluidState(pos.below(dy)).is(FluidTags.WATER)) {
                return true;
            }
        }
        // Also accept water directly beside (e.g. a sprinkler by a pond, fed sideways).
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (level.getFluidState(pos.relative(d)).is(FluidTags.WATER)) {
                return true;
            }
        }
        return false;
    }

    public void serverTick(ServerLevel level, BlockPos pos, BlockState state) {
        FarmingConfig.Sprinkler config = FarmingConfig.get().sprinkler();
        // floorMod keeps the result non-negative for negative packed positions. intervalTicks must
        // be non-zero, or floorMod throws.
        if (Math.floorMod(level.getGameTime() + pos.asLong(), config.intervalTicks()) != 0) {
            return;
        }

        boolean active = !config.needsWater() || hasWater(level, pos);
        // Writing only on a change avoids a block update on every sweep.
        if (state.getValue(SprinklerBlock.ACTIVE) != active) {
            level.setBlock(pos, state.setValue(SprinklerBlock.ACTIVE, active), Block.UPDATE_ALL);
        }
        if (active) {
            water(level, pos, config);
        }
    }

    /** @return how many crops it boosted (hydration isn't counted). */
    public static int water(ServerLevel level, BlockPos pos, FarmingConfig.Sprinkler config) {
        int boosted = 0;
        for (int[] offset : Rules.square(config.radius())) {
            // Layers run from two below to one above, so farmland under crops one level down is
            // reached.
            for (int dy = -2; dy <= 1; dy++) {
                BlockPos target = pos.offset(offset[0], dy, offset[1]);
                BlockState state = level.getBlockState(target);

                // The else-if gives hydration precedence. On the lowest layer (dy = -2), blocks
                // are only ever hydrated, never boosted.
                if (config.hydrateFarmland() && state.getBlock() instanceof FarmlandBlock
                        && state.getValue(FarmlandBlock.MOISTURE) < FarmlandBlock.MAX_MOISTURE) {
                    // UPDATE_CLIENTS syncs the moisture to clients without notifying neighbouring
                    // blocks.
                    level.setBlock(target, state.setValue(FarmlandBlock.MOISTURE, FarmlandBlock.MAX_MOISTURE), Block.UPDATE_CLIENTS);
                } else if (dy >= -1 && state.is(ModTags.SPRINKLER_BOOSTED)
                        && state.isRandomlyTicking()
                        && level.getRandom().nextDouble() < config.growthChance()) {
                    // One extra random tick for the boosted block.
                    state.randomTick(level, target, level.getRandom());
                    boosted++;
                }
            }
        }
        // serverTick ignores this count.
        return boosted;
    }
}
