// Stand-in for Minecraft: the vanilla blocks that the example and tests use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", Block::new);
    public static final Block DIRT = register("dirt", Block::new);
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new);
    /**
     * A plain Block here, unlike the game's LiquidBlock; water fluid comes only from a check on
     * this block in BlockState.
     */
    public static final Block WATER = register("water", Block::new);
    public static final Block WHEAT = register("wheat", CropBlock::new);
    public static final Block CARROTS = register("carrots", CropBlock::new);
    public static final Block TORCHFLOWER_CROP = register("torchflower_crop", CropBlock::new);
    public static final Block NETHER_WART = register("nether_wart", NetherWartBlock::new);

    private Blocks() {}

    private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path),
                factory.apply(BlockBehaviour.Properties.of()));
    }
}
