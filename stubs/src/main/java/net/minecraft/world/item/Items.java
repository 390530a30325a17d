// Stand-in for Minecraft: the vanilla items that the example and tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item WHEAT = register("wheat", Item::new, new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", p -> new BlockItem(Blocks.WHEAT, p), new Item.Properties());
    /**
     * A BlockItem with no food properties here; in the game a carrot can also be eaten.
     */
    public static final Item CARROT = register("carrot", p -> new BlockItem(Blocks.CARROTS, p), new Item.Properties());
    public static final Item NETHER_WART = register("nether_wart", p -> new BlockItem(Blocks.NETHER_WART, p), new Item.Properties());
    public static final Item STICK = register("stick", Item::new, new Item.Properties());
    /**
     * A plain Item with only durability set here; the game's hoes are HoeItem instances that till
     * dirt.
     */
    public static final Item WOODEN_HOE = register("wooden_hoe", Item::new, new Item.Properties().durability(59));
    public static final Item IRON_HOE = register("iron_hoe", Item::new, new Item.Properties().durability(250));
    public static final Item DIAMOND_HOE = register("diamond_hoe", Item::new, new Item.Properties().durability(1561));
    public static final Item NETHERITE_HOE = register("netherite_hoe", Item::new, new Item.Properties().durability(2031));

    private Items() {}

    private static Item register(String path, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(path), factory.apply(properties));
    }
}
