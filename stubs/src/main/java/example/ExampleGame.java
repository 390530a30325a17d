// Stand-in for the game: loads the mod as Fabric Loader would and plays each job once, as Minecraft would.
package example;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;

import tn.nightbeam.betterfarmingplus.block.FarmingCrateBlockEntity;
import tn.nightbeam.betterfarmingplus.block.SprinklerBlock;
import tn.nightbeam.betterfarmingplus.content.ModContent;
import tn.nightbeam.betterfarmingplus.core.FarmingConfig;

public final class ExampleGame {
    private static final BlockPos CENTRE = new BlockPos(0, 1, 0);

    private ExampleGame() {}

    public static void main(String[] args) {
        System.setProperty("fabric.gameDir", args.length > 0 ? args[0] : "run");
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        System.out.println("== Start: config " + loader.getConfigDir().resolve(FarmingConfig.FILE).toAbsolutePath());
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU)) {
            System.out.println(registry.key().identifier().getPath() + ": "
                    + registry.keySet().stream().filter(id -> id.getNamespace().equals("better_farming_plus")).toList());
        }
        List<Item> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("functional_blocks"))).invoker().modifyOutput(tab::add);
        System.out.println("functional_blocks tab gets: " + tab.stream().map(BuiltInRegistries.ITEM::getKey).toList());

        System.out.println("== Right-click harvest with an iron hoe");
        ServerLevel field = new ServerLevel();
        plant(field, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 7, null);
        ServerPlayer player = new ServerPlayer(field);
        ItemStack hoe = new ItemStack(Items.IRON_HOE);
        player.setItemSlot(EquipmentSlot.MAINHAND, hoe);
        System.out.println("result: " + UseBlockCallback.EVENT.invoker()
                .interact(player, field, InteractionHand.MAIN_HAND, new BlockHitResult(CENTRE)));
        print("crop ages", field, 1, state -> state.getValue(CropBlock.AGE));
        System.out.println("dropped: " + field.popped);
        System.out.println("hoe damage: " + hoe.getDamageValue());

        System.out.println("== Sprinkler beside water over dry farmland");
        ServerLevel garden = new ServerLevel();
        BlockPos water = CENTRE.offset(1, 0, 0);
        plant(garden, Blocks.WHEAT.defaultBlockState(), 0, water);
        garden.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        BlockState sprinkler = ModContent.SPRINKLER.get().getStateForPlacement(new BlockPlaceContext(garden, CENTRE));
        garden.setBlock(CENTRE, sprinkler, Block.UPDATE_ALL);
        for (int i = 0; i < FarmingConfig.get().sprinkler().intervalTicks(); i++) {
            garden.tick();
        }
        System.out.println("ACTIVE: " + garden.getBlockState(CENTRE).getValue(SprinklerBlock.ACTIVE));
        print("farmland moisture", garden, 0, state -> state.getValue(FarmlandBlock.MOISTURE));
        print("crop ages", garden, 1, state -> state.getValue(CropBlock.AGE));
        Level clientGarden = new Level(true);
        plant(clientGarden, Blocks.WHEAT.defaultBlockState(), 0, water);
        clientGarden.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
        clientGarden.setBlock(CENTRE, sprinkler, Block.UPDATE_ALL);
        for (int i = 0; i < 20; i++) {
            clientGarden.tick();
        }
        System.out.println("client spray particles in 20 ticks: " + clientGarden.particles);

        System.out.println("== Farming crate among ripe crops");
        ServerLevel farm = new ServerLevel();
        plant(farm, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 7, CENTRE);
        farm.setBlock(CENTRE, ModContent.FARMING_CRATE.get().defaultBlockState(), Block.UPDATE_ALL);
        for (int i = 0; i < FarmingConfig.get().crate().intervalTicks(); i++) {
            farm.tick();
        }
        FarmingCrateBlockEntity crate = (FarmingCrateBlockEntity) farm.getBlockEntity(CENTRE);
        List<ItemStack> items = new ArrayList<>();
        for (int slot = 0; slot < crate.getContainerSize(); slot++) {
            if (!crate.getItem(slot).isEmpty()) items.add(crate.getItem(slot));
        }
        System.out.println("items: " + items);
        System.out.println("harvested: " + crate.harvested() + ", status: " + crate.status());
        FarmingCrateBlockEntity loaded = new FarmingCrateBlockEntity(CENTRE, farm.getBlockState(CENTRE));
        loaded.loadWithComponents(new ValueInput(crate.saveWithoutMetadata().values));
        System.out.println("harvested after save and load: " + loaded.harvested());

        System.out.println("== Crate screen");
        ServerPlayer farmer = new ServerPlayer(farm);
        System.out.println("use: " + farm.getBlockState(CENTRE).useWithoutItem(farm, farmer, new BlockHitResult(CENTRE)));
        AbstractContainerMenu serverMenu = farmer.containerMenu;
        Minecraft client = new Minecraft();
        client.player = new Player(new Level(true));
        AbstractContainerScreen<?> screen = MenuScreens.create(ModContent.FARMING_CRATE_MENU.get(), client,
                serverMenu.containerId, crate.getDisplayName());
        serverMenu.sendAllDataToRemote(screen.getMenu());
        screen.init(427, 240);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        graphics.lines.forEach(System.out::println);

        System.out.println("== Client started");
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        System.out.println("available packs: " + client.getResourcePackRepository().getAvailableIds());
        System.out.println("selected packs: " + client.getResourcePackRepository().getSelectedIds());
        System.out.println("marker written: "
                + Files.exists(loader.getConfigDir().resolve("better_farming_plus.indicators-enabled")));
    }

    /** Dry farmland under a 5x5 field around the centre, and the crop on it but at skip. */
    private static void plant(Level level, BlockState crop, int age, BlockPos skip) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos pos = CENTRE.offset(dx, 0, dz);
                level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
                if (!pos.equals(skip)) {
                    level.setBlock(pos, crop.setValue(CropBlock.AGE, age), Block.UPDATE_ALL);
                }
            }
        }
    }

    private static void print(String what, Level level, int y, Function<BlockState, Object> value) {
        System.out.println(what + ":");
        for (int dz = -2; dz <= 2; dz++) {
            StringBuilder row = new StringBuilder(" ");
            for (int dx = -2; dx <= 2; dx++) {
                BlockState state = level.getBlockState(new BlockPos(dx, y, dz));
                row.append(' ').append(state.getBlock() instanceof CropBlock || y == 0 ? value.apply(state) : "-");
            }
            System.out.println(row);
        }
    }
}
