// Stand-in for Minecraft: an entity with health that thinks and travels each tick.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yHeadRot, xxa, yya, zza;
    private float speed;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeSupplier attributes = getType().getDefaultAttributes();
        return attributes == null ? attribute.defaultValue() : attributes.getValue(attribute);
    }

    public float getHealth() { return health; }
    public float getSpeed() { return speed; }

    public void setSpeed(float speed) {
        this.speed = speed;
        this.zza = speed;
    }

    public boolean isBaby() { return false; }
    public boolean canBreatheUnderwater() { return false; }

    public float getVoicePitch() {
        return (random.nextFloat() - random.nextFloat()) * 0.2F + (isBaby() ? 1.5F : 1.0F);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source)) return false;
        health -= amount;
        if (health <= 0) discard();
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide()) serverAiStep();
        travel(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {}

    /** In water travelInWater moves the entity; elsewhere it walks, falls and slows. */
    protected void travel(Vec3 input) {
        if (isInWater()) {
            travelInWater(input, 0.08, getDeltaMovement().y <= 0, getY());
            return;
        }
        moveRelative(0.02F, input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        setDeltaMovement(new Vec3(v.x * 0.91, (v.y - 0.08) * 0.98, v.z * 0.91));
    }

    /**
     * isFalling and oldY are ignored in this stub.
     */
    protected void travelInWater(Vec3 input, double baseGravity, boolean isFalling, double oldY) {
        moveRelative(0.02F, input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement().scale(0.8);
        setDeltaMovement(new Vec3(v.x, v.y - baseGravity / 16, v.z));
    }
}
