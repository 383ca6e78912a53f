/*
 * The host's part, in short: loads the mod as the game does, from the entry points in
 * fabric.mod.json, then plays through it once as a player in a stand-in server level and prints
 * what came back. An example, not a test; it runs on the stand-in in stubs/.
 */
package com.beldalio.cosyaquariums.example;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.beldalio.cosyaquariums.BaggedFishItem;
import com.beldalio.cosyaquariums.CosyAquariums;
import com.beldalio.cosyaquariums.CosyFish;
import com.beldalio.cosyaquariums.FishKind;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

/**
 * Every step works on the one shared level and player, so each step starts from what the steps
 * before it left behind: the tank, its water, the fish and the blocks around it.
 */
public final class PlayThrough {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    private static final ServerLevel LEVEL = new ServerLevel();
    private static final Player PLAYER = new Player(LEVEL);

    /**
     * Both entry points run before any step, because the steps look up the mod's blocks and items
     * by id.
     */
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (var in = new InputStreamReader(PlayThrough.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        // Each entry point name maps to an array of class names, and create builds only the first
        // class in the array.
        JsonObject entry = mod.getAsJsonObject("entrypoints");
        ((ModInitializer) create(entry, "main")).onInitialize();
        ((ClientModInitializer) create(entry, "client")).onInitializeClient();
        // TAB is read only after both initializers have run.
        System.out.println("Loaded " + mod.get("name").getAsString() + ": " + CosyAquariums.TAB.size() + " items");

        step("Build a 3x3x3 glass tank on a sand floor");
        // The floor runs from x -3 to 4, which is wider than the tank's 0 to 4, so the tank light
        // at -3,1,0 and the fishbowl at -3,1,4 both have sand under them.
        Block sand = block("white_aquarium_sand");
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-3, 0, 0), new BlockPos(4, 0, 4))) LEVEL.setBlock(p, sand.defaultBlockState(), Block.UPDATE_ALL);
        hold(item("oak_aquarium_glass"), 64);
        // Over 0 to 4, x % 4 == 0 holds only at 0 and 4, so only the outer ring of each layer gets
        // glass. That leaves x and z 1 to 3 open, which gives the 3x3x3 inside. Each pane is
        // placed on the top of the block below it, so layers go up from y 1.
        for (int y = 1; y <= 3; y++)
            for (BlockPos p : BlockPos.betweenClosed(new BlockPos(0, y, 0), new BlockPos(4, y, 4)))
                if (p.getX() % 4 == 0 || p.getZ() % 4 == 0) PLAYER.useItemOn(HAND, p.below(), Direction.UP);
        System.out.println("wall at 0,2,2: " + LEVEL.getBlockState(new BlockPos(0, 2, 2)));
        // The player stands just west of the west wall, facing it.
        PLAYER.setPos(-0.5, 3, 2.5);

        step("Fill it with a water bucket");
        PLAYER.setItemInHand(HAND, new ItemStack(Items.WATER_BUCKET));
        // The bucket is used on the outer face of the west wall pane, not on the inside. The
        // printed state at 2,2,2 shows whether water reached the middle.
        PLAYER.useItemOn(HAND, new BlockPos(0, 2, 2), Direction.WEST);
        System.out.println("inside: " + LEVEL.getBlockState(new BlockPos(2, 2, 2)) + ", in hand: " + PLAYER.getItemInHand(HAND).getItem().getDescriptionId());

        step("Release two bagged fish");
        // useItem has no clicked block, so the player looks into the middle of the tank first.
        PLAYER.lookAt(new Vec3(2.5, 3.5, 2.5));
        for (int i = 0; i < 2; i++) {
            // A new bag goes in the hand for each fish, so the second release does not depend on
            // what the first use left in the hand.
            PLAYER.setItemInHand(HAND, new ItemStack(FishKind.STRIPEY.bag));
            PLAYER.useItem(HAND);
        }
        System.out.println("fish: " + fishNames());

        step("Feed them and let the level tick");
        hold(CosyAquariums.FISH_FOOD, 4);
        PLAYER.useItem(HAND);
        // 200 ticks is ten seconds at 20 ticks per second. The food count printed after it shows
        // how many of the four were used.
        ticks(200);
        System.out.println("fish: " + fishNames() + ", food left: " + PLAYER.getItemInHand(HAND).getCount());

        step("Catch one with the fish net");
        hold(CosyAquariums.FISH_NET, 1);
        // The net is used on the first CosyFish in the level's entity list.
        PLAYER.interactOn(fish().get(0), HAND);
        System.out.println("net wear: " + PLAYER.getItemInHand(HAND).getDamageValue() + ", inventory: " + inventory());

        step("Let algae grow, then wipe it with the cleaning sponge");
        // At 4096 random ticks, 60 ticks are enough for algae to show on the wet glass. Going back
        // to the game's default of 3 keeps the later ticks from growing more.
        LEVEL.randomTickSpeed = 4096;
        ticks(60);
        LEVEL.randomTickSpeed = 3;
        System.out.println("wall: " + LEVEL.getBlockState(new BlockPos(0, 2, 2)));
        hold(CosyAquariums.CLEANING_SPONGE, 1);
        PLAYER.useItemOn(HAND, new BlockPos(0, 2, 2), Direction.WEST);
        System.out.println("wall: " + LEVEL.getBlockState(new BlockPos(0, 2, 2)) + ", sponge wear: " + PLAYER.getItemInHand(HAND).getDamageValue());

        step("Place the tank light and click through its modes");
        hold(item("tank_light"), 1);
        BlockPos light = new BlockPos(-3, 1, 0);
        // Placing uses up the single tank light, so the three uses that follow come with an empty
        // hand and change the light's mode instead of placing another.
        PLAYER.useItemOn(HAND, light.below(), Direction.UP);
        for (int i = 0; i < 3; i++) {
            PLAYER.useItemOn(HAND, light, Direction.UP);
            System.out.println(LEVEL.getBlockState(light) + ", light level " + LEVEL.getBlockState(light).getLightEmission());
        }
        // Day time 13000 is night. The 100 ticks give the light time to react to it.
        LEVEL.setDayTime(13000);
        ticks(100);
        System.out.println("at night: " + LEVEL.getBlockState(light));

        step("Put a bagged fish into a fishbowl");
        hold(item("fishbowl"), 1);
        BlockPos bowl = new BlockPos(-3, 1, 4);
        PLAYER.useItemOn(HAND, bowl.below(), Direction.UP);
        // A seapony bag of variant 2 goes into the empty bowl, so its state should show the kind's
        // index and variant 2.
        PLAYER.setItemInHand(HAND, BaggedFishItem.of(FishKind.SEAPONY, 2));
        PLAYER.useItemOn(HAND, bowl, Direction.UP);
        System.out.println("fishbowl: " + LEVEL.getBlockState(bowl));

        step("Place decor in the tank");
        for (String decor : List.of("pink_tank_coral", "bubbler", "treasure_chest")) {
            hold(item(decor), 1);
            // Each decor is placed on the top of the sand at z 2, so it stands at y 1 inside the
            // water and comes out waterlogged: the bubbler at x 1, the chest at x 3 and the coral
            // at x 2.
            PLAYER.useItemOn(HAND, new BlockPos(decor.equals("bubbler") ? 1 : decor.equals("treasure_chest") ? 3 : 2, 0, 2), Direction.UP);
        }
        // The chest item was used up by placing it, so this empty-handed use opens the lid. Under
        // water, that lets out bubbles.
        PLAYER.useItemOn(HAND, new BlockPos(3, 1, 2), Direction.UP);
        // 40 ticks is two of the bubbler's 20-tick bursts.
        ticks(40);
        for (int x = 1; x <= 3; x++) System.out.println(LEVEL.getBlockState(new BlockPos(x, 1, 2)));

        step("The creative tab");
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CosyAquariums.id("aquariums")).getDisplayItems();
        // Item names are made distinct, so stacks that share a name show only once.
        System.out.println(tab.size() + " stacks: " + tab.stream().map(s -> s.getHoverName().getString()).distinct().toList());
        // Calling step here also prints the overlay messages left from the decor step.
        step("Particles shown: " + LEVEL.shown.size() + ", sounds played: " + LEVEL.played.size());
        // Cutting off everything from " at " drops the position, so one sound played in several
        // places is listed once.
        System.out.println(String.join("\n", LEVEL.played.stream().map(s -> s.replaceAll(" at .*", "")).distinct().toList()));
    }

    /**
     * The class needs a public no-argument constructor. The caller casts the result to the entry
     * point's interface.
     */
    private static Object create(JsonObject entrypoints, String name) throws Exception {
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getConstructor().newInstance();
    }

    private static void step(String what) {
        // Overlay messages collected since the last step are printed and cleared before the new
        // heading, so each message shows under the step that caused it.
        PLAYER.messages.forEach(m -> System.out.println("  overlay: " + m));
        PLAYER.messages.clear();
        System.out.println("== " + what);
    }

    private static Block block(String name) { return BuiltInRegistries.BLOCK.getValue(CosyAquariums.id(name)); }
    private static Item item(String name) { return BuiltInRegistries.ITEM.getValue(CosyAquariums.id(name)); }
    private static void hold(Item item, int count) { PLAYER.setItemInHand(HAND, new ItemStack(item, count)); }
    private static void ticks(int n) { for (int i = 0; i < n; i++) LEVEL.tick(); }

    private static List<CosyFish> fish() {
        return LEVEL.getAllEntities().stream().filter(e -> e instanceof CosyFish).map(e -> (CosyFish) e).toList();
    }

    private static List<String> fishNames() {
        // A fish prints as its kind id and variant, with a baby marked.
        return fish().stream().map(f -> f.kind().id + " variant " + f.variant() + (f.isBaby() ? " (baby)" : "")).toList();
    }

    private static List<String> inventory() {
        // Empty slots are left out, so only stacks actually held are listed.
        return PLAYER.getInventory().stream().filter(s -> !s.isEmpty()).map(ItemStack::toString).toList();
    }
}
