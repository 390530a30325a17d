/*
 * Checks a single start of the mod through TestGame.start. The config file written in the game
 * directory must begin with its comment header and contain the sneaking note. Exactly seven
 * entries across the block, item, block-entity-type and menu registries must use the mod's
 * namespace. The functional blocks creative tab must receive the crate item and then the sprinkler
 * item.
 */
package tn.nightbeam.betterfarmingplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

import org.junit.jupiter.api.Test;

import tn.nightbeam.betterfarmingplus.content.ModContent;

class StartTest {
    @Test
    void initialiseWritesTheConfigRegistersContentAndFillsTheTab() throws Exception {
        Path config = TestGame.start().resolve("config/better_farming_plus.json");
        String text = Files.readString(config);
        assertTrue(text.startsWith("// Better Farming++."), text);
        assertTrue(text.contains("// Sneak while harvesting"), text);

        long registered = Stream.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                        BuiltInRegistries.MENU)
                .flatMap(registry -> registry.keySet().stream())
                .filter(id -> id.getNamespace().equals("better_farming_plus"))
                .count();
        // Seven is the total over all four registries, so adding or removing any registered block,
        // item, block entity type or menu changes it.
        assertEquals(7, registered);

        List<Item> tab = new ArrayList<>();
        // Invoking the tab's modify-output event directly, with a list as the collector, records
        // in order the items the mod adds.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("functional_blocks"))).invoker().modifyOutput(tab::add);
        assertEquals(List.of(ModContent.FARMING_CRATE_ITEM.get(), ModContent.SPRINKLER_ITEM.get()), tab);
    }
}
