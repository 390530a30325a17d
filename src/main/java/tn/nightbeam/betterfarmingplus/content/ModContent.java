/*
 * Registers the mod's two blocks, their block items, their block entity types and the crate menu
 * type through a loader-supplied Registrar. Each result is kept as a Supplier in a public static
 * field, and those fields stay null until register runs. The item and block-entity factories read
 * the block suppliers, so register adds the blocks first. Building the menu type is handed to a
 * MenuTypeFactory so each loader can create it its own way. tabItems reads the item suppliers, so
 * it too must come after register.
 */
package tn.nightbeam.betterfarmingplus.content;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlock;
import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlock;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlockEntity;
import tn.nightbeam.betterfarmingplus.menu.FarmingCrateMenu;
import tn.nightbeam.betterfarmingplus.platform.Registrar;

/**
 * Blocks, items, block entities, and menus, shared by the loaders. Registration goes through the
 * {@link Registrar} the loader hands us.
 */
public final class ModContent {
    private ModContent() {}

    /** Registered values; only valid to read after {@link #register} has run. */
    public static Supplier<Block> FARMING_CRATE;
    public static Supplier<Block> SPRINKLER;

    public static Supplier<Item> FARMING_CRATE_ITEM;
    public static Supplier<Item> SPRINKLER_ITEM;

    public static Supplier<BlockEntityType<FarmingCrateBlockEntity>> FARMING_CRATE_ENTITY;
    public static Supplier<BlockEntityType<SprinklerBlockEntity>> SPRINKLER_ENTITY;

    public static Supplier<MenuType<FarmingCrateMenu>> FARMING_CRATE_MENU;

    /** Registers everything on the given loader's {@link Registrar}. */
    public static void register(Registrar registrar, MenuTypeFactory menus) {
        // Crate: wood map colour and sound, hardness 1.5, blast resistance 10.
        FARMING_CRATE = registrar.register(Registries.BLOCK, "farming_crate", id -> new FarmingCrateBlock(
                block(id).mapColor(MapColor.WOOD).strength(1.5F, 10.0F).sound(SoundType.WOOD)
        ));
        // Sprinkler: copper sound, lower blast resistance (6), and noOcclusion so it is not
        // treated as a full cube that hides its neighbours' faces.
        SPRINKLER = registrar.register(Registries.BLOCK, "sprinkler", id -> new SprinklerBlock(
                block(id).mapColor(MapColor.COLOR_ORANGE).strength(1.5F, 6.0F).sound(SoundType.COPPER).noOcclusion()
        ));

        // useBlockDescriptionPrefix gives the item the block's translation key, so one name covers
        // both.
        FARMING_CRATE_ITEM = registrar.register(Registries.ITEM, "farming_crate", id -> new BlockItem(
                FARMING_CRATE.get(), item(id).useBlockDescriptionPrefix()
        ));
        SPRINKLER_ITEM = registrar.register(Registries.ITEM, "sprinkler", id -> new BlockItem(
                SPRINKLER.get(), item(id).useBlockDescriptionPrefix()
        ));

        // Each block entity type lists only its own block, so a crate entity is valid only at a
        // farming crate and a sprinkler entity only at a sprinkler.
        FARMING_CRATE_ENTITY = registrar.register(Registries.BLOCK_ENTITY_TYPE, "farming_crate", id ->
                new BlockEntityType<>(FarmingCrateBlockEntity::new, Set.of(FARMING_CRATE.get())));
        SPRINKLER_ENTITY = registrar.register(Registries.BLOCK_ENTITY_TYPE, "sprinkler", id ->
                new BlockEntityType<>(SprinklerBlockEntity::new, Set.of(SPRINKLER.get())));

        // FarmingCrateMenu::new must take (containerId, inventory) to fit MenuConstructor.
        FARMING_CRATE_MENU = registrar.register(Registries.MENU, "farming_crate",
                id -> menus.create(FarmingCrateMenu::new));
    }

    /** Items that show up in the creative tab, in order. */
    public static List<Item> tabItems() {
        // Crate first, then sprinkler; calling get() here is only valid after register.
        return List.of(FARMING_CRATE_ITEM.get(), SPRINKLER_ITEM.get());
    }

    private static Item.Properties item(Identifier id) {
        // The id becomes the properties' registry key, so the item built from them carries the
        // same id it is registered under.
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
    }

    private static BlockBehaviour.Properties block(Identifier id) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id));
    }

    /** Builds a MenuType the loader's way. */
    public interface MenuTypeFactory {
        <T extends AbstractContainerMenu>
                MenuType<T> create(MenuConstructor<T> factory);
    }

    /**
     * The (containerId, player inventory) shape a menu is built from when the loader opens it.
     */
    @FunctionalInterface
    public interface MenuConstructor<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
