// Stand-in for Minecraft: a fluid, known by its name.
package net.minecraft.world.level.material;

public record Fluid(String name) {
    /** The fluid's still source state. */
    public FluidState getSource(boolean falling) {
        return new FluidState(this, true);
    }
}
