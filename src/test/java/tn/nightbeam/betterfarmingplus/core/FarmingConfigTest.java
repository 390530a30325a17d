/*
 * Covers FarmingConfig's reading, migration and loading. Reading clamps out-of-range values and
 * falls back per key when a value is the wrong kind. Migration turns the legacy key layout into
 * the current one. Loading migrates the legacy file into the new commented file and leaves the
 * legacy file in place. After each test the config is loaded from an empty temporary directory, so
 * later tests see the defaults.
 */
package tn.nightbeam.betterfarmingplus.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FarmingConfigTest {
    @AfterEach
    void defaults(@TempDir Path dir) {
        FarmingConfig.load(dir);
    }

    private static FarmingConfig.Values read(String json) {
        return FarmingConfig.read(CommentedJson.parse(json).getAsJsonObject());
    }

    @Test
    void readClampsAndFallsBackPerKey() {
        // enabled "yes" is not a boolean, so it reads as true. Sweep 1.6 rounds to 2 and 12 is
        // capped at 8, while the string entry is dropped. tool_damage 99 is capped at 64, and
        // upper-case WITH_TOOL is accepted. Radius -3 is raised to 0 and interval 0 to 1. A NaN
        // growth chance falls back to 0.15, and interval 5000 is capped at 1200.
        FarmingConfig.Values values = read("{\"harvest\": {\"enabled\": \"yes\", \"sweep_radius\": {\"a:b\": 1.6, \"c:d\": 12,"
                + " \"e:f\": \"x\"}, \"tool_damage\": 99}, \"trampling\": \"WITH_TOOL\", \"farming_crate\": {\"radius\": -3,"
                + " \"interval_ticks\": 0}, \"sprinkler\": {\"growth_chance\": NaN, \"interval_ticks\": 5000}}");
        assertTrue(values.harvest().enabled());
        assertEquals(Map.of("a:b", 2, "c:d", 8), values.harvest().sweep());
        assertEquals(64, values.harvest().toolDamage());
        assertEquals(FarmingConfig.Trampling.WITH_TOOL, values.trampling());
        assertEquals(new FarmingConfig.Crate(0, 1), values.crate());
        assertEquals(0.15, values.sprinkler().growthChance());
        assertEquals(1200, values.sprinkler().intervalTicks());
        // An unknown trampling name reads as NEVER.
        assertEquals(FarmingConfig.Trampling.NEVER, read("{\"trampling\": \"sometimes\"}").trampling());
        // A growth chance above 1 is capped at 1.0.
        assertEquals(1.0, read("{\"sprinkler\": {\"growth_chance\": 7}}").sprinkler().growthChance());
    }

    @Test
    void migrateKeepsExtraToolsAfterTheHoeTagAndAnExplicitFalseTrampling() {
        // In the result, the hoes tag comes first and the duplicate sickle appears once, while
        // minecraft:iron_hoe is absent. trampling_protection false becomes "vanilla",
        // show_harvest_indicators becomes harvest_indicators, and the unknown key is not carried
        // over.
        JsonObject out = FarmingConfig.migrate(CommentedJson.parse("{\"hoe_harvest_whitelist\": [\"minecraft:iron_hoe\","
                + " \"mod:sickle\", \"mod:sickle\"], \"trampling_protection\": false, \"show_harvest_indicators\": false,"
                + " \"other\": 1}").getAsJsonObject());
        assertEquals(List.of(FarmingConfig.HOES, "mod:sickle"), Json.strings(out, "harvest.tools"));
        assertEquals("vanilla", Json.str(out, "trampling", null));
        assertFalse(Json.bool(out, "harvest_indicators", true));
        assertFalse(out.has("other"));
        // trampling_protection true writes no trampling key, so the default applies.
        assertFalse(FarmingConfig.migrate(CommentedJson.parse("{\"trampling_protection\": true}").getAsJsonObject())
                .has("trampling"));
    }

    @Test
    void loadMigratesTheLegacyFileOnceAndLeavesIt(@TempDir Path dir) throws Exception {
        Path legacy = dir.resolve(FarmingConfig.LEGACY_FILE);
        // LEGACY_FILE is resolved against dir and may sit in a subdirectory, so its parents are
        // created first.
        Files.createDirectories(legacy.getParent());
        Files.writeString(legacy, "{\"hoe_harvest_whitelist\": [\"mod:sickle\"], \"trampling_protection\": false}");
        FarmingConfig.load(dir);
        assertEquals(List.of(FarmingConfig.HOES, "mod:sickle"), FarmingConfig.get().harvest().tools());
        assertEquals(FarmingConfig.Trampling.VANILLA, FarmingConfig.get().trampling());
        assertTrue(Files.readString(dir.resolve(FarmingConfig.FILE)).contains("// Sneak while harvesting"));
        // The legacy file is still present after the migration.
        assertTrue(Files.exists(legacy));
    }
}
