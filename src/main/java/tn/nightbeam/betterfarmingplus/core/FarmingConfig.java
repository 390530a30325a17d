/*
 * Owns the mod's single config. spec builds the default JSON tree and its comments, and read turns
 * a tree into a Values record, clamping each number into range. load may first migrate a legacy
 * file, then reads the real file through spec().load and swaps the cached Values in one write. get
 * returns that cache. Before load runs it holds defaults built by the same read path, so callers
 * never see null.
 */
package tn.nightbeam.betterfarmingplus.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tn.nightbeam.betterfarmingplus.Constants;

/**
 * The one config file for every system, written comment-first via {@link CommentedJson}. A legacy
 * betterfarming/global.json is migrated on first load and left on disk.
 */
public final class FarmingConfig {
    public static final String FILE = "better_farming_plus.json";
    /**
     * The legacy path sits in a subdirectory of the same config dir.
     */
    public static final String LEGACY_FILE = "betterfarming/global.json";
    /** The tag of all hoes: the default harvest tool entry. */
    public static final String HOES = "#minecraft:hoes";

    /** Vanilla hoes, already covered by the hoe tag; left out when migrating. */
    private static final List<String> VANILLA_HOES = List.of(
            "minecraft:wooden_hoe", "minecraft:stone_hoe", "minecraft:iron_hoe",
            "minecraft:golden_hoe", "minecraft:diamond_hoe", "minecraft:netherite_hoe");

    /** Who is allowed to trample farmland. */
    public enum Trampling {
        /** Nobody tramples farmland. */
        NEVER,
        /** Harvest-tool holders are protected, as in 0.5.0. */
        WITH_TOOL,
        /** Trampling behaves like vanilla Minecraft. */
        VANILLA;

        /**
         * The id written to the file is the lower-case name, e.g. WITH_TOOL becomes "with_tool".
         */
        public String id() {
            return name().toLowerCase(Locale.ROOT);
        }

        /**
         * Matching ignores case, so "Vanilla" finds VANILLA; an unknown string or null gives the
         * fallback, since equalsIgnoreCase(null) is false.
         */
        public static Trampling byId(String id, Trampling fallback) {
            for (Trampling mode : values()) {
                if (mode.id().equalsIgnoreCase(id)) {
                    return mode;
                }
            }
            return fallback;
        }
    }

    /**
     * sweep maps a tool id to a radius of 0 to 8; toolDamage is durability lost per crop, 0 to 64.
     */
    public record Harvest(boolean enabled, boolean emptyHand, List<String> tools, Map<String, Integer> sweep,
                          boolean sneakForSingle, int toolDamage) {}

    public record Crate(int radius, int intervalTicks) {}

    public record Sprinkler(int radius, int intervalTicks, double growthChance, boolean needsWater, boolean hydrateFarmland) {}

    /** The parsed file: what every hot path actually reads. */
    public record Values(Harvest harvest, Trampling trampling, Crate crate, Sprinkler sprinkler,
                         boolean harvestIndicators) {
        public static Values defaults() {
            // Defaults come from parsing spec's own default tree, so editing a default in spec
            // changes them here too.
            return FarmingConfig.read(FarmingConfig.spec().defaults());
        }
    }

    /**
     * volatile so a Values swapped in by load is seen by threads reading get() without locking.
     */
    private static volatile Values values = Values.defaults();

    private FarmingConfig() {}

    public static CommentedJson spec() {
        // Side length is 2r+1: iron and gold sweep 3x3, diamond 5x5, netherite 7x7.
        JsonObject sweep = Json.obj(
                "minecraft:iron_hoe", 1,
                "minecraft:golden_hoe", 1,
                "minecraft:diamond_hoe", 2,
                "minecraft:netherite_hoe", 3);
        JsonObject root = Json.obj(
                "harvest", Json.obj(
                        "enabled", true,
                        "empty_hand", true,
                        "tools", Json.arr(HOES),
                        "sweep_radius", sweep,
                        "sneak_for_single", true,
                        "tool_damage", 1),
                "trampling", Trampling.NEVER.id(),
                "farming_crate", Json.obj("radius", 4, "interval_ticks", 20),
                "sprinkler", Json.obj("radius", 4, "interval_ticks", 100, "growth_chance", 0.15,
                        "needs_water", true, "hydrate_farmland", true),
                "harvest_indicators", true);

        // Comment keys are dotted paths into root, e.g. "harvest.tools", and must match the tree's
        // keys.
        return new CommentedJson(root)
                .header("Better Farming++. Changes apply after a restart.\n"
                        + "Item and block lists accept ids (minecraft:iron_hoe) and tags (#minecraft:hoes).")
                .comment("harvest", "Right-click a ripe crop to harvest it and replant it with a seed from its drops.")
                .comment("harvest.empty_hand", "Harvest with an empty hand (one crop at a time).")
                .comment("harvest.tools", "Items that harvest. Tools also sweep when listed in sweep_radius.")
                .comment("harvest.sweep_radius", "Area harvested by a tool: 1 is 3x3, 2 is 5x5, 3 is 7x7. Tools not listed harvest one crop.")
                .comment("harvest.sneak_for_single", "Sneak while harvesting to only take the crop you clicked.")
                .comment("harvest.tool_damage", "Durability a tool loses per crop harvested (0 to disable).")
                .comment("trampling", "\"never\": no player or mob tramples farmland. \"with_tool\": only someone holding a harvest tool\n"
                        + "is stopped (the 0.5.0 behaviour). \"vanilla\": trampling as usual.")
                .comment("farming_crate", "The crate harvests ripe crops in a square of this radius around it (4 = 9x9), on its own layer\n"
                        + "and one above and below, every interval_ticks (20 = one second).")
                .comment("sprinkler", "Every interval_ticks the sprinkler waters the farmland in a square of this radius around it and\n"
                        + "gives each growing crop there growth_chance (0 to 1) of an extra growth tick. With needs_water it\n"
                        + "only works with water up to 4 blocks straight below it (hidden under the field) or beside it.")
                .comment("harvest_indicators", "Add the \"Harvest Indicators\" resource pack (a marker above ripe crops). It can also be turned off\n"
                        + "in the Resource Packs screen.");
    }

