// Stand-in for Minecraft: one state of a block, with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        T value = (T) values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("No property " + property.getName() + " on " + this);
        }
        return value;
    }

    /** The block's state with this value instead. */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
        if (wanted.put(property, value) == null) {
            throw new IllegalArgumentException("No property " + property.getName() + " on " + this);
        }
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            if (state.values.equals(wanted)) {
                return state;
            }
        }
        throw new IllegalArgumentException(value + " is not a value of " + property.getName());
    }

    public boolean is(TagKey<Block> tag) {
        return tag.contains(BuiltInRegistries.BLOCK.getKey(block));
    }

    public boolean isRandomlyTicking() {
        return block.isRandomlyTicking(this);
    }

    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.randomTick(this, level, pos, random);
    }

    public FluidState getFluidState() {
        // Only the water block holds water here; the game asks the block, so a waterlogged block
        // also holds water.
        return block == Blocks.WATER ? FluidState.WATER : FluidState.EMPTY;
    }

    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        // Only a BaseEntityBlock gives a ticker here; the game asks any block that implements
        // EntityBlock.
        return block instanceof BaseEntityBlock entityBlock ? entityBlock.getTicker(level, this, type) : null;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(String.valueOf(BuiltInRegistries.BLOCK.getKey(block)));
        // Each property gets its own brackets here, as in [a=1][b=2]; the game joins them with
        // commas inside one pair and writes the block as Block{id}.
        values.forEach((property, value) -> out.append('[').append(property.getName()).append('=').append(value).append(']'));
        return out.toString();
    }
}
