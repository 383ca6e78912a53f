/*
 * Registers the mod's content once at startup. It creates a saved, network-synced data component
 * for bagged fish, then blocks that each get a same-named item, then tools. For every FishKind it
 * adds a fish entity type, a bagged-fish item and an ocean spawn entry. Last comes a creative tab.
 * block() and item() fill the shared static lists GLASS and TAB as a side effect, and the tab
 * lists TAB in that registration order. BAG must be registered before the bagged-fish items, which
 * carry it as a default component.
 */
package com.beldalio.cosyaquariums;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.sounds.BlockSoundSet;
import net.minecraft.world.level.block.sounds.BlockSoundSets;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/** Mod entry point: registers the blocks, items, fish entities and the creative tab. */
public class CosyAquariums implements ModInitializer {
    public static final String MOD_ID = "cosyaquariums";

    /**
     * Each trim becomes one "<trim>_aquarium_glass" block, added to GLASS in array order.
     */
    public static final String[] TRIMS = {
            "oak", "dark_oak", "birch", "white", "black", "gold"
    };
    /**
     * Every entry gets the sand map colour; only names ending in "gravel" get the gravel sound.
     */
    public static final String[] SANDS = {
            "white_aquarium_sand", "pink_aquarium_sand", "black_aquarium_sand",
            "blue_aquarium_gravel", "green_aquarium_gravel", "rainbow_aquarium_gravel"
    };
    public static final String[] CORALS = {"pink", "orange", "purple", "yellow"};
    public static final String[] PLANTS = {"green", "red", "purple", "lime"};
    public static final int SPAWN_WEIGHT = 2;

    /**
     * Filled only by the glass loop, one block per TRIMS entry, so its size equals TRIMS.length.
     */
    public static final List<Block> GLASS = new ArrayList<>();
    /**
     * Holds every item registered through item(), including each block's item, in registration
     * order; the creative tab lists exactly this.
     */
    public static final List<Item> TAB = new ArrayList<>();

    /**
     * Null until onInitialize runs; bagged-fish item properties read it, so it is assigned first.
     */
    public static DataComponentType<BagData> BAG;

    public static Item FISH_NET;
    public static Item FISH_FOOD;
    public static Item CLEANING_SPONGE;

    public static Block TANK_LIGHT;
    public static Block BUBBLER;
    public static Block TREASURE_CHEST;
    public static Block CASTLE;
    public static Block SHIPWRECK;
    public static Block FISHBOWL;
    public static Block WALL_AQUARIUM;
    public static Block COFFEE_TABLE_TANK;
    public static Block PET_SHOP_COUNTER;

    @Override
    public void onInitialize() {
        // Registered as persistent so bag contents survive saving, and network-synchronized so
        // clients see the same BagData.
        BAG = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id("bagged_fish"),
                DataComponentType.<BagData>builder()
                        .persistent(BagData.CODEC)
                        .networkSynchronized(BagData.STREAM_CODEC)
                        .build());

