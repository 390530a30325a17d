/*
 * On the client, this opens the farming crate menu with FarmingCrateScreen. When the config
 * enables harvest indicators, it also registers the built-in indicator resource pack and, once the
 * client has started, asks IndicatorPack to select that pack a single time.
 */
package tn.nightbeam.betterfarmingplus.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;
import tn.nightbeam.betterfarmingplus.Constants;
import tn.nightbeam.betterfarmingplus.client.FarmingCrateScreen;
import tn.nightbeam.betterfarmingplus.client.IndicatorPack;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

public final class BetterFarmingPlusFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Fabric runs main initializers before client ones, so the menu type registered during
        // common init is already in the supplier here.
        MenuScreens.register(ModContent.FARMING_CRATE_MENU.get(),
                (menu, inventory, title) -> new FarmingCrateScreen(menu, inventory, title));

        // The config is checked only at client initialization, so turning indicators on or off
        // takes effect at the next start.
        if (FarmingConfig.get().harvestIndicators()) {
            // Built-in pack shipped in the mod jar, enabled by default; selected once after client start.
            FabricLoader.getInstance().getModContainer(Constants.MOD_ID).ifPresent(container ->
                    ResourceLoader.registerBuiltinPack(
                            BetterFarmingPlus.id(BetterFarmingPlus.INDICATOR_PACK),
                            container,
                            Component.translatable("pack.better_farming_plus.harvest_indicators"),
                            PackActivationType.DEFAULT_ENABLED));

            // Selection runs after client start, when the pack list exists; the config directory
            // holds the marker that keeps it to once.
            ClientLifecycleEvents.CLIENT_STARTED.register(client ->
                    IndicatorPack.selectOnce(client, FabricLoader.getInstance().getConfigDir(),
                            IndicatorPack.FABRIC_ID));
        }
    }
}
