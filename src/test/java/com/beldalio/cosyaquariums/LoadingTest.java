/*
 * Checks that, once an Aquarium is built, the game registries hold everything the mod adds. There
 * are 29 blocks, each with a block item of the same id, and three tool items. Each fish kind has
 * an entity type, a bagged item and exactly one biome spawn entry. The creative tab lists every
 * TAB item, with bagged fish once for each variant.
 */
package com.beldalio.cosyaquariums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

class LoadingTest {
    @Test
    void registersBlocksItemsFishAndTheTab() {
        // The instance is discarded; it is built only for the setup its constructor does before
        // the registries are read.
        new Aquarium();
        List<Identifier> blocks = BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.namespace().equals(CosyAquariums.MOD_ID)).toList();
        assertEquals(29, blocks.size());
        for (Identifier id : blocks) {
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            // The item that Item.BY_BLOCK maps the block to must be the very object registered
            // under the same id.
            assertSame(Item.BY_BLOCK.get(block), BuiltInRegistries.ITEM.getValue(id), id.toString());
        }
        for (String tool : new String[] {"fish_net", "fish_food", "cleaning_sponge"})
            assertEquals(tool, BuiltInRegistries.ITEM.getKey(BuiltInRegistries.ITEM.getValue(CosyAquariums.id(tool))).path());
        for (FishKind kind : FishKind.values()) {
            assertSame(kind.type, BuiltInRegistries.ENTITY_TYPE.getValue(CosyAquariums.id(kind.id)));
            assertSame(kind.bag, BuiltInRegistries.ITEM.getValue(CosyAquariums.id("bagged_" + kind.id)));
            // Exactly one spawn entry per fish type, so a kind registered twice or not at all
            // fails here.
            assertEquals(1, BiomeModifications.SPAWNS.stream().filter(s -> s.type() == kind.type).count());
        }

        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CosyAquariums.id("aquariums")).getDisplayItems();
        // Tab stacks are grouped by item, with each stack mapped to its BAG variant or to -1 when
        // it has no BAG component.
        Map<Item, List<Integer>> listed = tab.stream().collect(Collectors.groupingBy(ItemStack::getItem,
                Collectors.mapping(s -> s.has(CosyAquariums.BAG) ? s.get(CosyAquariums.BAG).variant() : -1, Collectors.toList())));
        // 43 distinct items in the tab, counting each bagged item once.
        assertEquals(43, listed.size());
        for (Item item : CosyAquariums.TAB)
            assertEquals(item instanceof BaggedFishItem ? List.of(0, 1, 2, 3) : List.of(-1), listed.get(item), item.toString());
    }
}
