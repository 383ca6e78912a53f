// Stand-in for Minecraft: map colours of blocks.
package net.minecraft.world.level.material;

public enum MapColor {
    NONE, SAND, STONE, COLOR_PINK
}
