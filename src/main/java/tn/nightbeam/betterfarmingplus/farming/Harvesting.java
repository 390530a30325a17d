package tn.nightbeam.betterfarmingplus.farming;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;

import tn.nightbeam.betterfarmingplus.content.ModTags;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.core.Rules;

/** Right-click harvesting and replanting of mature crops. */
public final class Harvesting {
    /**
     * Level event id passed to levelEvent together with the block state id to play the break
     * effects.
     */
    private static final int BREAK_EFFECTS = 2001;

    private Harvesting() {
    }

    /** The crop's age property, or null when the state has no integer age property. */
    public static @Nullable IntegerProperty age(BlockState state) {
        Property<?> property = state.getBlock().getStateDefinition().getProperty("age");
        // Any non-integer "age" property counts as no age.
        return property instanceof IntegerProperty age ? age : null;
    }

    /** Mature = at its property's max age. Only crop blocks or blocks tagged harvestable qualify,
     * and only if the block has an item form and is not tagged as not harvestable. */
    public static boolean isHarvestable(BlockState state) {
        IntegerProperty age = age(state);
        // The item-form check matters because that item is the seed used for replanting.
        if (age == null || state.is(ModTags.NOT_HARVESTABLE) || state.getBlock().asItem() == Items.AIR) {
            return false;
        }
        if (!(state.getBlock() instanceof CropBlock) && !state.is(ModTags.HARVESTABLE)) {
            return false;
        }
        // The max is taken from the property's values rather than assumed, so crops with any age
        // range work.
        int max = age.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(0);
        return state.getValue(age) == max;
    }

    /**
     * Harvest the crop at {@code pos} as a player would and return its produce, or null to refuse
     * the break.
     *
     * <p>When the drops contain the crop's seed, one is taken out and the crop is reset to age 0;
     * otherwise the block is removed. {@code accept} sees the exact stacks about to drop and can
     * refuse the harvest before anything changes in the world.
     */
    public static @Nullable List<ItemStack> harvest(ServerLevel level, BlockPos pos, BlockState state,
                                                    @Nullable Entity actor, ItemStack tool,
                                                    Predicate<List<ItemStack>> accept) {
        if (!isHarvestable(state)) {
            return null;
        }
        IntegerProperty age = age(state);

        // Drops come from the loot tables with the actual tool and actor, so tool effects such as
        // enchantments apply.
        List<ItemStack> drops = new ArrayList<>(Block.getDrops(state, level, pos, null, actor, tool));
        Item seed = state.getBlock().asItem();
        // Take one seed out of the drops for replanting.
        List<Rules.Stack<ItemStack>> stacks = new ArrayList<>();
        for (ItemStack drop : drops) {
            // Empty stacks are left out so they neither count as seeds nor reach accept.
            if (!drop.isEmpty()) {
                stacks.add(new Rules.Stack<>(drop, drop.getCount(), drop.getMaxStackSize()));
            }
        }
        boolean replant = Rules.takeSeed(stacks, candidate -> candidate.is(seed));

        List<ItemStack> remaining = new ArrayList<>();
        for (Rules.Stack<ItemStack> stack : stacks) {
            remaining.add(stack.kind().copyWithCount(stack.count()));
        }
        // accept runs before any world change, so a refusal leaves the crop untouched.
        if (!accept.test(remaining)) {
            return null;
        }

        // Effects use the state from before the reset.
        level.levelEvent(BREAK_EFFECTS, pos, Block.getId(state));
        if (replant) {
            // UPDATE_ALL updates neighbours and syncs to clients.
            level.setBlock(pos, state.setValue(age, 0), Block.UPDATE_ALL);
        } else {
            level.removeBlock(pos, false);
        }
        level.gameEvent(actor, GameEvent.BLOCK_CHANGE, pos);
        return remaining;
    }

    /**
     * Right-click on a mature crop with an enabled tool: harvest it and the crops in the tool's
     * sweep as the player would and scatter their drops. Returns the number of blocks harvested,
     * 0 meaning vanilla handles the click.
     */
    public static int onUse(ServerPlayer player, InteractionHand hand, BlockPos pos) {
        if (hand != InteractionHand.MAIN_HAND || player.isSpectator()) {
            return 0;
        }
        ServerLevel level = player.level();
        BlockState clicked = level.getBlockState(pos);
        if (!isHarvestable(clicked)) {
            return 0;
        }

        FarmingConfig.Harvest config = FarmingConfig.get().harvest();
        ItemStack tool = player.getMainHandItem();
        // A null id marks an empty hand for Rules.
        String mainHandId = tool.isEmpty() ? null : itemId(tool);
        Set<String> tags = tags(tool);
        if (!Rules.mayHarvest(config, mainHandId, tags)) {
            return 0;
        }

        int radius = Rules.sweepRadius(config, mainHandId, tags, player.isShiftKeyDown());
        int harvested = 0;
        for (int[] offset : Rules.square(radius)) {
            BlockPos target = pos.offset(offset[0], 0, offset[1]);
            BlockState state = level.getBlockState(target);
            // Every crop in the sweep is rechecked, so immature or non-crop blocks around the
            // click are skipped.
            List<ItemStack> drops = harvest(level, target, state, player, tool, all -> true);
            if (drops == null) {
                continue;
            }
            drops.forEach(drop -> Block.popResource(level, target, drop));
            harvested++;

            // Damage is applied per harvested crop, not per click.
            if (!tool.isEmpty() && config.toolDamage() > 0 && tool.isDamageableItem()) {
                tool.hurtAndBreak(config.toolDamage(), player, EquipmentSlot.MAINHAND);
                // A tool that breaks ends the sweep, so the remaining crops are not harvested with
                // an empty hand.
                if (tool.isEmpty()) {
                    break;
                }
            }
        }
        if (harvested > 0) {
            // The swing is sent to nearby clients, since returning SUCCESS alone happens only on
            // the server.
            player.swing(hand, SwingAnimation.DEFAULT, true);
        }
        return harvested;
    }

    /** Whether the held tool is a configured harvest tool — the gate shared with {@link Trampling}. */
    public static boolean isHarvestTool(ItemStack stack) {
        return !stack.isEmpty() && Rules.matches(FarmingConfig.get().harvest().tools(), itemId(stack), tags(stack));
    }

    private static String itemId(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    private static Set<String> tags(ItemStack stack) {
        // Tags come out as "namespace:path" without '#', matching the form Rules.matches expects.
        return stack.typeHolder().tags().map(tag -> tag.location().toString()).collect(Collectors.toSet());
    }
}
