/*
 * Checks, for each trampling policy in the config, whether the farmland mixin's trample handler
 * cancels turnToDirt for a player holding an iron hoe, a player with nothing in hand and a null
 * entity. The handler is looked up and invoked by reflection with a fresh cancellable CallbackInfo
 * each time, so every call starts uncancelled. The config goes back to an empty object after each
 * test so a policy set here does not leak into other tests.
 */
package tn.nightbeam.betterfarmingplus.fabric.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tn.nightbeam.betterfarmingplus.TestGame;

class FarmlandBlockMixinTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @AfterEach
    void defaults() throws Exception {
        // An empty JSON object sets no trampling key, so later tests run without the policy set
        // here.
        TestGame.config("{}");
    }

    /** Calls the handler as the injection at the head of turnToDirt would; true when it cancels. */
    private static boolean cancels(Entity entity) throws Exception {
        Method handler = FarmlandBlockMixin.class.getDeclaredMethod("betterFarmingPlus$trample",
                Entity.class, BlockState.class, Level.class, BlockPos.class, CallbackInfo.class);
        handler.setAccessible(true);
        // Must be cancellable: in Mixin, calling cancel() on a non-cancellable CallbackInfo throws
        // instead of recording the cancel.
        CallbackInfo ci = new CallbackInfo("turnToDirt", true);
        // The receiver is null because the handler is static.
        handler.invoke(null, entity, Blocks.FARMLAND.defaultBlockState(), new ServerLevel(), new BlockPos(0, 0, 0), ci);
        return ci.isCancelled();
    }

    @Test
    void eachPolicyCancelsForTheRightEntities() throws Exception {
        ServerPlayer withHoe = new ServerPlayer(new ServerLevel());
        withHoe.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_HOE));
        ServerPlayer emptyHand = new ServerPlayer(new ServerLevel());
        // Each row holds a policy name, the expected cancel for the hoe holder and the expected
        // cancel for the empty hand. For example, with_tool cancels only for the hoe holder, and a
        // null entity is expected not to cancel under any policy.
        for (String[] policy : new String[][] {{"never", "true", "true"}, {"with_tool", "true", "false"},
                {"vanilla", "false", "false"}}) {
            TestGame.config("{\"trampling\": \"" + policy[0] + "\"}");
            assertEquals(List.of(Boolean.valueOf(policy[1]), Boolean.valueOf(policy[2]), false),
                    List.of(cancels(withHoe), cancels(emptyHand), cancels(null)), policy[0]);
        }
    }
}
