// Stand-in for Minecraft: what a bucket turns into once emptied.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class BucketItem extends Item {
    public BucketItem(Properties properties) {
        super(properties);
    }

    /** An empty bucket, unless the player has infinite materials and keeps the full one. */
    public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
        return player != null && player.hasInfiniteMaterials() ? stack : new ItemStack(Items.BUCKET);
    }
}
