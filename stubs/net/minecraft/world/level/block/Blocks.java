// Stand-in for Minecraft: the game's own blocks that the mod uses: air, a source of water, and stone.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    public static final Block AIR = register(of("air").noCollision().replaceable(), Block::new);
    /**
     * Water here is a plain block whose every state is a water source, not Minecraft's liquid
     * block with a level property.
     */
    public static final Block WATER = register(of("water").noCollision().replaceable(), p -> new Block(p) {
        @Override
        protected FluidState getFluidState(BlockState state) {
            return FluidState.WATER_SOURCE;
        }
    });
    public static final Block STONE = register(of("stone"), Block::new);

    private Blocks() {}

    private static BlockBehaviour.Properties of(String name) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
    }

    private static Block register(BlockBehaviour.Properties properties, Function<BlockBehaviour.Properties, Block> factory) {
        return Registry.register(BuiltInRegistries.BLOCK, properties.id, factory.apply(properties));
    }
}
