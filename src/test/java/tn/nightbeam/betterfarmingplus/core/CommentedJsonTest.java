/*
 * Checks how the config spec loads a file from disk. A file that already matches is not rewritten.
 * An unparsable file, or one whose root is not an object, is left as it is while the defaults are
 * returned. A file with missing keys gains them with their comments, and its existing and unknown
 * keys are kept.
 */
package tn.nightbeam.betterfarmingplus.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommentedJsonTest {
    @TempDir
    Path dir;

    @Test
    void aHealthyFileIsNotRewritten() throws Exception {
        Path file = dir.resolve("config.json");
        // This first load has to create the file, since the timestamp is set on it next; the
        // second load is the one under test.
        FarmingConfig.spec().load(file);
        // A fixed old timestamp makes any rewrite show up as a changed modification time.
        FileTime old = FileTime.fromMillis(1_000_000);
        Files.setLastModifiedTime(file, old);
        FarmingConfig.spec().load(file);
        assertEquals(old, Files.getLastModifiedTime(file));
    }

    @Test
    void aBrokenFileIsLeftUntouchedAndReadsAsDefaults() throws Exception {
        Path file = dir.resolve("config.json");
        Files.writeString(file, "{\"harvest\": [");
        assertEquals(FarmingConfig.spec().defaults(), FarmingConfig.spec().load(file));
        assertEquals("{\"harvest\": [", Files.readString(file));
        // Valid JSON whose root is an array is treated the same way as broken text.
        Files.writeString(file, "[1, 2]");
        assertEquals(FarmingConfig.spec().defaults(), FarmingConfig.spec().load(file));
        assertEquals("[1, 2]", Files.readString(file));
    }

    @Test
    void missingKeysAreAddedWithTheirCommentsAndValuesKept() throws Exception {
        Path file = dir.resolve("config.json");
        Files.writeString(file, "{\"trampling\": \"vanilla\", \"custom\": 1}");
        FarmingConfig.spec().load(file);
        String text = Files.readString(file);
        assertTrue(text.contains("\"trampling\": \"vanilla\""), text);
        assertTrue(text.contains("\"custom\": 1"), text);
        // The added tool_damage key has its comment line written directly above it.
        assertTrue(text.contains("  // Durability a tool loses per crop harvested (0 to disable).\n    \"tool_damage\": 1"), text);
    }
}
