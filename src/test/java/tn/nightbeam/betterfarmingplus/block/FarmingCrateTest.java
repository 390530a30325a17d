/*
 * Exercises crate harvesting on TestGame's 5x5 wheat field. A crate is placed at the centre,
 * optionally filled, and the level is ticked 20 times. One test checks that ripe wheat lands in
 * the crate's inventory and that the count and contents survive a save and reload. The other
 * checks that a crate with no room harvests nothing and reports full.
 */
package tn.nightbeam.betterfarmingplus.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tn.nightbeam.betterfarmingplus.TestGame.CENTRE;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.TestGame;
import tn.nightbeam.betterfarmingplus.content.ModContent;

class FarmingCrateTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    /** A crate at the centre of a ripe field, ticked for one interval. */
    private static FarmingCrateBlockEntity crate(ServerLevel level, ItemStack fill) {
        // The crate replaces the centre wheat, which is why a full field yields 24 crops rather
        // than 25.
        level.setBlock(CENTRE, ModContent.FARMING_CRATE.get().defaultBlockState(), Block.UPDATE_ALL);
        FarmingCrateBlockEntity crate = (FarmingCrateBlockEntity) level.getBlockEntity(CENTRE);
        // Each of the SIZE slots gets its own copy of the fill stack; with an empty fill the loop
        // does nothing.
        for (int slot = 0; slot < FarmingCrateBlockEntity.SIZE && !fill.isEmpty(); slot++) {
            crate.setItem(slot, fill.copy());
        }
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        return crate;
    }

    private static int count(FarmingCrateBlockEntity crate, Item item) {
        int count = 0;
        for (int slot = 0; slot < crate.getContainerSize(); slot++) {
            // Totals one item across every slot, however its stacks happen to be split.
            if (crate.getItem(slot).is(item)) count += crate.getItem(slot).getCount();
        }
        return count;
    }

    @Test
    void ticksHarvestTheRipeCropsIntoTheCrateAndSurviveSaveAndLoad() {
        ServerLevel level = TestGame.field(7);
        FarmingCrateBlockEntity crate = crate(level, ItemStack.EMPTY);
        // 24 is the 5x5 field minus the centre block the crate now occupies.
        assertEquals(24, crate.harvested());
        assertEquals(FarmingCrateBlockEntity.STATUS_WORKING, crate.status());
        assertEquals(24, count(crate, Items.WHEAT));
        // The corner crop is back at age 0, so a harvested crop is replanted rather than removed.
        assertEquals(0, level.getBlockState(CENTRE.offset(2, 0, 2)).getValue(CropBlock.AGE));
        // No item entities were popped into the world, so every drop went into the crate.
        assertEquals(0, level.popped.size());

        // A fresh entity is loaded from the saved values and must report the same harvested total
        // and the same wheat and seed counts.
        FarmingCrateBlockEntity loaded = new FarmingCrateBlockEntity(CENTRE, level.getBlockState(CENTRE));
        loaded.loadWithComponents(new ValueInput(crate.saveWithoutMetadata().values));
        assertEquals(24, loaded.harvested());
        assertEquals(24, count(loaded, Items.WHEAT));
        assertEquals(count(crate, Items.WHEAT_SEEDS), count(loaded, Items.WHEAT_SEEDS));
    }

    @Test
    void aFullCrateLeavesTheCropsStanding() {
        ServerLevel level = TestGame.field(7);
        // 64 sticks in every slot leave no room, so the crate cannot take any drops.
        FarmingCrateBlockEntity crate = crate(level, new ItemStack(Items.STICK, 64));
        assertEquals(0, crate.harvested());
        assertEquals(FarmingCrateBlockEntity.STATUS_FULL, crate.status());
        // A crop beside the crate is still at full age 7.
        assertEquals(7, level.getBlockState(CENTRE.offset(1, 0, 0)).getValue(CropBlock.AGE));
    }
}
