/*
 * Bagged fish item bound to one FishKind; its BagData component supplies the fish's variant and
 * age. Used on an empty fish display, it stores the fish there. Used on or towards water, it calls
 * release, which spawns the CosyFish from the bag data unless twelve fish are already counted
 * nearby. The bag is consumed only on the server and only when the fish actually went somewhere.
 */
package com.beldalio.cosyaquariums;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A bagged fish. The variant and age ride along in {@link CosyAquariums#BAG},
 * and the tooltip is read from that.
 *
 * <p>It can be put into an empty {@link FishDisplayBlock} or released into water.
 */
public class BaggedFishItem extends Item {
    private final FishKind kind;

    public BaggedFishItem(Properties props, FishKind kind) {
        super(props);
        this.kind = kind;
    }

    public FishKind kind() {
        return kind;
    }

    /**
     * New bags start at age 0, which the tooltip's test does not treat as a baby.
     */
    public static ItemStack of(FishKind kind, int variant) {
        ItemStack stack = new ItemStack(kind.bag);
        stack.set(CosyAquariums.BAG, new BagData(variant, 0));
        return stack;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();

        // An empty fish display takes the fish.
        if (state.getBlock() instanceof FishDisplayBlock) {
            // An occupied display refuses the fish, so the bag is kept.
            if (FishDisplayBlock.fishIn(state) != null) return InteractionResult.PASS;
            if (!level.isClientSide()) {
                // A bag without data places variant 0 at age 0.
                FishDisplayBlock.putIn(level, pos, state, kind, stack.getOrDefault(CosyAquariums.BAG, BagData.DEFAULT));
                stack.consume(1, player);
            }
            return InteractionResult.SUCCESS;
        }

        // Otherwise release into water next to the clicked face, or in the clicked block.
        for (BlockPos water : new BlockPos[]{pos.relative(ctx.getClickedFace()), pos}) {
            if (level.getFluidState(water).is(FluidTags.WATER)) {
                return releaseResult(level, water, stack, player);
            }
        }
        return InteractionResult.PASS;
    }

    /** Releases the fish into the water the player is looking at. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Fluid.ANY lets the ray stop on a water surface instead of passing through to the block
        // below.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        if (hit.getType() == HitResult.Type.BLOCK && level.getFluidState(hit.getBlockPos()).is(FluidTags.WATER)) {
            return releaseResult(level, hit.getBlockPos(), player.getItemInHand(hand), player);
        }
        return InteractionResult.PASS;
    }

    private InteractionResult releaseResult(Level level, BlockPos waterPos, ItemStack stack, Player player) {
        // Success is returned even when release fails, so the use counts as handled but no bag is
        // consumed. The client never releases.
        if (level instanceof ServerLevel server && release(server, waterPos, stack, player) != null) {
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    /** Let the fish go; null (and not consuming the bag) if the tank is full or the fish could not be created. */
    public CosyFish release(ServerLevel level, BlockPos waterPos, ItemStack stack, Player player) {
        // Twelve or more fish counted around the water block's centre mean the tank is full.
        if (Tanks.countFish(level, Vec3.atCenterOf(waterPos)) >= Tanks.MAX_FISH) {
            if (player != null) player.sendOverlayMessage(Component.translatable("message.cosyaquariums.tank_full"));
            return null;
        }
        CosyFish fish = kind.type.create(level, EntitySpawnReason.BUCKET);
        // Creation can return null; the caller then keeps the bag.
        if (fish == null) return null;
        fish.loadFromBag(stack);
        // The fish appears centred, 0.3 above the water block's base, with a random yaw from 0 to
        // 360.
        fish.snapTo(waterPos.getX() + 0.5, waterPos.getY() + 0.3, waterPos.getZ() + 0.5, level.getRandom().nextFloat() * 360, 0);
        level.addFreshEntity(fish);
        level.playSound(null, waterPos, SoundEvents.BUCKET_EMPTY_FISH, SoundSource.NEUTRAL, 1, 1);
        level.sendParticles(ParticleTypes.SPLASH, waterPos.getX() + 0.5, waterPos.getY() + 0.8, waterPos.getZ() + 0.5, 8, 0.25, 0.1, 0.25, 0.1);
        return fish;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        BagData data = stack.getOrDefault(CosyAquariums.BAG, BagData.DEFAULT);
        tooltip.accept(Component.translatable("variant.cosyaquariums." + kind.id + "." + data.variant()).withStyle(ChatFormatting.GRAY));
        // A negative age marks a baby.
        if (data.age() < 0) {
            tooltip.accept(Component.translatable("tooltip.cosyaquariums.baby").withStyle(ChatFormatting.GRAY));
        }
    }
}
