// Stand-in for Minecraft: a readable level.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelReader extends BlockGetter {
    boolean isUnobstructed(Entity entity);

    int getMinY();
}
