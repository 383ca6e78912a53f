// Stand-in for Minecraft: the keys of the block sound sets that the mod names.
package net.minecraft.world.level.block.sounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BlockSoundSets {
    public static final ResourceKey<BlockSoundSet> GLASS = key("glass");
    public static final ResourceKey<BlockSoundSet> LANTERN = key("lantern");
    public static final ResourceKey<BlockSoundSet> SAND = key("sand");
    public static final ResourceKey<BlockSoundSet> GRAVEL = key("gravel");
    public static final ResourceKey<BlockSoundSet> CORAL_BLOCK = key("coral_block");
    public static final ResourceKey<BlockSoundSet> WET_GRASS = key("wet_grass");
    public static final ResourceKey<BlockSoundSet> STONE = key("stone");
    public static final ResourceKey<BlockSoundSet> WOOD = key("wood");

    private BlockSoundSets() {}

    private static ResourceKey<BlockSoundSet> key(String name) {
        return ResourceKey.create(Registries.BLOCK_SOUND_SET, Identifier.withDefaultNamespace(name));
    }
}
