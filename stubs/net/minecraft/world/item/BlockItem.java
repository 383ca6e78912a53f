// Stand-in for Minecraft: an item that places its block where it is used.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public void registerBlocks(Map<Block, Item> map, Item item) {
        map.put(block, item);
    }

    /** Places the block in the clicked block if it can be replaced, else on the clicked face. */
    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        BlockPlaceContext place = new BlockPlaceContext(ctx);
        if (!place.getLevel().getBlockState(place.getClickedPos()).canBeReplaced()) return InteractionResult.PASS;
        BlockState state = block.getStateForPlacement(place);
        if (state == null) return InteractionResult.PASS;
        place.getLevel().setBlock(place.getClickedPos(), state, Block.UPDATE_ALL);
        ctx.getItemInHand().consume(1, ctx.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
