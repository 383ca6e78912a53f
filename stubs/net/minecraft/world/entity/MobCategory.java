// Stand-in for Minecraft: spawn groups.
package net.minecraft.world.entity;

public enum MobCategory {
    WATER_AMBIENT, MISC
}
