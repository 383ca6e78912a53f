// Stand-in for Minecraft: a level that really holds blocks and entities. Setting a block calls the
// old block's affectNeighborsAfterRemoval, the new one's onPlace and each neighbour's updateShape.
// Particles and sounds are kept as lines of text in shown and played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    private static final Direction[][] FACES = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<Player> players = new ArrayList<>();
    protected final RandomSource random = new RandomSource(42);
    protected long dayTime;
    public final List<String> shown = new ArrayList<>();
    public final List<String> played = new ArrayList<>();

    public abstract boolean isClientSide();

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Flags are only handed on to the recursive calls. Every change updates the shapes of all six
     * neighbours, with no neighborChanged calls and no client updates, unlike Minecraft, which
     * acts on the flags.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
        state.onPlace(this, pos, old, false);
        for (Direction d : Direction.values()) {
            BlockPos next = pos.relative(d);
            BlockState neighbour = getBlockState(next);
            BlockState updated = neighbour.updateShape(this, this, next, d.getOpposite(), pos, getBlockState(pos), random);
            if (updated != neighbour) setBlock(next, updated, flags);
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        // The drop argument is ignored: nothing drops and no break effect plays, unlike Minecraft.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof Player player) players.add(player);
        else entities.add(entity);
        return true;
    }

    public List<Player> players() {
        return players;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (List<? extends Entity> list : List.of(entities, players))
            for (Entity e : list)
                if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    /**
     * A negative distance finds no one here, and spectators are not skipped. In Minecraft a
     * negative distance means no limit.
     */
    public Player getNearestPlayer(Entity from, double distance) {
        return players.stream().filter(p -> p.position().distanceTo(from.position()) <= distance)
                .min(Comparator.comparingDouble(p -> p.position().distanceTo(from.position()))).orElse(null);
    }

    /** Night runs from time 13000 to 23000 of each 24000-tick day. */
    public boolean isDarkOutside() {
        long t = dayTime % 24000;
        return t >= 13000 && t < 23000;
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    @Override
    public int getMinY() {
        return -64;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        played.add(sound.name() + " at " + new Vec3(x, y, z));
    }

    /** The boxes of the blocks that collide with the given box. */
    public List<AABB> getBlockCollisions(AABB box) {
        List<AABB> walls = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            VoxelShape shape = getBlockState(p).getCollisionShape(this, p);
            AABB wall = shape.isEmpty() ? null : shape.box().move(p.getX(), p.getY(), p.getZ());
            if (wall != null && wall.intersects(box)) walls.add(wall);
        }
        return walls;
    }

    @Override
    public boolean isUnobstructed(Entity entity) {
        return getBlockCollisions(entity.getBoundingBox()).isEmpty();
    }

    /** The first block shape, or fluid when the context asks for it, that the ray meets. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 ray = ctx.to().subtract(ctx.from());
        // A miss always reports UP as its face; Minecraft takes the face from the direction of the
        // ray.
        BlockHitResult best = BlockHitResult.miss(ctx.to(), Direction.UP, BlockPos.containing(ctx.to()));
        double bestT = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(ctx.from()), BlockPos.containing(ctx.to()))) {
            BlockState state = getBlockState(p);
            boolean fluid = ctx.fluid() == ClipContext.Fluid.ANY && !state.getFluidState().isEmpty()
                    || ctx.fluid() == ClipContext.Fluid.SOURCE_ONLY && state.getFluidState().isSource();
            // A fluid always counts as a full cube here, whatever its height; only one box of each
            // block shape is tested.
            VoxelShape shape = fluid ? new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)) : state.getShape(this, p);
            if (shape.isEmpty()) continue;
            double[] hit = intersect(ctx.from(), ray, shape.box().move(p.getX(), p.getY(), p.getZ()));
            if (hit != null && hit[0] < bestT) {
                bestT = hit[0];
                int axis = (int) hit[1];
                Direction face = axis < 0 ? Direction.UP : FACES[axis][(axis == 0 ? ray.x : axis == 1 ? ray.y : ray.z) > 0 ? 1 : 0];
                best = new BlockHitResult(ctx.from().add(ray.scale(hit[0])), face, p, false);
            }
        }
        return best;
    }

    /** Where along the ray (0 to 1) it enters the box, and across which axis; null if it misses. */
    private static double[] intersect(Vec3 from, Vec3 ray, AABB box) {
        double[] o = {from.x, from.y, from.z}, v = {ray.x, ray.y, ray.z};
        double near = 0, far = 1;
        int axis = -1;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(v[a]) < 1.0E-9) {
                if (o[a] < box.min(a) || o[a] > box.max(a)) return null;
                continue;
            }
            double t1 = (box.min(a) - o[a]) / v[a], t2 = (box.max(a) - o[a]) / v[a];
            if (Math.min(t1, t2) > near) {
                near = Math.min(t1, t2);
                axis = a;
            }
            far = Math.min(far, Math.max(t1, t2));
            if (near > far) return null;
        }
        return new double[]{near, axis};
    }
}
