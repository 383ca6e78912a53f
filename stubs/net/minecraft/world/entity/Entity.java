// Stand-in for Minecraft: a thing in a level with a position, a box sized by its type, a movement
// that block boxes stop, and water found from the level's fluids.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final double RAD = Math.PI / 180.0;
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private double x, y, z;
    private AABB box;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, removed;
    private Component customName;
    public int tickCount;
    public boolean horizontalCollision, verticalCollision, needsSync;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = new RandomSource(level.getRandom().nextLong());
        SynchedEntityData.Builder data = new SynchedEntityData.Builder();
        defineSynchedData(data);
        this.entityData = data.build();
        setPos(0, 0, 0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}

    /**
     * Only subclass data is saved here; the game also writes position, motion, rotation and custom
     * name, which load reads back.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        double r = type.getWidth() / 2.0;
        box = new AABB(x - r, y, z - r, x + r, y + type.getHeight(), z + r);
    }

    public void snapTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return box; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public float getYRot() { return yRot; }
    public void setYRot(float yaw) { yRot = yaw; }
    public float getXRot() { return xRot; }
    public void setXRot(float pitch) { xRot = pitch; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isSpectator() { return false; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isPushedByFluid() { return true; }
    protected SoundEvent getSwimSound() { return null; }
    protected MovementEmission getMovementEmission() { return MovementEmission.ALL; }

    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) {
        return false;
    }

    /** The direction the entity looks in, from its yaw and pitch. */
    public Vec3 getLookAngle() {
        double cosPitch = Math.cos(xRot * RAD);
        return new Vec3(-Math.sin(yRot * RAD) * cosPitch, -Math.sin(xRot * RAD), Math.cos(yRot * RAD) * cosPitch);
    }

    public void tick() {
        // Only counts here; the game's tick also updates fluid contact and fire.
        tickCount++;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only removal counts here and the source is ignored; the game also checks the
        // invulnerable flag and fire and fall immunity.
        return removed;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL here; the game uses the entity's own sound source and stays quiet for
        // silent entities.
        level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    /** Whether any block the box is in holds water. */
    public boolean isInWater() {
        // Recomputed per call from whole blocks here; the game reads a flag set each tick that
        // counts water only below its surface.
        AABB b = box.inflate(-0.001);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(b.minX, b.minY, b.minZ), BlockPos.containing(b.maxX, b.maxY, b.maxZ)))
            if (level.getFluidState(p).is(FluidTags.WATER)) return true;
        return false;
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        return level.getFluidState(BlockPos.containing(getEyePosition())).is(fluid);
    }

    /** Adds the input, turned by the yaw, to the movement. */
    public void moveRelative(float amount, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1 ? input.normalize() : input).scale(amount);
        float sin = Mth.sin(yRot * RAD), cos = Mth.cos(yRot * RAD);
        setDeltaMovement(deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    /** Moves by the vector, one axis at a time (y, x, z), stopping at the boxes of solid blocks. */
    public void move(MoverType type, Vec3 delta) {
        List<AABB> walls = level.getBlockCollisions(box.expandTowards(delta));
        double[] d = {delta.x, delta.y, delta.z};
        AABB moved = box;
        // Always y, x, z here; the game moves z before x when z is the longer step, and tries
        // stepping up.
        for (int axis : new int[]{1, 0, 2}) {
            d[axis] = collide(moved, walls, axis, d[axis]);
            moved = moved.move(axis == 0 ? d[0] : 0, axis == 1 ? d[1] : 0, axis == 2 ? d[2] : 0);
        }
        horizontalCollision = d[0] != delta.x || d[2] != delta.z;
        verticalCollision = d[1] != delta.y;
        onGround = verticalCollision && delta.y < 0;
        // No fall distance is kept and causeFallDamage is not called here, unlike the game's move.
        setPos(x + d[0], y + d[1], z + d[2]);
        setDeltaMovement(new Vec3(d[0] != delta.x ? 0 : delta.x, d[1] != delta.y ? 0 : delta.y, d[2] != delta.z ? 0 : delta.z));
    }

    private static double collide(AABB mover, List<AABB> walls, int axis, double d) {
        for (AABB w : walls) {
            boolean overlaps = true;
            for (int a = 0; a < 3; a++)
                if (a != axis && !(w.min(a) < mover.max(a) - 1.0E-7 && w.max(a) > mover.min(a) + 1.0E-7)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0 && w.min(axis) >= mover.max(axis) - 1.0E-7) d = Math.min(d, w.min(axis) - mover.max(axis));
            else if (d < 0 && w.max(axis) <= mover.min(axis) + 1.0E-7) d = Math.max(d, w.max(axis) - mover.min(axis));
        }
        return d;
    }

    public enum MovementEmission {
        NONE, SOUNDS, EVENTS, ALL
    }
}
