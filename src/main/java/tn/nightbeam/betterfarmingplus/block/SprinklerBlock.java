/*
 * Defines the sprinkler block, whose ACTIVE property says whether it is currently watering.
 * Placement sets ACTIVE from a water check against the sprinkler config. After that, the server
 * ticker hands off to SprinklerBlockEntity, which recomputes ACTIVE and waters the area. On the
 * client the ticker only draws spray particles, and only while ACTIVE is true. The collision and
 * outline shape is a fixed pole-and-head shape that does not depend on state.
 */
package tn.nightbeam.betterfarmingplus.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

/** Passive irrigation upgrade: hydrates nearby farmland and boosts growth. */
public class SprinklerBlock extends BaseEntityBlock {

    /** Off when the sprinkler needs water and has none nearby. */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    // A fixture pole with a sprinkler head, inset from the block's edge.
    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(6, 0, 6, 10, 9, 10),
            Block.box(3, 9, 3, 13, 12, 13),
            Block.box(7, 12, 7, 9, 14, 9));

    /**
     * Rebuilds the block from its properties alone, and codec() returns it.
     */
    public static final MapCodec<SprinklerBlock> CODEC = simpleCodec(SprinklerBlock::new);

    public SprinklerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A state made without a placement context starts inactive until a server tick corrects
        // it.
        registerDefaultState(stateDefinition.any().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // ACTIVE must be registered here or every setValue(ACTIVE, ...) call fails.
        builder.add(ACTIVE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        boolean water = SprinklerBlockEntity.hasWater(context.getLevel(), pos);
        // When the config does not require water, the sprinkler is placed active even with no
        // water around.
        return defaultBlockState().setValue(ACTIVE, water || !FarmingConfig.get().sprinkler().needsWater());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SprinklerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
            BlockEntityType<T> type) {
        // The server branch's cast to ServerLevel holds because it is reached only when the level
        // is not client-side.
        if (level.isClientSide()) {
            return createTickerHelper(type, ModContent.SPRINKLER_ENTITY.get(), (l, p, s, be) -> spray(l, p, s));
        }
        return createTickerHelper(type, ModContent.SPRINKLER_ENTITY.get(),
                (l, p, s, be) -> be.serverTick((ServerLevel) l, p, s));
    }

    /**
     * Client-side spray while active, every other tick: a rotating ring of three splash
     * droplets plus one falling drop somewhere within the radius.
     */
    private static void spray(Level level, BlockPos pos, BlockState state) {
        // Spraying is skipped on odd game times, which halves the particle count.
        if (!state.getValue(ACTIVE) || level.getGameTime() % 2 != 0) return;
        RandomSource random = level.getRandom();
        double x = pos.getX() + 0.5, y = pos.getY() + 0.9, z = pos.getZ() + 0.5;
        // The ring turns 0.35 radians per tick. Its three droplets sit 2π/3 apart, plus up to 0.4
        // radians of random jitter each.
        double t = level.getGameTime() * 0.35;
        for (int i = 0; i < 3; i++) {
            double angle = t + (i * (Math.PI * 2 / 3)) + random.nextDouble() * 0.4;
            // Horizontal speed falls between 0.18 and 0.30.
            double speed = 0.18 + random.nextDouble() * 0.12;
            level.addParticle(ParticleTypes.SPLASH, x, y, z, Math.cos(angle) * speed, 0, Math.sin(angle) * speed);
        }
        // The radius is clamped to at least 1, so a config radius of 0 still scatters drops within
        // ±1.5 blocks.
        int radius = Math.max(1, FarmingConfig.get().sprinkler().radius());
        // With radius 3, offsets fall in [-3.5, 3.5), reaching the outer edge of the watered
        // square.
        double fx = (random.nextDouble() * 2 - 1) * (radius + 0.5);
        double fz = (random.nextDouble() * 2 - 1) * (radius + 0.5);
        // Drops start between 1.3 and 1.9 blocks above the sprinkler's base.
        level.addParticle(ParticleTypes.FALLING_WATER, x + fx, y + 0.4 + random.nextDouble() * 0.6, z + fz, 0, 0, 0);
    }
}
