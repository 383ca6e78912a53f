// Stand-in for Minecraft: the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid fluid, boolean isSource) {
    public static final FluidState EMPTY = new FluidState(null, false);
    public static final FluidState WATER_SOURCE = new FluidState(new Fluid("water"), true);

    public boolean isEmpty() {
        return fluid == null;
    }

    /** A fluid belongs to the tag of its own name. */
    public boolean is(TagKey<Fluid> tag) {
        return fluid != null && fluid.name().equals(tag.name());
    }
}
