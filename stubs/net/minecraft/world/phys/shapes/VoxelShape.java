// Stand-in for Minecraft: a block's shape, one box in block units, or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB box) {
    public boolean isEmpty() {
        return box == null;
    }
}
