/*
 * A treasure chest ornament whose lid opens and shuts when a player uses it with an empty hand.
 * Being decor, tanks fill around it and waterlog it; opened under water it lets out bubbles.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A treasure chest for the tank floor. Click to open or shut its lid. */
public class TreasureChestBlock extends DecorBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public TreasureChestBlock(BlockBehaviour.Properties props, VoxelShape shape) {
        super(props, shape, Kind.ORNAMENT);
        registerDefaultState(defaultBlockState().setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(OPEN);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server changes the block; both sides report success.
        if (level instanceof ServerLevel server) {
            boolean open = !state.getValue(OPEN);
            server.setBlock(pos, state.setValue(OPEN, open), Block.UPDATE_ALL);
            server.playSound(null, pos, open ? SoundEvents.CHEST_OPEN : SoundEvents.CHEST_CLOSE, SoundSource.BLOCKS, 0.5F, 1.0F);
            if (open && state.getValue(WATERLOGGED)) {
                bubbles(server, pos, 12);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
