// Stand-in for Minecraft: the game's tadpole.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Abstract here; the game's isn't.
 */
public abstract class Tadpole extends Mob {
    protected Tadpole(EntityType<? extends Tadpole> type, Level level) {
        super(type, level);
    }
}
