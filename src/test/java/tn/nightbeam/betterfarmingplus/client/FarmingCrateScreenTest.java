/*
 * Drives the crate from use to drawn screen. Using the block with an empty hand on the server
 * opens a FarmingCrateMenu. A client screen is then created for that menu type, and the server
 * menu's data is pushed into the screen's own menu. The drawn text is checked for the title,
 * status, harvested count and area. The test also checks that the harvested total survives its
 * 16-bit split, including a low half that arrives negative.
 */
package tn.nightbeam.betterfarmingplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tn.nightbeam.betterfarmingplus.TestGame.CENTRE;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.TestGame;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;

class FarmingCrateScreenTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @Test
    void usingTheCrateOpensItsMenuAndTheScreenShowsItsData() {
        ServerLevel level = new ServerLevel();
        level.setBlock(CENTRE, ModContent.FARMING_CRATE.get().defaultBlockState(), Block.UPDATE_ALL);
        FarmingCrateBlockEntity crate = (FarmingCrateBlockEntity) level.getBlockEntity(CENTRE);
        // 70000 is above 65535, so it needs both data halves: 4464 in the low one and 1 in the
        // high one.
        crate.loadWithComponents(new ValueInput(Map.of("Harvested", 70000)));
        ServerPlayer player = new ServerPlayer(level);
        // The block state's useWithoutItem must return SUCCESS and leave the crate's menu open on
        // the player.
        assertEquals(InteractionResult.SUCCESS,
                level.getBlockState(CENTRE).useWithoutItem(level, player, new BlockHitResult(CENTRE)));
        assertTrue(player.containerMenu instanceof FarmingCrateMenu);

        Minecraft client = new Minecraft();
        client.player = new Player(new Level(true));
        AbstractContainerScreen<?> screen = MenuScreens.create(ModContent.FARMING_CRATE_MENU.get(), client,
                player.containerMenu.containerId, crate.getDisplayName());
        // sendAllDataToRemote copies the server menu's slots and data into the screen's menu in
        // place of a network sync.
        player.containerMenu.sendAllDataToRemote(screen.getMenu());
        assertEquals(70000, ((FarmingCrateMenu) screen.getMenu()).harvested());
        // A low half of 0x8000 or more arrives negative: 40000 still reads back as 40000.
        crate.loadWithComponents(new ValueInput(Map.of("Harvested", 40000)));
        player.containerMenu.sendAllDataToRemote(screen.getMenu());
        assertEquals(40000, ((FarmingCrateMenu) screen.getMenu()).harvested());
        // 70000 is set again so that the drawn count checks a value that uses both halves.
        crate.loadWithComponents(new ValueInput(Map.of("Harvested", 70000)));
        player.containerMenu.sendAllDataToRemote(screen.getMenu());

        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.init(427, 240);
        // The screen is laid out at 427x240 and then drawn into the collector, whose text lines
        // are searched below.
        screen.extractRenderState(graphics, 0, 0, 0);
        String drawn = String.join("\n", graphics.lines);
        assertTrue(drawn.contains("\"Farming Crate\""), drawn);
        // The level is never ticked in this test, and the status drawn is Idle.
        assertTrue(drawn.contains("\"Idle\""), drawn);
        // The expected number is built with %,d, which groups digits by the default locale, for
        // example 70,000.
        assertTrue(drawn.contains("\"Harvested: " + String.format("%,d", 70000) + "\""), drawn);
        assertTrue(drawn.contains("\"9x9\""), drawn);
    }
}
