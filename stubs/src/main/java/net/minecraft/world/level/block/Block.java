// Stand-in for Minecraft: a block, its states, its item and its drops (in place of loot tables).
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    /** Every block state, in creation order; a state's index is its id. */
    private static final List<BlockState> STATES = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        defaultState = stateDefinition.any();
        STATES.addAll(stateDefinition.getPossibleStates());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    /** The block's item, or air when it has none. */
    public Item asItem() {
        Item air = Items.AIR; // loads the items first, which ties each block item to its block
        return item != null ? item : air;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public static int getId(BlockState state) {
        return STATES.indexOf(state);
    }

    /** A box in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new double[] {x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16}));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Entity entity, ItemStack tool) {
        // The tool and entity are ignored here. In the game the loot table can use them, for
        // example for Fortune.
        return state.getBlock().drops(state, level.getRandom());
    }

    /** What the block drops: one of its item unless a block says otherwise. */
    protected List<ItemStack> drops(BlockState state, RandomSource random) {
        return List.of(new ItemStack(asItem()));
    }

    /** Drops a stack into the world; a server level keeps it. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level instanceof ServerLevel server && !stack.isEmpty()) {
            server.popped.add(stack);
        }
    }
}
