/*
 * Checks that the indicator resource pack is selected only on the first start. On the first client
 * start the pack is available, it is added to the selected packs after vanilla, and a marker file
 * is written in the config directory. On a later start, with that marker present, the pack is not
 * selected again.
 */
package tn.nightbeam.betterfarmingplus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.TestGame;

class IndicatorPackTest {
    @Test
    void thePackIsSelectedOnTheFirstStartOnly() throws Exception {
        Path configDir = TestGame.start().resolve("config");
        Minecraft first = new Minecraft();
        assertTrue(first.getResourcePackRepository().getAvailableIds().contains(IndicatorPack.FABRIC_ID));
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(first);
        assertEquals(List.of("vanilla", IndicatorPack.FABRIC_ID), first.options.resourcePacks);
        // The marker file records that the first start has happened; the second start below finds
        // it and leaves the selection alone.
        assertTrue(Files.exists(configDir.resolve("better_farming_plus.indicators-enabled")));

        // The player removed the pack; the next start leaves that choice alone.
        Minecraft next = new Minecraft();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(next);
        assertEquals(List.of("vanilla"), List.copyOf(next.getResourcePackRepository().getSelectedIds()));
    }
}
