/*
 * Brings the mod up without depending on a particular loader: init loads the farming config from
 * the platform's config directory, then registers content through the given registrar and
 * menu-type factory. id builds resource identifiers under the mod's namespace.
 */
package tn.nightbeam.betterfarmingplus;

import net.minecraft.resources.Identifier;

import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;
import tn.nightbeam.betterfarmingplus.platform.Platform;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

/** Loader-agnostic bring-up. */
public final class BetterFarmingPlus {

    /** Resource-pack id shipped for the harvest indicators. */
    public static final String INDICATOR_PACK = "harvest_indicators";

    private BetterFarmingPlus() {}

    public static void init(Platform platform, Registrar registrar, ModContent.MenuTypeFactory menuTypes) {
        FarmingConfig.load(platform.configDir());
        ModContent.register(registrar, menuTypes);
    }

    public static Identifier id(String path) {
        // For example, id("sprinkler") yields better_farming_plus:sprinkler.
        return Identifier.fromNamespaceAndPath(Constants.MOD_ID, path);
    }
}
