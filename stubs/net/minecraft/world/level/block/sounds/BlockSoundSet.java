// Stand-in for Minecraft: a set of block sounds, known here only by its key.
package net.minecraft.world.level.block.sounds;

public final class BlockSoundSet {
    private BlockSoundSet() {}
}
