/*
 * Test helper: loads the mod once as the game does (both entry points), then gives each test a
 * fresh stand-in server level with a player standing west of a 3x3x3 glass tank on a sand floor.
 */
package com.beldalio.cosyaquariums;

import java.util.List;

import com.beldalio.cosyaquariums.client.CosyAquariumsClient;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

class Aquarium {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /** A west wall pane, the middle of the water, and the sand under it. */
    static final BlockPos WALL = new BlockPos(0, 2, 2), MIDDLE = new BlockPos(2, 2, 2), FLOOR = new BlockPos(2, 0, 2);
    private static boolean loaded;

    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level);

    Aquarium() {
        synchronized (Aquarium.class) {
            if (!loaded) {
                new CosyAquariums().onInitialize();
                new CosyAquariumsClient().onInitializeClient();
                loaded = true;
            }
        }
        player.setPos(-0.5, 1, 2.5);
    }

    /** Lays the sand floor and places the glass walls with the glass item. */
    Aquarium tank() {
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(0, 0, 0), new BlockPos(4, 0, 4)))
            level.setBlock(p, block("white_aquarium_sand").defaultBlockState(), Block.UPDATE_ALL);
        for (int y = 1; y <= 3; y++)
            for (BlockPos p : BlockPos.betweenClosed(new BlockPos(0, y, 0), new BlockPos(4, y, 4)))
                if (p.getX() % 4 == 0 || p.getZ() % 4 == 0) place("oak_aquarium_glass", p);
        return this;
    }

    Aquarium filled() {
        tank();
        hold(Items.WATER_BUCKET, 1);
        use(WALL, Direction.WEST);
        return this;
    }

    /** Holds the block's item and uses it on the top of the block below. */
    InteractionResult place(String name, BlockPos at) {
        hold(BuiltInRegistries.ITEM.getValue(CosyAquariums.id(name)), 1);
        return use(at.below(), Direction.UP);
    }

    ItemStack hold(Item item, int count) {
        return hold(new ItemStack(item, count));
    }

    ItemStack hold(ItemStack stack) {
        player.setItemInHand(HAND, stack);
        return stack;
    }

    InteractionResult use(BlockPos pos, Direction face) {
        return player.useItemOn(HAND, pos, face);
    }

    /** Lets the fish go in the middle of the tank, as a player does with its bag. */
    CosyFish release(FishKind kind, int variant) {
        return ((BaggedFishItem) kind.bag).release(level, MIDDLE, BaggedFishItem.of(kind, variant), player);
    }

    List<CosyFish> fish() {
        return level.getAllEntities().stream().filter(e -> e instanceof CosyFish && e.isAlive()).map(e -> (CosyFish) e).toList();
    }

    BlockState at(BlockPos pos) {
        return level.getBlockState(pos);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) level.tick();
    }

    static Block block(String name) {
        return BuiltInRegistries.BLOCK.getValue(CosyAquariums.id(name));
    }
}
