// Stand-in for Minecraft: the game's own items that the mod uses.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    /**
     * These items are made but never put in a registry, unlike Minecraft's.
     */
    public static final Item BUCKET = new BucketItem(props("bucket").stacksTo(16));
    public static final Item WATER_BUCKET = new BucketItem(props("water_bucket").stacksTo(1));

    private Items() {}

    private static Item.Properties props(String name) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name)));
    }
}
