/*
 * Covers tank care in a filled tank: algae growing on wet glass, the sponge wiping it off with one
 * point of wear or none, and the tank light's mode cycle and night behaviour.
 */
package com.beldalio.cosyaquariums;

import static com.beldalio.cosyaquariums.Aquarium.HAND;
import static com.beldalio.cosyaquariums.Aquarium.WALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

class CareTest {
    /**
     * Reads the glass pane's ALGAE level at a position.
     */
    private static int algae(Aquarium a, BlockPos pos) {
        return a.at(pos).getValue(AquariumGlassBlock.ALGAE);
    }

    @Test
    void algaeGrowsOnWetGlassAndTheSpongeWipesTheTank() {
        Aquarium a = new Aquarium().filled();
        // Fast random ticks grow the algae within 60 ticks.
        a.level.randomTickSpeed = 4096;
        a.ticks(60);
        BlockPos otherSide = new BlockPos(4, 2, 2), corner = new BlockPos(0, 2, 0);
        assertEquals(3, algae(a, WALL));
        assertEquals(3, algae(a, otherSide));
        // The corner 0,2,0 touches only other panes and no water, so no algae grows on it.
        assertEquals(0, algae(a, corner));

        ItemStack sponge = a.hold(CosyAquariums.CLEANING_SPONGE, 1);
        // One wipe on the west wall also clears the east wall at 4,2,2 and costs a single point of
        // wear.
        a.use(WALL, Direction.WEST);
        assertEquals(0, algae(a, WALL));
        assertEquals(0, algae(a, otherSide));
        assertEquals(1, sponge.getDamageValue());
        assertEquals(List.of("The glass is sparkling clean."), a.player.messages);
    }

    @Test
    void spongeOnCleanGlassSaysSoAndKeepsItsWear() {
        Aquarium a = new Aquarium().filled();
        ItemStack sponge = a.hold(CosyAquariums.CLEANING_SPONGE, 1);
        a.use(WALL, Direction.WEST);
        assertEquals(0, sponge.getDamageValue());
        assertEquals(List.of("The glass is already clean."), a.player.messages);
    }

    @Test
    void tankLightCyclesItsModesAndFollowsTheDark() {
        Aquarium a = new Aquarium().tank();
        // The light stands at z 6, outside the tank's floor, so the test lays its own sand under
        // it first.
        BlockPos light = new BlockPos(2, 1, 6);
        a.level.setBlock(light.below(), Aquarium.block("white_aquarium_sand").defaultBlockState(), 3);
        a.place("tank_light", light);
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            a.use(light, Direction.UP);
            BlockState state = a.at(light);
            seen.add(state.getValue(TankLightBlock.MODE).getSerializedName() + " " + state.getLightEmission());
        }
        // Uses after placing step through on, off and night. Only on gives light in the daytime.
        assertEquals(List.of("on 15", "off 0", "night 0"), seen);
        assertEquals(List.of("Tank light: always on", "Tank light: off", "Tank light: on at night"), a.player.messages);
        // Placing used up the one light item, so all three mode changes were made empty-handed.
        assertTrue(a.player.getItemInHand(HAND).isEmpty());

        // In night mode the light turns on at time 13000 and off again at 0.
        a.level.setDayTime(13000);
        a.ticks(100);
        assertTrue(a.at(light).getValue(TankLightBlock.LIT));
        a.level.setDayTime(0);
        a.ticks(100);
        assertFalse(a.at(light).getValue(TankLightBlock.LIT));
    }
}
