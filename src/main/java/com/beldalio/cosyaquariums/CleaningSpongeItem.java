/*
 * Sponge item that, on the server, asks Tanks.clean to clear algae from the tank around the
 * clicked glass and reports the outcome to the player.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * A cleaning sponge. Used on aquarium glass it wipes the algae off the tank,
 * losing one point of durability when something was cleaned.
 */
public class CleaningSpongeItem extends Item {
    public CleaningSpongeItem(Item.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        // Any other block passes, so the normal interaction runs.
        if (!(level.getBlockState(pos).getBlock() instanceof AquariumGlassBlock)) return InteractionResult.PASS;
        if (level instanceof ServerLevel server) {
            int cleaned = Tanks.clean(server, pos);
            // A count above zero plays the sounds. The durability cost and the message need a
            // player, so a use without a player costs no durability.
            if (cleaned > 0) {
                server.playSound(null, pos, SoundEvents.BRUSH_GENERIC, SoundSource.PLAYERS, 1, 1.2f);
                server.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 1.6f);
                if (ctx.getPlayer() != null) {
                    ctx.getItemInHand().hurtAndBreak(1, ctx.getPlayer(), ctx.getHand());
                    ctx.getPlayer().sendOverlayMessage(Component.translatable("message.cosyaquariums.sparkling"));
                }
            } else if (ctx.getPlayer() != null) {
                ctx.getPlayer().sendOverlayMessage(Component.translatable("message.cosyaquariums.already_clean"));
            }
        }
        // The client returns success without cleaning; the server does the work.
        return InteractionResult.SUCCESS;
    }
}
