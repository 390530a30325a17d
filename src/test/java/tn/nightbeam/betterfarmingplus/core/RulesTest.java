/*
 * Unit checks for Rules' helpers, with plain strings standing for items. They cover matching ids
 * and #-prefixed tags, and whether a held item or an empty hand may harvest. They also cover the
 * sweep radius lookup, the outward square of offsets, taking one seed from a drop list, and
 * whether drops fit into slots.
 */
package tn.nightbeam.betterfarmingplus.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.core.Rules.Stack;

class RulesTest {
    private static final Set<String> HOE_TAGS = Set.of("minecraft:hoes");

    private static FarmingConfig.Harvest harvest(boolean enabled, boolean emptyHand, Map<String, Integer> sweep) {
        // Every test here uses the same tool list, the hoes tag and one sickle id, and passes true
        // and 1 as the last two arguments.
        return new FarmingConfig.Harvest(enabled, emptyHand, List.of("#minecraft:hoes", "mod:sickle"), sweep, true, 1);
    }

    @Test
    void matchesIdsAndTagsButNeverAHashAsAnId() {
        assertTrue(Rules.matches(List.of("mod:sickle"), "mod:sickle", Set.of()));
        assertTrue(Rules.matches(List.of("#minecraft:hoes"), "minecraft:iron_hoe", HOE_TAGS));
        // A held id that literally begins with # does not match a tag entry by its text.
        assertFalse(Rules.matches(List.of("#minecraft:hoes"), "#minecraft:hoes", Set.of()));
        assertFalse(Rules.matches(List.of(), "mod:sickle", Set.of()));
    }

    @Test
    void mayHarvestNeedsTheFeatureAndAnAllowedHand() {
        assertFalse(Rules.mayHarvest(harvest(false, true, Map.of()), "mod:sickle", Set.of()));
        // A null item is an empty hand, which may harvest only when emptyHand is true.
        assertTrue(Rules.mayHarvest(harvest(true, true, Map.of()), null, Set.of()));
        assertFalse(Rules.mayHarvest(harvest(true, false, Map.of()), null, Set.of()));
        // A stick matches neither the sickle id nor the hoes tag, since its tag set is empty.
        assertFalse(Rules.mayHarvest(harvest(true, true, Map.of()), "minecraft:stick", Set.of()));
    }

    @Test
    void sweepRadiusTakesTheIdOverATagAndSneakingForcesZero() {
        // iron_hoe has its own entry of 0, which wins over the tag's 2 even though iron_hoe is in
        // the hoes tag.
        FarmingConfig.Harvest config = harvest(true, true, Map.of("minecraft:iron_hoe", 0, "#minecraft:hoes", 2));
        assertEquals(0, Rules.sweepRadius(config, "minecraft:iron_hoe", HOE_TAGS, false));
        assertEquals(2, Rules.sweepRadius(config, "minecraft:diamond_hoe", HOE_TAGS, false));
        assertEquals(0, Rules.sweepRadius(config, "minecraft:diamond_hoe", HOE_TAGS, true));
        // The sickle has no sweep entry and no tags, so its radius is 0.
        assertEquals(0, Rules.sweepRadius(config, "mod:sickle", Set.of(), false));
    }

    @Test
    void squareStartsAtTheCentreAndAddsRingsOutward() {
        // Radius 2 gives (2 * 2 + 1)² = 25 offsets: the centre first, then the 8 of ring 1 at
        // indices 1 to 8.
        List<int[]> square = Rules.square(2);
        assertEquals(25, square.size());
        assertArrayEquals(new int[] {0, 0}, square.get(0));
        for (int i = 1; i < 9; i++) {
            assertEquals(1, Math.max(Math.abs(square.get(i)[0]), Math.abs(square.get(i)[1])));
        }
        // A negative radius still yields the centre alone.
        assertEquals(1, Rules.square(-1).size());
    }

    @Test
    void takeSeedTakesOneFromTheFirstSeedStack() {
        List<Stack<String>> drops = new ArrayList<>(List.of(new Stack<>("wheat", 1, 64), new Stack<>("seeds", 1, 64),
                new Stack<>("seeds", 3, 64)));
        // The first seeds stack, of count 1, is removed entirely rather than left at zero, and the
        // later stack of 3 is untouched.
        assertTrue(Rules.takeSeed(drops, "seeds"::equals));
        assertEquals(List.of(new Stack<>("wheat", 1, 64), new Stack<>("seeds", 3, 64)), drops);
        // It returns false when no stack matches the predicate.
        assertFalse(Rules.takeSeed(drops, "carrot"::equals));
    }

    @Test
    void fitsFillsPartialStacksThenEmptySlotsWithinTheSmallerLimit() {
        List<Stack<String>> slots = List.of(new Stack<>("wheat", 60, 64), new Stack<>(null, 0, 64));
        // There is room for 4 in the partial stack plus 64 in the empty slot, so 68 wheat fit and
        // 69 do not.
        assertTrue(Rules.fits(slots, List.of(new Stack<>("wheat", 68, 64)), String::equals));
        assertFalse(Rules.fits(slots, List.of(new Stack<>("wheat", 69, 64)), String::equals));
        // Pearls stack to 16, so the empty slot takes only 16 of them and the wheat slot takes
        // none, which leaves 17 pearls without room.
        assertFalse(Rules.fits(slots, List.of(new Stack<>("pearl", 16, 16), new Stack<>("pearl", 1, 16)), String::equals));
        // fits only checks; the slot list keeps its count of 60.
        assertEquals(60, slots.get(0).count());
    }
}
