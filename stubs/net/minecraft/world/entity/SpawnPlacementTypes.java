// Stand-in for Minecraft: where natural spawns are placed.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
    IN_WATER
}
