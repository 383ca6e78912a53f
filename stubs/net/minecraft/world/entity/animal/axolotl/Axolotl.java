// Stand-in for Minecraft: the game's axolotl.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/**
 * Abstract here, unlike the game's class.
 */
public abstract class Axolotl extends Animal {
    protected Axolotl(EntityType<? extends Axolotl> type, Level level) {
        super(type, level);
    }
}
