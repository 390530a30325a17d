package tn.nightbeam.betterfarmingplus.block;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;
import tn.nightbeam.betterfarmingplus.farming.Harvesting;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

/**
 * The crate ticks on the server and harvests nearby crops by collecting the drops straight
 * into its own inventory, never into the world, so a crop whose drops don't fit is left standing.
 *
 * <p>{@link #data} syncs the lifetime harvest count split across two 16-bit slots, plus the
 * status and the configured radius.
 */
public class FarmingCrateBlockEntity extends BaseContainerBlockEntity implements WorldlyContainer {

    public static final int SIZE = 27;
    private static final int[] SLOTS = IntStream.range(0, SIZE).toArray();

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WORKING = 1;
    /** A full inventory, as opposed to one that simply has nothing left to take. */
    public static final int STATUS_FULL = 2;

    /** How long after a harvest the crate still reads as "working". */
    private static final long WORKING_TICKS = 200;

    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    private int harvested;
    private int status = STATUS_IDLE;
    /**
     * Starts far in the past so a new crate reads as idle, and halving keeps "now - lastHarvest"
     * from overflowing a long.
     */
    private long lastHarvest = Long.MIN_VALUE / 2;

    // Slots: 0/1 = harvest count low/high 16 bits, 2 = status, 3 = radius.
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> harvested & 0xFFFF;
                // Unsigned shift, so a count past 2^31 wraps without sign-extending; 70000 sends
                // 4464 in slot 0 and 1 in slot 1.
                case 1 -> harvested >>> 16;
                case 2 -> status;
                // Radius is read live from the config on every call, not stored per crate.
                case 3 -> FarmingConfig.get().crate().radius();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) { /* client cannot change any of this */ }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public FarmingCrateBlockEntity(BlockPos pos, BlockState state) {
        super(ModContent.FARMING_CRATE_ENTITY.get(), pos, state);
    }

    /** The integer count that {@link #data} reassembles on the other side. */
    public int harvested() {
        return harvested;
    }

    public int status() {
        return status;
    }

    public void serverTick(ServerLevel level, BlockPos pos) {
        FarmingConfig.Crate config = FarmingConfig.get().crate();

        // Sweep on a stagger so crates don't all run in the same tick.
        if (Math.floorMod(level.getGameTime() + pos.asLong(), config.intervalTicks()) != 0) {
            return;
        }

        int before = harvested;
        boolean full = false;

        // Sweep the three layers around the crate, skipping the crate itself.
        for (int[] offset : Rules.square(config.radius())) {
            for (int dy = -1; dy <= 1; dy++) {
                BlockPos target = pos.offset(offset[0], dy, offset[1]);
                if (target.equals(pos)) {
                    continue;
                }

                BlockState state = level.getBlockState(target);
                if (!Harvesting.isHarvestable(state)) {
                    continue;
                }

                // Harvesting is handed the fits check and returns null when the drops won't fit,
                // so the crop is never broken with nowhere to put its drops.
                List<ItemStack> drops = Harvesting.harvest(level, target, state, null, ItemStack.EMPTY,
                        this::fits);
                if (drops == null) {
                    // No room for the drops: the crop is left standing.
                    full = true;
                    continue;
                }
                // Drops are inserted only after fits() passed, so insert never has leftovers to
                // discard.
                drops.forEach(this::insert);
                harvested++;

                level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5,
                        4, 0.3, 0.3, 0.3, 0);
            }
        }

        if (harvested > before) {
            lastHarvest = level.getGameTime();
        }
        // A full inventory overrides "working", even when a harvest happened in this same sweep.
        status = full ? STATUS_FULL
                : level.getGameTime() - lastHarvest < WORKING_TICKS ? STATUS_WORKING : STATUS_IDLE;

        // Only the harvest count and inventory need saving; status and lastHarvest are never
        // persisted.
        if (harvested != before) {
            setChanged();
        }
    }

    /** Whether the whole drop set fits into the inventory at once. */
    private boolean fits(List<ItemStack> drops) {
        // Checks the whole drop list against a model of the slots, so a set is either taken in
        // full or not at all.
        List<Rules.Stack<ItemStack>> existing = new ArrayList<>(SIZE);
        // Empty slots carry a null identity and room for 64.
        for (ItemStack stack : items) {
            existing.add(stack.isEmpty()
                    ? new Rules.Stack<>(null, 0, Item.DEFAULT_MAX_STACK_SIZE)
                    : new Rules.Stack<>(stack, stack.getCount(), stack.getMaxStackSize()));
        }

        List<Rules.Stack<ItemStack>> incoming = new ArrayList<>();
        for (ItemStack drop : drops) {
            incoming.add(new Rules.Stack<>(drop, drop.getCount(), drop.getMaxStackSize()));
        }
        return Rules.fits(existing, incoming, ItemStack::isSameItemSameComponents);
    }

    private void insert(ItemStack drop) {
        // Copies the drop so the caller's stack is left unchanged.
        ItemStack remaining = drop.copy();

        // Top existing stacks up first, then fill empty slots.
        for (int i = 0; i < SIZE && !remaining.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, remaining)) {
                continue;
            }
            int room = slot.getMaxStackSize() - slot.getCount();
            int move = Math.min(remaining.getCount(), room);
            if (move > 0) {
                slot.grow(move);
                remaining.shrink(move);
            }
        }
        for (int i = 0; i < SIZE && !remaining.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                // Each empty slot takes at most one max-size stack, so a drop larger than its
                // stack limit spreads over several slots.
                items.set(i, remaining.split(Math.min(remaining.getCount(), remaining.getMaxStackSize())));
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Clears the inventory first, so slots missing from the saved data come back empty instead
        // of keeping old items.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, items);
        // A save without "Harvested" loads as 0.
        harvested = input.getIntOr("Harvested", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, items);
        output.putInt("Harvested", harvested);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.better_farming_plus.farming_crate");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new FarmingCrateMenu(containerId, inventory, this, data);
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Every face exposes all 27 slots.
        return SLOTS;
    }

    /** Hoppers may take items out, never put them in. */
    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return true;
    }
}
