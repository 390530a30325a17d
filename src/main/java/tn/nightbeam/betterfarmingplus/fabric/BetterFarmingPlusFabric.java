/*
 * Wires the shared mod into Fabric. It hands BetterFarmingPlus.init three things: a platform that
 * reports Fabric's config directory, a registrar that writes straight into the built-in
 * registries, and a factory for menu types. It then adds the mod's tab items to the vanilla
 * functional blocks tab and sends each block right-click to Harvesting.onUse. Registration happens
 * at once inside init, so the suppliers it returns are already filled when init returns.
 */
package tn.nightbeam.betterfarmingplus.fabric;

import java.nio.file.Path;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;

import tn.nightbeam.betterfarmingplus.BetterFarmingPlus;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.farming.Harvesting;
import tn.nightbeam.betterfarmingplus.platform.Platform;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

public final class BetterFarmingPlusFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        BetterFarmingPlus.init(new FabricPlatform(), new FabricRegistrar(), new ModContent.MenuTypeFactory() {
            @Override
            public <T extends AbstractContainerMenu> MenuType<T> create(ModContent.MenuConstructor<T> factory) {
                // Each menu type gets the vanilla feature flag set, so it is available whenever
                // the vanilla features are.
                return new MenuType<>(factory::create, FeatureFlags.VANILLA_SET);
            }
        });

        // Mod items are listed in the vanilla functional blocks tab.
        ResourceKey<CreativeModeTab> functionalBlocks =
                ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("functional_blocks"));
        // The listener is only registered here; ModContent.tabItems() is read each time the tab's
        // contents are built.
        CreativeModeTabEvents.modifyOutputEvent(functionalBlocks).register(out ->
                ModContent.tabItems().forEach(out::accept));

        // Only a ServerPlayer reaches Harvesting. Any other player gets PASS, and so does a
        // server-side click that harvests 0 blocks, which leaves vanilla to handle it as onUse
        // expects.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (player instanceof ServerPlayer serverPlayer
                    && Harvesting.onUse(serverPlayer, hand, hit.getBlockPos()) > 0) {
                // SUCCESS claims the click once at least one crop was harvested.
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });
    }

    private static final class FabricRegistrar implements Registrar {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <R, T extends R> Supplier<T> register(
                ResourceKey<? extends Registry<R>> registry, String path, Function<Identifier, T> factory) {
            Identifier id = BetterFarmingPlus.id(path);
            // The registry is looked up by its key among all built-in registries, and
            // getValueOrThrow throws for a key that is not there. The raw cast only bridges the
            // wildcard key type.
            Registry<R> target = (Registry<R>) BuiltInRegistries.REGISTRY.getValueOrThrow((ResourceKey) registry);
            T value = factory.apply(id);
            Registry.register(target, id, value);
            // The factory gets the final id before registering. The supplier hands back that same
            // registered instance, with no deferred lookup.
            return () -> value;
        }
    }

    private static final class FabricPlatform implements Platform {
        @Override
        public Path configDir() {
            return FabricLoader.getInstance().getConfigDir();
        }
    }
}
