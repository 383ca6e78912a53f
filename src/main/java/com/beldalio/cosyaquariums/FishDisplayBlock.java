/*
 * A fish display (fishbowl, wall aquarium, coffee-table tank, pet-shop counter) that holds at most
 * one fish, kept in its state as the kind's 1-based display index (0 when empty) and the variant.
 * A bagged fish used on an empty display goes in through putIn; used with an empty hand, the fish
 * comes back out as a bag of its kind and variant, into the inventory or dropped when that is
 * full.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A small display that shows one fish. */
public class FishDisplayBlock extends Block {
    /** FishKind.displayIndex of the fish inside, 0 when empty. */
    public static final IntegerProperty FISH = IntegerProperty.create("fish", 0, FishKind.values().length);
    public static final IntegerProperty VARIANT = IntegerProperty.create("variant", 0, FishKind.VARIANTS - 1);

    private final VoxelShape shape;

    public FishDisplayBlock(BlockBehaviour.Properties props, VoxelShape shape) {
        super(props);
        this.shape = shape;
        registerDefaultState(stateDefinition.any().setValue(FISH, 0).setValue(VARIANT, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FISH, VARIANT);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape;
    }

    /** The fish in the display, or null when it is empty. */
    public static FishKind fishIn(BlockState state) {
        return FishKind.byDisplayIndex(state.getValue(FISH));
    }

    /** Puts the fish from a bag into the display; the caller uses up the bag. */
    public static void putIn(Level level, BlockPos pos, BlockState state, FishKind kind, BagData data) {
        // floorMod keeps a variant from an unchecked source in 0 to 3, as CosyFish does.
        int variant = Math.floorMod(data.variant(), FishKind.VARIANTS);
        level.setBlock(pos, state.setValue(FISH, kind.displayIndex()).setValue(VARIANT, variant), Block.UPDATE_ALL);
        level.playSound(null, pos, SoundEvents.BUCKET_EMPTY_FISH, SoundSource.BLOCKS, 1, 1);
    }

    /** Only an empty hand takes the fish out; a held item, such as a second bag, gets its own use. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return stack.isEmpty() ? InteractionResult.TRY_WITH_EMPTY_HAND : InteractionResult.PASS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        FishKind kind = fishIn(state);
        // An empty display lets the normal interaction run.
        if (kind == null) return InteractionResult.PASS;
        if (level instanceof ServerLevel server) {
            ItemStack bag = BaggedFishItem.of(kind, state.getValue(VARIANT));
            if (!player.addItem(bag)) Block.popResource(server, player.blockPosition(), bag);
            server.setBlock(pos, state.setValue(FISH, 0).setValue(VARIANT, 0), Block.UPDATE_ALL);
            server.playSound(null, pos, SoundEvents.BUCKET_FILL_FISH, SoundSource.BLOCKS, 1, 1);
        }
        return InteractionResult.SUCCESS;
    }
}
