// Stand-in for Minecraft: the game's fluids that the mod uses.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid WATER = FluidState.WATER_SOURCE.fluid();

    private Fluids() {}
}
