// Stand-in for Minecraft: a level of block states and block entities by position (air where none); counts particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class Level implements BlockGetter {
    /** Particles added or sent so far. */
    public int particles;

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.create(0);
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sets the state; a block entity is created for an entity block and dropped when its block is replaced. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (state.getBlock() instanceof BaseEntityBlock entityBlock) {
            if (blockEntity == null) {
                blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            } else {
                blockEntity.setBlockState(state);
            }
        }
        // Always true here. The game gives false when the state is unchanged or the position is
        // outside the world.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always air here. The game leaves the block of the fluid that was there, such as water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public long getGameTime() {
        return gameTime;
    }

    public RandomSource getRandom() {
        return random;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public void addParticle(ParticleTypes.Type type, double x, double y, double z, double dx, double dy, double dz) {
        particles++;
    }

    /** Effects for clients; nothing is played here. */
    public void levelEvent(int type, BlockPos pos, int data) {}

    /** Vibrations for listeners; none listen here. */
    public void gameEvent(Entity entity, GameEvent event, BlockPos pos) {}

    /** Advances game time and runs each block entity's ticker from its state. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            BlockEntityTicker ticker = state.getTicker(this, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