    /**
     * The fallback passed to each getter matches spec's default, so both places must change
     * together.
     */
    public static Values read(JsonObject root) {
        List<String> tools = Json.strings(root, "harvest.tools");
        Map<String, Integer> sweep = new LinkedHashMap<>();
        // Radii are rounded and then clamped: 2.6 becomes 3, 12 becomes 8, and -1 becomes 0.
        // Map.copyOf below does not keep this map's insertion order.
        Json.numbers(root, "harvest.sweep_radius")
                .forEach((id, radius) -> sweep.put(id, clamp((int) Math.round(radius.doubleValue()), 0, 8)));
        Harvest harvest = new Harvest(
                Json.bool(root, "harvest.enabled", true),
                Json.bool(root, "harvest.empty_hand", true),
                List.copyOf(tools),
                Map.copyOf(sweep),
                Json.bool(root, "harvest.sneak_for_single", true),
                clamp(Json.integer(root, "harvest.tool_damage", 1), 0, 64));
        // Intervals are at least 1 tick, so a 0 in the file never reaches tick code.
        Crate crate = new Crate(
                clamp(Json.integer(root, "farming_crate.radius", 4), 0, 8),
                clamp(Json.integer(root, "farming_crate.interval_ticks", 20), 1, 1200));
        // Read separately so NaN can be caught: Math.max and Math.min pass NaN through, so NaN
        // falls back to 0.15, while 1.5 becomes 1 and -0.2 becomes 0.
        double chance = Json.num(root, "sprinkler.growth_chance", 0.15);
        Sprinkler sprinkler = new Sprinkler(
                clamp(Json.integer(root, "sprinkler.radius", 4), 0, 8),
                clamp(Json.integer(root, "sprinkler.interval_ticks", 100), 1, 1200),
                Double.isNaN(chance) ? 0.15 : Math.max(0, Math.min(1, chance)),
                Json.bool(root, "sprinkler.needs_water", true),
                Json.bool(root, "sprinkler.hydrate_farmland", true));
        // An unrecognised trampling string gives NEVER, the same as the default.
        return new Values(harvest, Trampling.byId(Json.str(root, "trampling", Trampling.NEVER.id()), Trampling.NEVER),
                crate, sprinkler, Json.bool(root, "harvest_indicators", true));
    }

    /**
     * Carries the legacy config's tool whitelist, trampling toggle and indicator switch into the new
     * layout; anything else is dropped.
     */
    public static JsonObject migrate(JsonObject legacy) {
        // Holds only the carried-over keys; load merges them over spec's defaults.
        JsonObject out = new JsonObject();
        if (legacy.has("hoe_harvest_whitelist")) {
            // Starts from the hoe tag and skips vanilla hoes and duplicates:
            // ["minecraft:iron_hoe", "example:scythe"] becomes ["#minecraft:hoes",
            // "example:scythe"].
            List<String> tools = new ArrayList<>(List.of(HOES));
            for (String id : Json.strings(legacy, "hoe_harvest_whitelist")) {
                if (!VANILLA_HOES.contains(id) && !tools.contains(id)) {
                    tools.add(id);
                }
            }
            out.add("harvest", Json.obj("tools", Json.arr(tools.toArray())));
        }
        // Only an explicit false becomes "vanilla"; true or absent keeps the default.
        if (legacy.has("trampling_protection") && !Json.bool(legacy, "trampling_protection", true)) {
            out.addProperty("trampling", Trampling.VANILLA.id());
        }
        if (legacy.has("show_harvest_indicators")) {
            out.addProperty("harvest_indicators", Json.bool(legacy, "show_harvest_indicators", true));
        }
        return out;
    }

    /** Reads the file (migrating the legacy file first) and caches the values for the hot paths. */
    public static void load(Path configDir) {
        Path file = configDir.resolve(FILE);
        Path legacy = configDir.resolve(LEGACY_FILE);
        // Migration runs only while the new file is missing. Once it has been written the legacy
        // file is never read again, though it stays on disk.
        if (!Files.exists(file) && Files.exists(legacy)) {
            try {
                JsonElement parsed = CommentedJson.parse(Files.readString(legacy, StandardCharsets.UTF_8));
                // Input that is not a JSON object is skipped without a log entry.
                if (parsed != null && parsed.isJsonObject()) {
                    CommentedJson spec = spec();
                    var merged = CommentedJson.mergeOver(spec.defaults(), migrate(parsed.getAsJsonObject()));
                    // Creates the config dir if it does not exist yet, before the write.
                    Files.createDirectories(file.getParent());
                    Files.writeString(file, spec.write(merged), StandardCharsets.UTF_8);
                    Constants.LOG.info("Migrated {} to {}", legacy, file);
                }
            } catch (IOException | RuntimeException e) {
                // A failed migration is only logged; loading goes on below either way.
                Constants.LOG.warn("Could not migrate {}: {}", legacy, e.getMessage());
            }
        }
        // Runs whether or not migration happened.
        values = read(spec().load(file));
    }

    public static Values get() {
        return values;
    }

    private static int clamp(int value, int min, int max) {
        // The result is the value held to [min, max], e.g. clamp(12, 0, 8) is 8.
        return Math.max(min, Math.min(max, value));
    }
}
