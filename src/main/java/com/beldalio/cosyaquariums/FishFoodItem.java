/*
 * Fish food that sprinkles at a point, either a clicked block face or a point in view, and hands
 * it to Feeding.feed. One item is used up only on the server and only when some creature
 * responded.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FishFoodItem extends Item {

    public FishFoodItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        // Uses the center of the block next to the clicked face, so clicking a tank wall or floor
        // feeds the space on that side.
        Vec3 at = Vec3.atCenterOf(ctx.getClickedPos().relative(ctx.getClickedFace()));
        return sprinkle(ctx.getLevel(), ctx.getPlayer(), ctx.getItemInHand(), at);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Fluid.ANY stops the ray at water too, so aiming at a surface feeds there; on a miss the
        // point is three blocks ahead of the eyes.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        Vec3 at = hit.getType() == HitResult.Type.BLOCK
                ? hit.getLocation()
                : player.getEyePosition().add(player.getLookAngle().scale(3.0));
        return sprinkle(level, player, player.getItemInHand(hand), at);
    }

    private static InteractionResult sprinkle(Level level, Player player, ItemStack stack, Vec3 at) {
        // The server does the feeding and reports PASS when nothing was near; the client always
        // reports SUCCESS without feeding.
        if (level instanceof ServerLevel sl) {
            if (Feeding.feed(sl, player, at) > 0) {
                stack.consume(1, player);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.SUCCESS;
    }
}
