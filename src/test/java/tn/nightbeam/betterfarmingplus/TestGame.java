package tn.nightbeam.betterfarmingplus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

/** Starts the mod once through its entrypoints, as the loader does, in a fresh game directory. */
public final class TestGame {
    public static final BlockPos CENTRE = new BlockPos(0, 1, 0);
    private static Path gameDir;

    private TestGame() {}

    public static synchronized Path start() throws IOException {
        // Entrypoints run once per JVM; synchronized keeps parallel test classes from starting the
        // mod twice.
        if (gameDir == null) {
            gameDir = Files.createTempDirectory("game");
            // Set before the initialisers run, so the config file lands in the temporary
            // directory.
            System.setProperty("fabric.gameDir", gameDir.toString());
            FabricLoader loader = FabricLoader.getInstance();
            loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            // Client initialisers run after the main ones, in the order the loader uses.
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return gameDir;
    }

    /** Loads this config file text from a fresh directory; "{}" restores the defaults. */
    public static void config(String json) throws IOException {
        // A fresh directory each time, so no file from an earlier test is read.
        Path dir = Files.createTempDirectory("config");
        Files.writeString(dir.resolve(FarmingConfig.FILE), json);
        FarmingConfig.load(dir);
    }

    /** A 5x5 field of wheat at this age on farmland, centred on CENTRE. */
    public static ServerLevel field(int age) {
        ServerLevel level = new ServerLevel();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Farmland lies one block below each crop. CENTRE gets a crop too, which a crate
                // or sprinkler placed there replaces.
                level.setBlock(CENTRE.offset(dx, -1, dz), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
                level.setBlock(CENTRE.offset(dx, 0, dz), Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, age),
                        Block.UPDATE_ALL);
            }
        }
        return level;
    }
}
