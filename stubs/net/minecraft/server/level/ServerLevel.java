// Stand-in for Minecraft: the server's level, which runs scheduled ticks, random ticks and entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** Random ticks per 4096 blocks each game tick, as the game rule of that name. */
    public int randomTickSpeed = 3;
    private long gameTime;
    private final List<Scheduled> scheduled = new ArrayList<>();

    private record Scheduled(BlockPos pos, Block block, long due) {}

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (scheduled.stream().noneMatch(s -> s.pos.equals(pos) && s.block == block)) scheduled.add(new Scheduled(pos, block, gameTime + delay));
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // Only logged here; the game sends them and returns the number of players reached.
        shown.add(type.name() + " x" + count + " at " + new Vec3(x, y, z));
        return count;
    }

    /** One game tick: due block ticks, random block ticks, then every entity. */
    public void tick() {
        gameTime++;
        dayTime++;
        List<Scheduled> due = scheduled.stream().filter(s -> s.due <= gameTime).toList();
        scheduled.removeAll(due);
        for (Scheduled s : due) {
            BlockState state = getBlockState(s.pos);
            if (state.is(s.block)) state.tick(this, s.pos, random);
        }
        for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
            BlockState state = getBlockState(pos);
            // Each block gets chance randomTickSpeed/4096 here; the game ticks randomTickSpeed
            // random positions per 16-block section, the same on average.
            if (state.isRandomlyTicking() && random.nextInt(4096) < randomTickSpeed) state.randomTick(this, pos, random);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }
}
