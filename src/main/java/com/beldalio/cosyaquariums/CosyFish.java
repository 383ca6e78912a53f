/*
 * Defines an aquarium fish mob that lives in water, wanders to random nearby water spots and can
 * be packed into a bag item and restored from it. Its variant and puffed flag are synced entity
 * data, and the variant is saved under "Variant" and always wrapped into 0 to VARIANTS-1.
 * SwimAboutGoal picks a target with pickSpot and hands it to SwimControl, which steers toward it
 * and sets the speed each tick. Feeding goes through Feeding.feed, and breeding pairs only fish of
 * the same kind. Pufflepuff fish puff up when hit or when a player is close, and deflate after a
 * countdown.
 */
package com.beldalio.cosyaquariums;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.fish.WaterAnimal;
import net.minecraft.world.entity.animal.frog.Tadpole;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class CosyFish extends Animal {

    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(CosyFish.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> PUFFED =
            SynchedEntityData.defineId(CosyFish.class, EntityDataSerializers.BOOLEAN);

    /**
     * Horizontal wander radius in blocks for fish with persistence required, such as bagged or
     * bred ones; WILD_RANGE applies to all other fish.
     */
    private static final int TANK_RANGE = 3;
    private static final int WILD_RANGE = 7;

    /**
     * Fixed per instance at construction; chooses the bag item, the offspring type, breeding
     * compatibility, puffing and the wander style.
     */
    private final FishKind kind;
    /**
     * Server ticks left before a puffed pufflepuff deflates; 0 means no countdown is running.
     */
    private int puffTicks;

    public CosyFish(EntityType<? extends CosyFish> type, Level level, FishKind kind) {
        super(type, level);
        this.kind = kind;
        this.moveControl = new SwimControl(this);
        // Only the server rolls a variant, and clients receive it through synced data; loading
        // from a save, a bag or breeding can overwrite this roll afterwards.
        if (!level.isClientSide()) {
            setVariant(level.getRandom().nextInt(FishKind.VARIANTS));
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 4.0)
                .add(Attributes.MOVEMENT_SPEED, 0.5);
    }

    public static boolean checkFishSpawnRules(EntityType<CosyFish> type, ServerLevelAccessor level,
                                              EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Needs water at the position and at the block above it, so the fish spawns in water at
        // least two blocks deep.
        return level.getFluidState(pos).is(FluidTags.WATER)
                && level.getFluidState(pos.above()).is(FluidTags.WATER);
    }

    public FishKind kind() {
        return kind;
    }

    public int variant() {
        return entityData.get(VARIANT);
    }

    public void setVariant(int variant) {
        // floorMod wraps any int into range, for example -1 becomes 3 and 6 becomes 2 with four
        // variants.
        entityData.set(VARIANT, Math.floorMod(variant, FishKind.VARIANTS));
    }

    public boolean isPuffed() {
        return entityData.get(PUFFED);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
        builder.define(PUFFED, false);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("Variant", variant());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A save without the key gives 0, and an out-of-range stored value is wrapped by
        // setVariant.
        setVariant(input.getIntOr("Variant", 0));
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new SwimAboutGoal(this));
    }

    /**
     * Builds a bag item of this kind that carries the variant, the age and any custom name; the
     * fish itself stays in the world, so callers remove it.
     */
    public ItemStack toBag() {
        ItemStack stack = new ItemStack(kind.bag);
        stack.set(CosyAquariums.BAG, new BagData(variant(), getAge()));
        if (hasCustomName()) {
            stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        }
        return stack;
    }

    public void loadFromBag(ItemStack stack) {
        // A stack without bag data falls back to BagData.DEFAULT, so any bag of this kind can
        // still be loaded.
        BagData data = stack.getOrDefault(CosyAquariums.BAG, BagData.DEFAULT);
        setVariant(data.variant());
        setAge(data.age());
        if (stack.has(DataComponents.CUSTOM_NAME)) {
            setCustomName(stack.get(DataComponents.CUSTOM_NAME));
        }
        // Bagged fish are kept from despawning, and pickSpot gives them the smaller tank range.
        setPersistenceRequired();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(CosyAquariums.FISH_FOOD);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            // Feeds every tank creature around this fish, not just this one, and uses up one item
            // only on the server and only when at least one creature responded.
            if (level() instanceof ServerLevel sl && Feeding.feed(sl, player, position()) > 0) {
                stack.consume(1, player);
            }
            // Food always claims the interaction, even when nothing was fed or consumed.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean canMate(Animal other) {
        // Same kind is required on top of the base animal checks, so two different fish kinds
        // never pair.
        return other instanceof CosyFish fish && fish.kind == kind && super.canMate(other);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        CosyFish baby = kind.type.create(level, EntitySpawnReason.BREEDING);
        if (baby != null) {
            // When the partner is a CosyFish, a coin flip picks the partner's variant or this
            // fish's; otherwise the baby copies this fish.
            baby.setVariant(partner instanceof CosyFish fish && level.getRandom().nextBoolean()
                    ? fish.variant()
                    : variant());
            // Bred babies are persistent, so they stay and use the tank wander range.
            baby.setPersistenceRequired();
        }
        return baby;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Every damage source without the bypass tag is ignored, so only damage such as the void
        // or commands can kill the fish.
        return !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Blocked hits still startle the fish, so hitting a pufflepuff makes it puff without
        // hurting it.
        if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            startle();
            return false;
        }
        return super.hurtServer(level, source, amount);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason reason) {
        // Placement is decided by checkFishSpawnRules and the obstruction check, so this
        // per-entity check never rejects.
        return true;
    }

    @Override
    public boolean checkSpawnObstruction(LevelReader level) {
        return level.isUnobstructed(this);
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        // Any distance qualifies for despawning, but the base despawn logic passes over fish with
        // persistence required.
        return true;
    }

    @Override
    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * Acts only for pufflepuffs on the server; the blow-up sound plays only on the change from
     * flat to puffed, while each call resets the timer to 100 ticks, so repeated startles keep the
     * fish puffed.
     */
    public void startle() {
        if (kind == FishKind.PUFFLEPUFF && !level().isClientSide()) {
            if (!isPuffed()) {
                playSound(SoundEvents.PUFFER_FISH_BLOW_UP, 0.8F, getVoicePitch());
            }
            entityData.set(PUFFED, true);
            puffTicks = 100;
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (kind == FishKind.PUFFLEPUFF) {
            // Every 10 ticks a non-spectator player within 2 blocks startles the fish, so a player
            // who lingers keeps it puffed.
            if (tickCount % 10 == 0) {
                Player near = level.getNearestPlayer(this, 2.0);
                if (near != null && !near.isSpectator()) {
                    startle();
                }
            }
            // The guard stops the counter below zero, and the pre-decrement deflates on the tick
            // it reaches zero, so 100 server AI steps pass after the last startle before the
            // deflate sound.
            if (puffTicks > 0 && --puffTicks == 0) {
                entityData.set(PUFFED, false);
                playSound(SoundEvents.PUFFER_FISH_BLOW_OUT, 0.8F, getVoicePitch());
            }
        }
    }

    @Override
    protected void travelInWater(Vec3 input, double baseGravity, boolean isFalling, double oldY) {
        // Applies the input with a small acceleration of 0.02, moves, then keeps 88 percent of the
        // velocity each tick; no gravity is applied here, so the fish drifts only under
        // SwimControl's pushes.
        moveRelative(0.02F, input);
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.88));
    }

    @Override
    public void aiStep() {
        // A stranded fish on the ground flops: a random sideways nudge of up to 0.05 each way and
        // a 0.4 upward kick, with needsSync set so clients see the jump.
        if (!isInWater() && onGround() && verticalCollision) {
            setDeltaMovement(getDeltaMovement().add(
                    (random.nextFloat() * 2.0F - 1.0F) * 0.05,
                    0.4,
                    (random.nextFloat() * 2.0F - 1.0F) * 0.05));
            setOnGround(false);
            needsSync = true;
            playSound(SoundEvents.TROPICAL_FISH_FLOP, 0.6F, getVoicePitch());
        }
        super.aiStep();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.TROPICAL_FISH_AMBIENT;
    }

    @Override
    protected SoundEvent getSwimSound() {
        return SoundEvents.FISH_SWIM;
    }

    @Override
    public int getAmbientSoundInterval() {
        // Ambient sounds come at most about every 600 ticks.
        return 600;
    }

    @Override
    protected MovementEmission getMovementEmission() {
        return MovementEmission.EVENTS;
    }

    /**
     * Steers toward the wanted position only while in water; out of water, or with no target, the
     * fish's speed is held at zero.
     */
    static class SwimControl extends MoveControl<CosyFish> {
        SwimControl(CosyFish mob) {
            super(mob);
        }

        @Override
        public void tick() {
            // Adds a slight upward drift of 0.004 per tick whenever the eyes are under water, even
            // when idle.
            if (mob.isEyeInFluid(FluidTags.WATER)) {
                mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, 0.004, 0.0));
            }
            if (operation == Operation.MOVE_TO && mob.isInWater()) {
                double dx = wantedX - mob.getX();
                double dy = wantedY - mob.getY();
                double dz = wantedZ - mob.getZ();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Within a quarter block the target counts as reached: the operation switches to
                // WAIT, and the fish stays idle until the goal sets a new target.
                if (dist < 0.25) {
                    operation = Operation.WAIT;
                    mob.setSpeed(0.0F);
                    return;
                }
                // Converts the atan2 angle from radians to degrees and subtracts 90 to get the
                // game's yaw; rotlerp then turns at most 12 degrees per tick.
                float yaw = (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0F;
                mob.setYRot(rotlerp(mob.getYRot(), yaw, 12.0F));
                mob.yBodyRot = mob.getYRot();
                mob.yHeadRot = mob.getYRot();
                // The target speed is the goal's modifier times the movement speed attribute, for
                // example 0.85 × 0.5 = 0.425.
                float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
                // Closes 15 percent of the gap each tick, so starting from 0 with a target of
                // 0.425 the speed is about 0.064 after one tick.
                mob.setSpeed(Mth.lerp(0.15F, mob.getSpeed(), speed));
                // The vertical push scales with the share of the distance that is vertical: a
                // target straight overhead at speed 0.425 adds about 0.021 per tick, and a level
                // target adds nothing.
                mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, mob.getSpeed() * (dy / dist) * 0.05, 0.0));
            } else {
                mob.setSpeed(0.0F);
            }
        }
    }

    /**
     * A one-shot MOVE goal: canContinueToUse is false, so it ends right after start, and the move
     * control carries the fish the rest of the way.
     */
    static class SwimAboutGoal extends Goal {
        private final CosyFish fish;
        private int cooldown;

        SwimAboutGoal(CosyFish fish) {
            this.fish = fish;
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Out of water the check returns before the countdown moves; the starting cooldown of
            // 0 drops to -1, so the goal fires on its first check in water and then waits 30 to 99
            // checks.
            if (!fish.isInWater() || --cooldown > 0) return false;
            cooldown = 30 + fish.getRandom().nextInt(70);
            return true;
        }

        @Override
        public boolean canContinueToUse() {
            return false;
        }

        @Override
        public void start() {
            Vec3 target = CosyFish.pickSpot(fish);
            // pickSpot returns null after eight failed tries, and then the fish keeps any earlier
            // target and tries again after the cooldown.
            if (target != null) {
                fish.getMoveControl().setWantedPosition(target.x, target.y, target.z, fish.kind.swimSpeed());
            }
        }
    }

    static Vec3 pickSpot(CosyFish fish) {
        int range = fish.isPersistenceRequired() ? TANK_RANGE : WILD_RANGE;
        RandomSource r = fish.getRandom();
        BlockPos here = fish.blockPosition();
        Level level = fish.level();
        for (int i = 0; i < 8; i++) {
            // Bottom dwellers pick a level offset of -2 to 0, never upward; all other kinds pick
            // -2 to 2.
            int dy = fish.kind.bottomDweller() ? -r.nextInt(3) : r.nextInt(5) - 2;
            // Each horizontal offset runs from -range to range, for example nextInt(7) - 3 gives
            // -3 to 3 for the tank range.
            BlockPos p = here.offset(
                    r.nextInt(range * 2 + 1) - range,
                    dy,
                    r.nextInt(range * 2 + 1) - range);
            if (!level.getFluidState(p).is(FluidTags.WATER)) {
                continue;
            }
            // The midpoint uses an arithmetic shift, which rounds toward negative infinity: x of 5
            // and -2 gives 3 >> 1 = 1. Checking this one block for water turns down most targets
            // across a dry gap, though a single sample does not prove the path is open.
            BlockPos mid = new BlockPos(
                    (here.getX() + p.getX()) >> 1,
                    (here.getY() + p.getY()) >> 1,
                    (here.getZ() + p.getZ()) >> 1);
            if (!level.getFluidState(mid).is(FluidTags.WATER)) {
                continue;
            }
            // Bottom dwellers aim 0.15 above the block floor; other kinds aim 0.25 to 0.65 up the
            // block.
            double y = p.getY() + (fish.kind.bottomDweller() ? 0.15 : 0.25 + r.nextDouble() * 0.4);
            // X and z land 0.2 to 0.8 into the block, so the target keeps away from the block's
            // edges.
            return new Vec3(p.getX() + 0.2 + r.nextDouble() * 0.6, y, p.getZ() + 0.2 + r.nextDouble() * 0.6);
        }
        return null;
    }

    public static boolean countsAsTankFish(Entity e) {
        // Feeding uses this as its filter, so vanilla water animals, axolotls and tadpoles also
        // count as tank creatures.
        return e instanceof CosyFish
                || e instanceof WaterAnimal
                || e instanceof Axolotl
                || e instanceof Tadpole;
    }
}
