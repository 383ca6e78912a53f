/*
 * A lamp block whose state holds a mode and a lit flag, and light maps the flag to light level 15
 * or 0. In night mode a scheduled tick runs every CHECK_EVERY game ticks and sets lit to match
 * whether it is dark outside. Each tick schedules the next only while the mode is still night, so
 * leaving night mode ends the loop. Clicking on the server steps through the modes, sets lit for
 * the new mode at once, plays a click and shows a translated overlay message.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A small lamp with three modes — follow night, always on, always off. Click to switch. */
public class TankLightBlock extends Block {

    public enum Mode implements StringRepresentable {
        /**
         * Declaration order is the click order, because useWithoutItem steps by ordinal: NIGHT,
         * ON, OFF, then back to NIGHT. Each serialized name is stored in the "mode" state value
         * and is also used to build the overlay message key.
         */
        NIGHT("night"), ON("on"), OFF("off");

        private final String name;

        Mode(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }
    }

    public static final EnumProperty<Mode> MODE = EnumProperty.create("mode", Mode.class);
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    private static final VoxelShape SHAPE = Block.box(1, 0, 1, 15, 3, 15);
    /**
     * Game ticks between darkness checks: 100 ticks, which is 5 seconds at the standard 20 ticks
     * per second.
     */
    private static final int CHECK_EVERY = 100;

    public TankLightBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(MODE, Mode.NIGHT).setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MODE, LIT);
    }

    /** Emitted light level: full when lit, none otherwise. */
    public static int light(BlockState state) {
        return state.getValue(LIT) ? 15 : 0;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // The mode stays at the default NIGHT, so lit is set from the current darkness right away
        // instead of waiting up to CHECK_EVERY ticks for the first check.
        return defaultBlockState().setValue(LIT, ctx.getLevel().isDarkOutside());
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        // setBlock on this same block, as done by tick and useWithoutItem, also calls onPlace; the
        // oldState check means only a real placement starts the tick loop, and those other paths
        // schedule their own ticks.
        if (state.getValue(MODE) == Mode.NIGHT && !oldState.is(this)) {
            level.scheduleTick(pos, this, CHECK_EVERY);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Returning without scheduling another tick ends the loop for the on and off modes.
        if (state.getValue(MODE) != Mode.NIGHT) {
            return; // forced modes hold still
        }
        boolean dark = level.isDarkOutside();
        if (dark != state.getValue(LIT)) {
            level.setBlock(pos, state.setValue(LIT, dark), Block.UPDATE_ALL);
        }
        // A single scheduled tick fires once, so it is rescheduled every time to keep checking.
        level.scheduleTick(pos, this, CHECK_EVERY);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (level instanceof ServerLevel serverLevel) {
            // Wraps around to the first constant: from OFF (ordinal 2), (2 + 1) % 3 = 0 gives
            // NIGHT.
            Mode next = Mode.values()[(state.getValue(MODE).ordinal() + 1) % Mode.values().length];
            boolean lit = switch (next) {
                case NIGHT -> serverLevel.isDarkOutside();
                case ON -> true;
                case OFF -> false;
            };
            serverLevel.setBlock(pos, state.setValue(MODE, next).setValue(LIT, lit), Block.UPDATE_ALL);
            // The setBlock above replaces this block with itself, so onPlace skips its schedule
            // and the tick loop has to be restarted here.
            if (next == Mode.NIGHT) {
                serverLevel.scheduleTick(pos, this, CHECK_EVERY);
            }
            // The pitch is higher (1.4) when the new mode leaves the lamp lit and 1.0 when it is
            // dark.
            serverLevel.playSound(null, pos, SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 0.4F, lit ? 1.4F : 1.0F);
            player.sendOverlayMessage(Component.translatable("message.cosyaquariums.light_" + next.getSerializedName()));
        }
        // Returned on both client and server, but only the server branch changes the block.
        return InteractionResult.SUCCESS;
    }
}
