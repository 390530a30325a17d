package tn.nightbeam.betterfarmingplus.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/** Pure, dependency-free farming decisions: which tools harvest, how far they sweep, how drops pack. */
public final class Rules {
    private Rules() {}

    /** An {@code id}, or a {@code #tag} (tag without the leading '#'). */
    public static boolean matches(List<String> entries, String itemId, Collection<String> tags) {
        for (String entry : entries) {
            // A leading '#' switches to tag lookup, so an entry "#x" never matches an item whose
            // id is "#x"; an empty entry list matches nothing.
            if (entry.startsWith("#") ? tags.contains(entry.substring(1)) : entry.equals(itemId)) return true;
        }
        return false;
    }

    /** Harvesting needs the feature enabled and either an empty hand (when allowed) or a listed tool. */
    public static boolean mayHarvest(FarmingConfig.Harvest harvest, String mainHandId, Collection<String> mainHandTags) {
        if (!harvest.enabled()) return false;
        // A null id stands for an empty main hand, so the tool list is not consulted.
        if (mainHandId == null) return harvest.emptyHand();
        return matches(harvest.tools(), mainHandId, mainHandTags);
    }

    /**
     * Sweep radius for the held tool, looked up by item id first, then by tag; 0 harvests only the
     * clicked crop. Sneaking forces 0 when {@code sneakForSingle} is set.
     */
    public static int sweepRadius(FarmingConfig.Harvest harvest, String mainHandId, Collection<String> mainHandTags,
                                  boolean sneaking) {
        // Sneaking is checked before the tool match, so a sneaking player with any hand gets
        // radius 0 without a lookup.
        if (mainHandId == null || (sneaking && harvest.sneakForSingle())) return 0;
        if (!matches(harvest.tools(), mainHandId, mainHandTags)) return 0;
        Integer byId = harvest.sweep().get(mainHandId);
        // An id entry wins over every tag entry, even when the id maps to 0.
        if (byId != null) return byId;
        // Tag order follows the collection's iteration order, so with several matching tags the
        // radius taken is not fixed.
        for (String tag : mainHandTags) {
            Integer byTag = harvest.sweep().get("#" + tag);
            if (byTag != null) return byTag;
        }
        return 0;
    }

    /** {dx, dz} offsets of the square sampled by a sweep of this radius, centre first. */
    public static List<int[]> square(int radius) {
        List<int[]> offsets = new ArrayList<>();
        offsets.add(new int[] {0, 0});
        // Rings are added from the centre outward, so a sweep cut short by a broken tool keeps the
        // crops nearest the click; radius 2 yields 1 + 8 + 16 = 25 offsets, and a negative radius
        // yields only the centre.
        for (int r = 1; r <= radius; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Keeps only the outer ring of side 2r+1, since inner offsets were added by
                    // earlier rings.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == r) offsets.add(new int[] {dx, dz});
                }
            }
        }
        return offsets;
    }

    /** A logical stack the packing simulation moves around. */
    public record Stack<K>(K kind, int count, int max) {}

    /**
     * Pull one seed out of {@code drops} (mutating it) for replanting. Returns false when the drops
     * hold no seed.
     */
    public static <K> boolean takeSeed(List<Stack<K>> drops, Predicate<K> isSeed) {
        for (int i = 0; i < drops.size(); i++) {
            Stack<K> stack = drops.get(i);
            // Empty or non-seed stacks are skipped; only the first matching stack loses one item.
            if (stack.count() <= 0 || !isSeed.test(stack.kind())) continue;
            if (stack.count() == 1) {
                // A stack that would drop to 0 is removed rather than kept at count 0.
                drops.remove(i);
            } else {
                drops.set(i, new Stack<>(stack.kind(), stack.count() - 1, stack.max()));
            }
            return true;
        }
        return false;
    }

    /**
     * Would {@code drops} fit into a snapshot of the given slots? Fills partial stacks of the same
     * kind first (as decided by {@code same}), then empty slots, on a copy of the slots.
     */
    public static <K> boolean fits(List<Stack<K>> slots, List<Stack<K>> drops, BiPredicate<K, K> same) {
        // Works on a copy, so the caller's slots are never changed.
        List<Stack<K>> sim = new ArrayList<>(slots);
        for (Stack<K> drop : drops) {
            int count = drop.count();
            for (int i = 0; i < sim.size() && count > 0; i++) {
                Stack<K> slot = sim.get(i);
                // Empty slots are left for the second pass so partial stacks fill first.
                if (slot.kind() == null || slot.count() <= 0 || !same.test(slot.kind(), drop.kind())) continue;
                // The smaller of the two limits caps the stack: a slot at 60 of 64 with a drop max
                // of 16 gets no room, since 16 - 60 is negative.
                int move = Math.min(count, Math.min(slot.max(), drop.max()) - slot.count());
                if (move > 0) {
                    sim.set(i, new Stack<>(slot.kind(), slot.count() + move, slot.max()));
                    count -= move;
                }
            }
            for (int i = 0; i < sim.size() && count > 0; i++) {
                Stack<K> slot = sim.get(i);
                if (slot.kind() != null && slot.count() > 0) continue;
                int move = Math.min(count, drop.max());
                // An empty slot takes at most one drop-max worth, and the drop spills into further
                // empty slots.
                sim.set(i, new Stack<>(drop.kind(), move, drop.max()));
                count -= move;
            }
            // Any single drop that cannot be placed fails the whole check; an empty drop list
            // always fits.
            if (count > 0) return false;
        }
        return true;
    }
}
