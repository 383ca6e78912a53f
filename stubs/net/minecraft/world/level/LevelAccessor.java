// Stand-in for Minecraft: a level that can be read and ticked.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
    RandomSource getRandom();
}
