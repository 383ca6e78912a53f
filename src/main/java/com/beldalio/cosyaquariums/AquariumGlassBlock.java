/*
 * Aquarium glass block that records, in six boolean state flags, which neighbours are also
 * aquarium glass, and raises an algae level from 0 to 3 on random ticks while it touches water. A
 * bucket used on the glass goes through Tanks.interior to find the enclosed cells. Tanks.fill or
 * Tanks.drain then changes those cells, and overlay messages cover the failure cases. When a glass
 * block is removed and not replaced by glass, persistent cosy fish near it become dropped bagged
 * fish. The connection flags are set on placement, corrected in onPlace and kept current one side
 * at a time by updateShape.
 */
package com.beldalio.cosyaquariums;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The tank glass. It connects to neighbouring aquarium glass and grows algae
 * while it touches water.
 *
 * <p>Water and empty buckets used on the glass fill or drain the
 * {@link Tanks interior} the glass encloses.
 */
public class AquariumGlassBlock extends TransparentBlock {
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;
    /**
     * Algae level runs from 0 (clean) to 3. It only rises through randomTick, and once it reaches
     * 3 the block stops random ticking.
     */
    public static final IntegerProperty ALGAE = IntegerProperty.create("algae", 0, 3);

    /**
     * Starts unconnected and clean; the real connection flags are filled in on placement.
     */
    public AquariumGlassBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any()
                .setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false)
                .setValue(WEST, false).setValue(UP, false).setValue(DOWN, false)
                .setValue(ALGAE, 0));
    }

    /** The glass block item, with a tooltip on how to use it. */
    public static class GlassItem extends BlockItem {
        public GlassItem(Block block, Item.Properties props) {
            super(block, props);
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
            tooltip.accept(Component.translatable("tooltip.cosyaquariums.glass_how").withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, ALGAE);
    }

    /**
     * Maps a direction to its connection property. The switch covers all six Direction values, so
     * every direction has a flag.
     */
    public static BooleanProperty side(Direction dir) {
        return switch (dir) {
            case NORTH -> NORTH;
            case EAST -> EAST;
            case SOUTH -> SOUTH;
            case WEST -> WEST;
            case UP -> UP;
            case DOWN -> DOWN;
        };
    }

    /** Sets each side to whether aquarium glass is next to it. */
    public static BlockState connected(BlockState state, LevelReader level, BlockPos pos) {
        // Checks all six neighbours and overwrites every flag, so stale flags carried in by the
        // passed-in state are replaced.
        for (Direction d : Direction.values()) {
            boolean wall = level.getBlockState(pos.relative(d)).getBlock() instanceof AquariumGlassBlock;
            state = state.setValue(side(d), wall);
        }
        return state;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        return connected(defaultBlockState(), ctx.getLevel(), ctx.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighbourPos, BlockState neighbour, RandomSource random) {
        // Only the side facing the changed neighbour is recomputed; the other five flags and the
        // algae level stay as they were.
        return state.setValue(side(dir), neighbour.getBlock() instanceof AquariumGlassBlock);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Recomputes the flags for placements that do not go through getStateForPlacement. Block
        // states with equal values are shared instances, so the reference test detects a real
        // change and avoids a needless second setBlock.
        BlockState connected = connected(state, level, pos);
        if (connected != state) {
            level.setBlock(pos, connected, Block.UPDATE_CLIENTS);
        }
    }

    @Override
    protected boolean skipRendering(BlockState state, BlockState neighbour, Direction dir) {
        // Faces between two glass blocks are not drawn, so a wall of glass shows no inner seams.
        return neighbour.getBlock() instanceof AquariumGlassBlock || super.skipRendering(state, neighbour, dir);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Ticking stops once algae reaches 3, the property's maximum, so the increment in
        // randomTick never goes past it.
        return state.getValue(ALGAE) < 3;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each random tick has a 1 in 6 chance. With water beside it, algae goes up by one; for
        // example 2 becomes 3, after which ticking stops.
        if (random.nextInt(6) == 0 && touchesWater(level, pos)) {
            level.setBlock(pos, state.setValue(ALGAE, state.getValue(ALGAE) + 1), Block.UPDATE_CLIENTS);
        }
    }

    /** True when any neighbouring block holds water. */
    public static boolean touchesWater(LevelReader level, BlockPos pos) {
        for (Direction d : Direction.values()) {
            // The fluid state is read rather than the block, so any neighbour holding water
            // counts, including a waterlogged block.
            if (level.getFluidState(pos.relative(d)).is(FluidTags.WATER)) return true;
        }
        return false;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        boolean water = stack.is(Items.WATER_BUCKET);
        boolean empty = stack.is(Items.BUCKET);
        // Anything other than a water bucket or an empty bucket falls through to the normal
        // interaction.
        if (!water && !empty) return InteractionResult.TRY_WITH_EMPTY_HAND;

        // The face opposite the clicked one points into the tank.
        List<BlockPos> cells = Tanks.interior(level, pos, hit.getDirection().getOpposite(), player);
        if (cells == null) {
            // With no horizontal glass neighbour the glass counts as a lone pane; up and down
            // links are ignored here. Otherwise a second lookup without the player decides the
            // message: if it finds cells, the player is told to stand outside, and if it still
            // finds none, the tank leaks.
            boolean alone = !state.getValue(NORTH) && !state.getValue(EAST) && !state.getValue(SOUTH) && !state.getValue(WEST);
            List<BlockPos> peek = alone || player == null ? null : Tanks.interior(level, pos, hit.getDirection().getOpposite(), null);
            tell(player, alone ? "message.cosyaquariums.lonely_glass"
                    : peek != null ? "message.cosyaquariums.stand_outside"
                    : "message.cosyaquariums.leak");
            return InteractionResult.SUCCESS;
        }

        if (water) {
            // The client only reports success; filling, the sound and the bucket swap happen on
            // the server.
            if (level.isClientSide()) return InteractionResult.SUCCESS;
            // A return of 0 means no cell changed, so the water bucket is kept.
            if (Tanks.fill(level, cells) == 0) {
                tell(player, "message.cosyaquariums.already_full");
                return InteractionResult.SUCCESS;
            }
            level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1, 1);
            splash((ServerLevel) level, cells);
            // getEmptySuccessItem hands back an empty bucket, or leaves the water bucket for
            // players with infinite materials.
            player.setItemInHand(hand, BucketItem.getEmptySuccessItem(stack, player));
            return InteractionResult.SUCCESS;
        }

        // Checked on both sides so client and server return the same result; tell only sends the
        // message on the server.
        if (Tanks.hasFish(level, cells)) {
            tell(player, "message.cosyaquariums.fish_inside");
            return InteractionResult.SUCCESS;
        }
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Nothing was drained: PASS lets other handling run, and the bucket stays empty.
        if (Tanks.drain(level, cells) == 0) return InteractionResult.PASS;
        level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1, 1);
        ItemStack full = new ItemStack(Items.WATER_BUCKET);
        // Players with infinite materials keep their empty bucket and get no water bucket. With a
        // stack of buckets, one is used up and the water bucket goes to the inventory, or is
        // dropped at the player's feet when it does not fit.
        if (!player.hasInfiniteMaterials()) {
            stack.shrink(1);
            if (stack.isEmpty()) player.setItemInHand(hand, full);
            else if (!player.addItem(full)) Block.popResource(level, player.blockPosition(), full);
        }
        return InteractionResult.SUCCESS;
    }

    private static void tell(Player player, String key) {
        // Skips a null player and the client side, so each message is sent once, from the server.
        if (player != null && !player.level().isClientSide()) player.sendOverlayMessage(Component.translatable(key));
    }

    private static void splash(ServerLevel level, List<BlockPos> cells) {
        // Finds the highest layer of cells, then puts splash particles on at most 16 cells in it.
        // For a 5x5 top layer of 25 cells, shown runs 0 to 15 and the last 9 cells get none.
        int top = Integer.MIN_VALUE;
        for (BlockPos p : cells) top = Math.max(top, p.getY());
        int shown = 0;
        for (BlockPos p : cells) {
            if (p.getY() == top && shown++ < 16) {
                level.sendParticles(ParticleTypes.SPLASH, p.getX() + 0.5, p.getY() + 0.9, p.getZ() + 0.5, 4, 0.3, 0.05, 0.3, 0.1);
            }
        }
    }

    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        super.affectNeighborsAfterRemoval(state, level, pos, movedByPiston);
        // A state change that keeps the glass, such as a new algae level, also ends up here; only
        // a real removal frees the fish.
        if (level.getBlockState(pos).getBlock() instanceof AquariumGlassBlock) return; // still a wall
        // The one-block box grows by 1.5 on each side, giving a 4x4x4 box centred on the removed
        // glass.
        popTankFish(level, new AABB(pos).inflate(1.5));
    }

    /**
     * Turns the living persistent cosy fish in the area into dropped bagged fish.
     * @return how many fish were bagged
     */
    public static int popTankFish(ServerLevel level, AABB area) {
        int n = 0;
        // Only living fish that require persistence are bagged.
        for (CosyFish fish : level.getEntitiesOfClass(CosyFish.class, area, f -> f.isAlive() && f.isPersistenceRequired())) {
            // Each bag spawns 0.2 above its fish with the usual pickup delay, and only then is the
            // fish removed.
            ItemEntity bag = new ItemEntity(level, fish.getX(), fish.getY() + 0.2, fish.getZ(), fish.toBag());
            bag.setDefaultPickUpDelay();
            level.addFreshEntity(bag);
            level.sendParticles(ParticleTypes.SPLASH, fish.getX(), fish.getY() + 0.2, fish.getZ(), 6, 0.2, 0.1, 0.2, 0.1);
            fish.discard();
            n++;
        }
        // One sound plays for the whole batch, at the area's centre, and none when no fish was
        // found.
        if (n > 0) level.playSound(null, BlockPos.containing(area.getCenter()), SoundEvents.BUCKET_FILL_FISH, SoundSource.BLOCKS, 1, 1);
        return n;
    }
}
