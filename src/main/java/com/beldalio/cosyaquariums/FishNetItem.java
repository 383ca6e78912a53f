/*
 * Fish net that catches a living CosyFish when used on it. On the server the fish becomes a bag
 * item that goes to the player or drops at their feet, and the net takes one point of wear.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class FishNetItem extends Item {

    public FishNetItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // Other mobs and dead fish are passed on to other handlers.
        if (!(target instanceof CosyFish fish) || !fish.isAlive()) {
            return InteractionResult.PASS;
        }
        // The client only reports SUCCESS; the catch and the wear happen on the server.
        if (player.level() instanceof ServerLevel sl) {
            catchFish(sl, player, fish);
            stack.hurtAndBreak(1, player, hand);
        }
        return InteractionResult.SUCCESS;
    }

    /** Bags the fish, keeping its age, variant and name, and gives the bag to the player or drops it at their feet. */
    public static ItemStack catchFish(ServerLevel level, Player player, CosyFish fish) {
        ItemStack bag = fish.toBag();
        level.sendParticles(ParticleTypes.SPLASH, fish.getX(), fish.getY() + 0.3, fish.getZ(),
                8, 0.2, 0.1, 0.2, 0.1);
        level.playSound(null, fish.blockPosition(), SoundEvents.BUCKET_FILL_FISH, SoundSource.PLAYERS, 1.0F, 1.0F);
        // The fish is removed only after toBag has read its data.
        fish.discard();
        // The player gets a copy, and when the inventory cannot take it a fresh copy drops at the
        // player's block, so the returned stack is never the one handed out.
        if (!player.addItem(bag.copy())) {
            Block.popResource(level, player.blockPosition(), bag.copy());
        }
        return bag;
    }
}
