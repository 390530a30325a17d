/*
 * Defines the block tag keys the mod looks up: crops that may be harvested, crops that are left
 * alone, and crops the sprinkler speeds up. Each key is built with BetterFarmingPlus.id, so it
 * lives in the mod's namespace; the keys hold no blocks themselves, as tag members come from data.
 */
package tn.nightbeam.betterfarmingplus.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;

public final class ModTags {
    private ModTags() {}

    /** Crops that can be harvested. */
    public static final TagKey<Block> HARVESTABLE =
            TagKey.create(Registries.BLOCK, BetterFarmingPlus.id("harvestable"));

    /** Crops that are left alone. */
    public static final TagKey<Block> NOT_HARVESTABLE =
            TagKey.create(Registries.BLOCK, BetterFarmingPlus.id("not_harvestable"));

    /** Crops the sprinkler boosts. */
    public static final TagKey<Block> SPRINKLER_BOOSTED =
            TagKey.create(Registries.BLOCK, BetterFarmingPlus.id("sprinkler_boosted"));
}
