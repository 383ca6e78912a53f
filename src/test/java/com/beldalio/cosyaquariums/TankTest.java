/*
 * Tests the tank's blocks. Aquarium glass joins to the glass around it. Buckets fill and drain the
 * enclosed space, and they refuse with a message when they cannot. Breaking a wall bags the fish,
 * and decor gets waterlogged, bubbles and opens. Each test starts from a fresh Aquarium, either as
 * an empty tank or already filled, and reads block states, player messages and the level's
 * recorded effects and sounds.
 */
package com.beldalio.cosyaquariums;

import static com.beldalio.cosyaquariums.Aquarium.FLOOR;
import static com.beldalio.cosyaquariums.Aquarium.HAND;
import static com.beldalio.cosyaquariums.Aquarium.MIDDLE;
import static com.beldalio.cosyaquariums.Aquarium.WALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;

class TankTest {
    private static final BlockPos CHEST = new BlockPos(3, 1, 2);
    /**
     * Corners of the tank's inside, a 3x3x3 box of 27 positions.
     */
    private static final BlockPos INSIDE_LOW = new BlockPos(1, 1, 1), INSIDE_HIGH = new BlockPos(3, 3, 3);

    /**
     * Checks every inside position against one state, naming the failing position in the message.
     */
    private static void assertInterior(Aquarium a, BlockState expected) {
        for (BlockPos p : BlockPos.betweenClosed(INSIDE_LOW, INSIDE_HIGH)) assertEquals(expected, a.at(p), p.toString());
    }

    /**
     * The wall glass links north, south, up and down to its neighbours. It has no east or west
     * link, since east faces the interior and west the open air. Breaking the glass above it
     * clears its UP link.
     */
    @Test
    void glassConnectsToGlassBesideItAndUpdatesWhenItGoes() {
        Aquarium a = new Aquarium().tank();
        BlockState wall = a.at(WALL);
        assertTrue(wall.getValue(AquariumGlassBlock.NORTH) && wall.getValue(AquariumGlassBlock.SOUTH)
                && wall.getValue(AquariumGlassBlock.UP) && wall.getValue(AquariumGlassBlock.DOWN));
        assertFalse(wall.getValue(AquariumGlassBlock.EAST) || wall.getValue(AquariumGlassBlock.WEST));
        a.level.destroyBlock(WALL.above(), false);
        assertFalse(a.at(WALL).getValue(AquariumGlassBlock.UP));
    }

    /**
     * All 27 inside positions become water. The air west of the wall and two blocks above MIDDLE
     * stays dry, and the player is left holding the empty bucket.
     */
    @Test
    void waterBucketFillsTheEnclosedPocket() {
        Aquarium a = new Aquarium().filled();
        assertInterior(a, Blocks.WATER.defaultBlockState());
        assertTrue(a.at(WALL.offset(-1, 0, 0)).isAir());
        assertTrue(a.at(MIDDLE.offset(0, 2, 0)).isAir());
        assertTrue(a.player.getItemInHand(HAND).is(Items.BUCKET));
    }

    /**
     * The bucket left by filled() drains all 27 inside positions and turns back into a water
     * bucket.
     */
    @Test
    void emptyBucketDrainsTheTank() {
        Aquarium a = new Aquarium().filled();
        a.use(WALL, Direction.WEST);
        assertInterior(a, Blocks.AIR.defaultBlockState());
        assertTrue(a.player.getItemInHand(HAND).is(Items.WATER_BUCKET));
    }

