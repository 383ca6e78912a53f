/*
 * Tank decor: corals and plants (SOFT), the bubbler (BUBBLER) and ornaments (ORNAMENT). Each keeps
 * its own shape and a waterlogged flag, which placing into water sets and Tanks.fill and
 * Tanks.drain switch; while waterlogged the block holds water, so fish and algae find it. A
 * waterlogged bubbler sends up bubbles every BUBBLE_EVERY game ticks through a scheduled tick that
 * reschedules itself only while it stays under water.
 */
package com.beldalio.cosyaquariums;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Decor for the inside of a tank; it can stand in the tank's water. */
public class DecorBlock extends Block {
    public enum Kind { SOFT, BUBBLER, ORNAMENT }

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /** Game ticks between two bursts of bubbles: one second at 20 ticks per second. */
    private static final int BUBBLE_EVERY = 20;

    private final VoxelShape shape;
    private final Kind kind;

    public DecorBlock(BlockBehaviour.Properties props, VoxelShape shape, Kind kind) {
        super(props);
        this.shape = shape;
        this.kind = kind;
        registerDefaultState(stateDefinition.any().setValue(WATERLOGGED, false));
    }

    /** The decor block item, with a tooltip on how to use it. */
    public static class DecorItem extends BlockItem {
        public DecorItem(Block block, Item.Properties props) {
            super(block, props);
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
            tooltip.accept(Component.translatable("tooltip.cosyaquariums.decor_how").withStyle(ChatFormatting.GRAY));
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Placed into water, the decor takes the water in.
        return defaultBlockState().setValue(WATERLOGGED, ctx.getLevel().getFluidState(ctx.getClickedPos()).is(FluidTags.WATER));
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // A bubbler that has just come under water, by placing or by a fill, starts bubbling.
        boolean wasWet = oldState.is(this) && oldState.getValue(WATERLOGGED);
        if (kind == Kind.BUBBLER && state.getValue(WATERLOGGED) && !wasWet) {
            level.scheduleTick(pos, this, BUBBLE_EVERY);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A drained bubbler stops; the next fill starts it again through onPlace.
        if (!state.getValue(WATERLOGGED)) return;
        bubbles(level, pos, 6);
        level.scheduleTick(pos, this, BUBBLE_EVERY);
    }

    /** Bubbles rising from the top of the block. */
    static void bubbles(ServerLevel level, BlockPos pos, int count) {
        level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, count, 0.15, 0.1, 0.15, 0.05);
    }
}