        // Glass never suffocates, conducts redstone, blocks view or allows spawns.
        for (String trim : TRIMS) {
            // block() sees an AquariumGlassBlock here and so pairs it with a GlassItem rather than
            // a plain BlockItem.
            GLASS.add(block(trim + "_aquarium_glass", AquariumGlassBlock::new,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.NONE)
                            .strength(0.4f)
                            .sound(BlockSoundSets.GLASS)
                            .noOcclusion()
                            .randomTicks()
                            .isValidSpawn((s, l, p, t) -> false)
                            .isRedstoneConductor((s, l, p) -> false)
                            .isSuffocating((s, l, p) -> false)
                            .isViewBlocking((s, l, p, a) -> false)));
        }

        // The light level is computed per block state by TankLightBlock::light, so brightness can
        // change with state.
        TANK_LIGHT = block("tank_light", TankLightBlock::new,
                BlockBehaviour.Properties.of()
                        .strength(0.3f)
                        .sound(BlockSoundSets.LANTERN)
                        .noOcclusion()
                        .lightLevel(TankLightBlock::light));

        for (String name : SANDS) {
            // For example "blue_aquarium_gravel" picks GRAVEL, while "white_aquarium_sand" picks
            // SAND.
            boolean gravel = name.endsWith("gravel");
            // The returned block is not kept; sands are reached only through the registry and TAB.
            block(name, Block::new,
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.SAND)
                            .strength(0.5f)
                            .sound(gravel ? BlockSoundSets.GRAVEL : BlockSoundSets.SAND));
        }

        for (String colour : CORALS) {
            // Box coordinates are in sixteenths of a block: corals are 10 wide, centred and 12
            // tall, and plants below use the same footprint at full height 16; soft() adds no
            // collision, instant breaking and popping when pushed.
            block(colour + "_tank_coral",
                    p -> new DecorBlock(p, Block.box(3.0, 0.0, 3.0, 13.0, 12.0, 13.0), DecorBlock.Kind.SOFT),
                    soft().sound(BlockSoundSets.CORAL_BLOCK));
        }
        for (String colour : PLANTS) {
            block(colour + "_tank_plant",
                    p -> new DecorBlock(p, Block.box(3.0, 0.0, 3.0, 13.0, 16.0, 13.0), DecorBlock.Kind.SOFT),
                    soft().sound(BlockSoundSets.WET_GRASS));
        }

        // Only blocks that need to be referenced later are stored in static fields; corals, plants
        // and sands are not.
        BUBBLER = block("bubbler",
                p -> new DecorBlock(p, Block.box(4.0, 0.0, 4.0, 12.0, 5.0, 12.0), DecorBlock.Kind.BUBBLER),
                ornament().sound(BlockSoundSets.STONE));
        TREASURE_CHEST = block("treasure_chest",
                p -> new TreasureChestBlock(p, Block.box(3.0, 0.0, 4.0, 13.0, 8.0, 12.0)),
                ornament().sound(BlockSoundSets.WOOD));
        CASTLE = block("castle_ornament",
                p -> new DecorBlock(p, Block.box(2.0, 0.0, 2.0, 14.0, 14.0, 14.0), DecorBlock.Kind.ORNAMENT),
                ornament().sound(BlockSoundSets.STONE));
        SHIPWRECK = block("shipwreck_ornament",
                p -> new DecorBlock(p, Block.box(1.0, 0.0, 4.0, 15.0, 13.0, 12.0), DecorBlock.Kind.ORNAMENT),
                ornament().sound(BlockSoundSets.WOOD));

        FISHBOWL = block("fishbowl",
                p -> new FishDisplayBlock(p, Block.box(3.0, 0.0, 3.0, 13.0, 10.0, 13.0)),
                display(BlockSoundSets.GLASS));
        // The shape spans z 9 to 16 and y 1 to 15, a slab against one side of the cell rather than
        // a full cube.
        WALL_AQUARIUM = block("wall_aquarium",
                p -> new FishDisplayBlock(p, Block.box(0.0, 1.0, 9.0, 16.0, 15.0, 16.0)),
                display(BlockSoundSets.GLASS));
        COFFEE_TABLE_TANK = block("coffee_table_tank",
                p -> new FishDisplayBlock(p, Block.box(0.0, 0.0, 0.0, 16.0, 13.0, 16.0)),
                display(BlockSoundSets.WOOD));
        PET_SHOP_COUNTER = block("pet_shop_counter",
                p -> new FishDisplayBlock(p, Block.box(0.0, 0.0, 0.0, 16.0, 16.0, 16.0)),
                display(BlockSoundSets.WOOD));

        // Durability 128 limits the net to that many damage points before it breaks; the sponge
        // below gets 64.
        FISH_NET = item("fish_net", p ->
                new FishNetItem(p.durability(128)));
        FISH_FOOD = item("fish_food", FishFoodItem::new);
        CLEANING_SPONGE = item("cleaning_sponge", p ->
                new CleaningSpongeItem(p.durability(64)));

        // Each iteration writes kind.type and kind.bag, so nothing may read those fields before
        // this loop has run.
        for (FishKind kind : FishKind.values()) {
            ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, id(kind.id));
            // The entity factory captures kind, so every spawned CosyFish knows its variant; spawn
            // placement checks water, the heightmap and CosyFish::checkFishSpawnRules.
            kind.type = Registry.register(BuiltInRegistries.ENTITY_TYPE, key,
                    FabricEntityType.Builder.<CosyFish>createMob((type, level) -> new CosyFish(type, level, kind),
                                    MobCategory.WATER_AMBIENT, builder -> builder
                            .defaultAttributes(CosyFish::createAttributes)
                            .spawnPlacement(SpawnPlacementTypes.IN_WATER,
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    CosyFish::checkFishSpawnRules))
                            .sized(kind.width, kind.height)
                            .clientTrackingRange(8)
                            .build(key));

            // Stack size 1 because each bag carries its own BagData component, which starts as
            // BagData.DEFAULT.
            kind.bag = item("bagged_" + kind.id, p ->
                    new BaggedFishItem(p.stacksTo(1).component(BAG, BagData.DEFAULT), kind));

            // Weight 2 with groups of 1 to 3 fish, only in the three warm and lukewarm ocean
            // biomes listed.
            BiomeModifications.addSpawn(
                    BiomeSelectors.includeByKey(Biomes.WARM_OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN),
                    MobCategory.WATER_AMBIENT,
                    kind.type, SPAWN_WEIGHT, 1, 3);
        }

        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("aquariums"));
        // The icon supplier reads FishKind.STRIPEY.bag lazily, after the loop above has set it.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey, FabricCreativeModeTab.builder()
                .title(Component.translatable("itemGroup.cosyaquariums.aquariums"))
                .icon(() -> new ItemStack(FishKind.STRIPEY.bag))
                .displayItems((params, output) -> {
                    // Iteration follows registration order, so the tab shows glass, light, sands,
                    // decor, displays, tools, then bags.
                    for (Item entry : TAB) {
                        if (entry instanceof BaggedFishItem bag) {
                            // One bagged stack per variant.
                            for (int variant = 0; variant < FishKind.VARIANTS; variant++) {
                                // Variants 0 to 3 give four stacks per kind; the plain bagged
                                // item itself is never listed.
                                output.accept(BaggedFishItem.of(bag.kind(), variant));
                            }
                        } else {
                            // Every other item appears once, as a default single stack.
                            output.accept(new ItemStack(entry));
                        }
                    }
                })
                .build());

    }

    /**
     * For example id("fishbowl") yields cosyaquariums:fishbowl.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Each helper builds fresh Properties, so the sound a caller chains on never leaks into
     * another block.
     */
    private static BlockBehaviour.Properties soft() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_PINK)
                .noCollision()
                .instabreak()
                .noOcclusion()
                .pushReaction(PushReaction.POPPED);
    }

    private static BlockBehaviour.Properties ornament() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.STONE)
                .strength(0.8f)
                .noOcclusion();
    }

    private static BlockBehaviour.Properties display(ResourceKey<BlockSoundSet> sound) {
        return BlockBehaviour.Properties.of()
                .strength(0.6f)
                .sound(sound)
                .noOcclusion();
    }

    /**
     * setId is applied before the factory runs, so the item is built with properties that already
     * carry its key; any further settings the factory adds are layered on top.
     */
    private static Item item(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        Item registered = Registry.register(BuiltInRegistries.ITEM, key,
                factory.apply(new Item.Properties().setId(key)));
        TAB.add(registered);
        return registered;
    }

    /**
     * Registers the block, then an item of the same name whose class matches the block's class;
     * the resulting item is also added to TAB.
     */
    private static Block block(String name, Function<BlockBehaviour.Properties, Block> factory,
                               BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id(name));
        // properties.setId mutates the passed Properties, which is why each call site passes a
        // freshly built instance.
        Block registered = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
        // useBlockDescriptionPrefix gives the item the block's own translation key.
        Item item = item(name, p -> registered instanceof AquariumGlassBlock
                ? new AquariumGlassBlock.GlassItem(registered, p.useBlockDescriptionPrefix())
                : registered instanceof DecorBlock
                ? new DecorBlock.DecorItem(registered, p.useBlockDescriptionPrefix())
                : new BlockItem(registered, p.useBlockDescriptionPrefix()));
        ((BlockItem) item).registerBlocks(Item.BY_BLOCK, item);
        // registerBlocks above maps the block to its item in Item.BY_BLOCK; the cast holds because
        // all three factory branches build BlockItem subclasses.
        return registered;
    }

}
