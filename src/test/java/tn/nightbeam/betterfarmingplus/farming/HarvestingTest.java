/*
 * Drives right-click harvesting through the UseBlockCallback event on a field built by
 * TestGame.field, then counts age-0 crops in the 5x5 around CENTRE as replanted ones. The tests
 * pin which cases harvest: a hoe sweeps the 3x3, while an empty hand or sneaking takes only the
 * clicked crop. Unripe crops and a stick pass and change nothing, and a hoe that breaks part way
 * stops the sweep. Drops are checked through the level's popped list.
 */
package tn.nightbeam.betterfarmingplus.farming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.betterfarmingplus.TestGame.CENTRE;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.TestGame;

class HarvestingTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    private static InteractionResult use(ServerLevel level, Item held, boolean sneaking) {
        ServerPlayer player = new ServerPlayer(level);
        // Air becomes ItemStack.EMPTY rather than a stack of air, so the empty-hand case sees a
        // real empty stack.
        player.setItemSlot(EquipmentSlot.MAINHAND, held == Items.AIR ? ItemStack.EMPTY : new ItemStack(held));
        player.setShiftKeyDown(sneaking);
        // Goes through the event invoker, so the result is the first non-PASS answer of the
        // registered listeners, or PASS.
        return UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(CENTRE));
    }

    private static int replanted(ServerLevel level) {
        int count = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Scans the whole 5x5 rather than the 3x3, so a sweep reaching too far would raise
                // the count. On an untouched ripe field the count is 0, as the stick case asserts.
                if (level.getBlockState(CENTRE.offset(dx, 0, dz)).getValue(CropBlock.AGE) == 0) count++;
            }
        }
        return count;
    }

    @Test
    void ironHoeHarvestsTheThreeByThreeAndReplants() {
        ServerLevel level = TestGame.field(7);
        assertEquals(InteractionResult.SUCCESS, use(level, Items.IRON_HOE, false));
        assertEquals(9, replanted(level));
        assertEquals(0, level.getBlockState(CENTRE.offset(1, 0, 1)).getValue(CropBlock.AGE));
        // (2, 0, 0) lies one block outside the 3x3 around CENTRE, so it stays ripe at age 7.
        assertEquals(7, level.getBlockState(CENTRE.offset(2, 0, 0)).getValue(CropBlock.AGE));
        // One wheat drop per harvested crop of the nine.
        assertEquals(9, level.popped.stream().filter(stack -> stack.is(Items.WHEAT)).count());
    }

    @Test
    void emptyHandOrSneakingTakesOnlyTheClickedCrop() {
        ServerLevel empty = TestGame.field(7);
        assertEquals(InteractionResult.SUCCESS, use(empty, Items.AIR, false));
        assertEquals(1, replanted(empty));
        ServerLevel sneaking = TestGame.field(7);
        assertEquals(InteractionResult.SUCCESS, use(sneaking, Items.DIAMOND_HOE, true));
        assertEquals(1, replanted(sneaking));
    }

    @Test
    void unripeCropsAndUnlistedItemsPass() {
        ServerLevel unripe = TestGame.field(6);
        // Age 6 is below the ripe age 7, so the hoe is not used and the callback passes.
        assertEquals(InteractionResult.PASS, use(unripe, Items.IRON_HOE, false));
        ServerLevel stick = TestGame.field(7);
        assertEquals(InteractionResult.PASS, use(stick, Items.STICK, false));
        assertEquals(0, replanted(stick));
        assertTrue(stick.popped.isEmpty());
    }

    @Test
    void aBreakingToolEndsTheSweep() {
        ServerLevel level = TestGame.field(7);
        ServerPlayer player = new ServerPlayer(level);
        ItemStack hoe = new ItemStack(Items.IRON_HOE);
        // An iron hoe lasts 250 uses, so 248 damage leaves two. The first harvest takes it to 249
        // and the second breaks it, so exactly two crops are replanted before the sweep ends.
        hoe.setDamageValue(248);
        player.setItemSlot(EquipmentSlot.MAINHAND, hoe);
        UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(CENTRE));
        // A broken tool leaves its stack empty, which shows the break happened during the sweep.
        assertTrue(hoe.isEmpty());
        assertEquals(2, replanted(level));
    }
}