    /**
     * Runs five refusals in turn and expects their messages in this order: lone glass, player
     * inside the tank, a leaking tank, an already full tank, and a tank with a fish in it.
     */
    @Test
    void bucketRefusesWithAReason() {
        Aquarium a = new Aquarium().tank();
        // A single glass at (2, 1, 8) has no walls around it.
        a.level.setBlock(new BlockPos(2, 1, 8), Aquarium.block("oak_aquarium_glass").defaultBlockState(), 3);
        a.hold(Items.WATER_BUCKET, 1);
        a.use(new BlockPos(2, 1, 8), Direction.WEST);

        // From (2.5, 1, 2.5) the player stands inside the tank; the next line moves it back
        // outside.
        a.player.setPos(2.5, 1, 2.5);
        a.use(WALL, Direction.EAST);
        a.player.setPos(-0.5, 1, 2.5);

        // Removing one wall glass leaves a gap, so filling is refused. The glass is then put back,
        // and the tank must still be dry.
        a.level.destroyBlock(new BlockPos(2, 1, 0), false);
        a.use(WALL, Direction.WEST);
        a.place("oak_aquarium_glass", new BlockPos(2, 1, 0));
        assertInterior(a, Blocks.AIR.defaultBlockState());

        // The first fill succeeds silently; the second, on the now full tank, is refused.
        a.hold(Items.WATER_BUCKET, 1);
        a.use(WALL, Direction.WEST);
        a.hold(Items.WATER_BUCKET, 1);
        a.use(WALL, Direction.WEST);
        // A fish in the tank blocks draining, so the water stays and the bucket stays empty.
        a.release(FishKind.STRIPEY, 0);
        a.hold(Items.BUCKET, 1);
        a.use(WALL, Direction.WEST);

        assertEquals(List.of("This glass stands alone: build walls around a space first.",
                "Stand outside the tank to fill or drain it.",
                "The tank leaks: close every gap in its walls and floor.",
                "The tank is already full.",
                "Take the fish out before draining the tank."), a.player.messages);
        assertTrue(a.at(MIDDLE).is(Blocks.WATER));
        assertTrue(a.player.getItemInHand(HAND).is(Items.BUCKET));
    }

    /**
     * Breaking a wall glass with a glowdart inside removes the fish. It drops a bag item within
     * three blocks of the wall, and the bag keeps variant 2.
     */
    @Test
    void removingGlassBagsTheTankFish() {
        Aquarium a = new Aquarium().filled();
        a.release(FishKind.GLOWDART, 2);
        a.level.destroyBlock(WALL, false);
        assertTrue(a.fish().isEmpty());
        ItemStack bag = a.level.getEntitiesOfClass(ItemEntity.class, new AABB(WALL).inflate(3), e -> true).get(0).getItem();
        assertTrue(bag.is(FishKind.GLOWDART.bag));
        assertEquals(2, bag.get(CosyAquariums.BAG).variant());
    }

    /**
     * Filling the tank waterlogs a bubbler placed on the floor, and within 20 ticks it shows an
     * upward bubble column. Opening the treasure chest with an empty hand bursts twelve bubbles,
     * and closing it plays the chest close sound. Draining dries the bubbler again.
     */
    @Test
    void decorIsWaterloggedByFillingAndDriedByDraining() {
        Aquarium a = new Aquarium().tank();
        a.place("bubbler", FLOOR.above());
        a.place("treasure_chest", CHEST);
        a.hold(Items.WATER_BUCKET, 1);
        a.use(WALL, Direction.WEST);
        assertTrue(a.at(FLOOR.above()).getValue(BlockStateProperties.WATERLOGGED));
        assertTrue(a.at(MIDDLE).is(Blocks.WATER));
        a.ticks(20);
        assertTrue(a.level.shown.stream().anyMatch(s -> s.startsWith("bubble_column_up")));

        a.hold(ItemStack.EMPTY);
        // The effect log is cleared so the x12 check sees only what the chest shows.
        a.level.shown.clear();
        a.use(CHEST, Direction.UP);
        assertTrue(a.at(CHEST).getValue(TreasureChestBlock.OPEN));
        assertTrue(a.level.shown.stream().anyMatch(s -> s.startsWith("bubble_column_up x12")));
        a.use(CHEST, Direction.UP);
        assertFalse(a.at(CHEST).getValue(TreasureChestBlock.OPEN));
        // Only the last played sound is checked, so earlier sounds in the log do not matter.
        assertTrue(a.level.played.get(a.level.played.size() - 1).startsWith("block.chest.close"));

        a.hold(Items.BUCKET, 1);
        a.use(WALL, Direction.WEST);
        assertFalse(a.at(FLOOR.above()).getValue(BlockStateProperties.WATERLOGGED));
        assertTrue(a.at(MIDDLE).isAir());
    }
}
