/*
 * Connects the crate block to its block entity. Placing the block creates a
 * FarmingCrateBlockEntity. On the server, the ticker forwards each tick to that entity's
 * serverTick, with the level cast to ServerLevel. Using the block with an empty hand opens the
 * same entity as a menu. The codec rebuilds the block from its properties alone.
 */
package tn.nightbeam.betterfarmingplus.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;

/** The crate block: harvests around itself on the server and opens its inventory on use. */
public class FarmingCrateBlock extends BaseEntityBlock {

    /**
     * simpleCodec captures only BlockBehaviour.Properties, which matches the single-argument
     * constructor below.
     */
    public static final MapCodec<FarmingCrateBlock> CODEC = simpleCodec(FarmingCrateBlock::new);

    public FarmingCrateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FarmingCrateBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Harvesting changes the world, so it only runs on the server.
        if (level.isClientSide()) {
            return null;
        }
        // createTickerHelper gives null when the requested type is not the crate's entity type, so
        // only crate entities get this ticker.
        return createTickerHelper(type, ModContent.FARMING_CRATE_ENTITY.get(),
                (l, p, s, crate) -> crate.serverTick((ServerLevel) l, p));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        // The menu opens only on the server, and only when the entity at this position really is a
        // crate. Both sides still return SUCCESS, so the use is consumed on the client as well.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof FarmingCrateBlockEntity crate) {
            player.openMenu(crate);
        }
        return InteractionResult.SUCCESS;
    }
}
