/*
 * Checks the sprinkler block. One test covers which placements come out active, depending on
 * nearby water and the needs_water setting. The other covers what a run of ticks does to farmland
 * moisture, wheat and nether wart. Settings change through TestGame.config, and every test's
 * changes are reset to defaults afterwards.
 */
package tn.nightbeam.betterfarmingplus.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tn.nightbeam.betterfarmingplus.TestGame.CENTRE;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.NetherWartBlock;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.TestGame;
import tn.nightbeam.betterfarmingplus.content.ModContent;

class SprinklerTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @AfterEach
    void defaults() throws Exception {
        // Restores the defaults, so a config written by one test never carries into the next.
        TestGame.config("{}");
    }

    /**
     * Reads ACTIVE from the state the sprinkler would be placed with at CENTRE, in an otherwise
     * empty level. The level has one water block at the given position, or none when it is null.
     */
    private static boolean activeWithWaterAt(BlockPos water) {
        ServerLevel level = new ServerLevel();
        if (water != null) {
            level.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        }
        return ModContent.SPRINKLER.get().getStateForPlacement(new BlockPlaceContext(level, CENTRE))
                .getValue(SprinklerBlock.ACTIVE);
    }

    @Test
    void placementIsActiveOnlyWithWaterBelowOrBesideUnlessWaterIsNotNeeded() throws Exception {
        // The cases, in order, are no water, water four blocks below, five blocks below, directly
        // beside, and one beside and one up. Only the second and fourth are active. So the
        // downward search reaches four blocks but not five, and a raised diagonal block does not
        // count.
        assertEquals(List.of(false, true, false, true, false), List.of(activeWithWaterAt(null),
                activeWithWaterAt(CENTRE.below(4)), activeWithWaterAt(CENTRE.below(5)),
                activeWithWaterAt(CENTRE.offset(0, 0, -1)), activeWithWaterAt(CENTRE.offset(1, 1, 0))));
        // With needs_water false, placement is active even with no water at all.
        TestGame.config("{\"sprinkler\": {\"needs_water\": false}}");
        assertEquals(true, activeWithWaterAt(null));
    }

    @Test
    void aTickHydratesDryFarmlandAndAgesTaggedCrops() throws Exception {
        // growth_chance 1 removes the randomness from growth, and needs_water false keeps the
        // sprinkler active on this dry field.
        TestGame.config("{\"sprinkler\": {\"needs_water\": false, \"growth_chance\": 1}}");
        ServerLevel level = TestGame.field(0);
        // The corner crop is swapped for nether wart to show that growth is not limited to wheat.
        BlockPos wart = CENTRE.offset(2, 0, 2);
        level.setBlock(wart, Blocks.NETHER_WART.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(CENTRE, ModContent.SPRINKLER.get().defaultBlockState(), Block.UPDATE_ALL);
        // Over these 100 ticks both crops end exactly one age higher than they started.
        for (int tick = 0; tick < 100; tick++) {
            level.tick();
        }
        // Dry farmland diagonal to the sprinkler reaches full moisture.
        assertEquals(FarmlandBlock.MAX_MOISTURE, level.getBlockState(CENTRE.offset(1, -1, 1)).getValue(FarmlandBlock.MOISTURE));
        assertEquals(1, level.getBlockState(CENTRE.offset(1, 0, 1)).getValue(CropBlock.AGE));
        assertEquals(1, level.getBlockState(wart).getValue(NetherWartBlock.AGE));
        assertEquals(true, level.getBlockState(CENTRE).getValue(SprinklerBlock.ACTIVE));
    }
}
