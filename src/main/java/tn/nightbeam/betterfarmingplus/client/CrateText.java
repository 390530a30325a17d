package tn.nightbeam.betterfarmingplus.client;

import net.minecraft.network.chat.Component;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;

/** Shared formatting of the crate status and counters. */
public final class CrateText {
    private CrateText() {}

    /** Translated status line. */
    public static Component status(int status) {
        // Status codes shared with the menu; anything else (including unknown values) reads as idle.
        return Component.translatable(switch (status) {
            case FarmingCrateBlockEntity.STATUS_WORKING -> "gui.better_farming_plus.crate.working";
            case FarmingCrateBlockEntity.STATUS_FULL -> "gui.better_farming_plus.crate.full";
            default -> "gui.better_farming_plus.crate.idle";
        });
    }

    /** Colour of the status line: green working, red full, grey idle. */
    public static int statusColor(int status) {
        return switch (status) {
            case FarmingCrateBlockEntity.STATUS_WORKING -> 0xFF3F6B2A;
            case FarmingCrateBlockEntity.STATUS_FULL -> 0xFFB02E26;
            default -> 0xFF404040;
        };
    }

    /** Harvest counter, thousands-separated. */
    public static Component harvested(int count) {
        // Grouping follows the JVM default locale, so 12345 renders as "12,345" in an English
        // locale.
        return Component.translatable("gui.better_farming_plus.crate.harvested", String.format("%,d", count));
    }

    /** Field size line: the side length of the square, twice. */
    public static Component area(int radius) {
        // A radius of 4 covers 4 blocks each way plus the centre, so side = 4 * 2 + 1 = 9 and the
        // line reads 9x9; radius 0 gives 1.
        int side = radius * 2 + 1;
        return Component.translatable("gui.better_farming_plus.crate.area", side, side);
    }
}
