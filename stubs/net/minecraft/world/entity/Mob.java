// Stand-in for Minecraft: a living entity with goals and a move control, which can be kept from despawning.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected MoveControl<?> moveControl;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        moveControl = new MoveControl<>(this);
        // This stub registers goals on the client too, while the game does so only on the server
        // side.
        registerGoals();
    }

    protected void registerGoals() {}

    public MoveControl<?> getMoveControl() { return moveControl; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    /**
     * The game returns true here and checks persistence elsewhere.
     */
    public boolean removeWhenFarAway(double distance) { return !persistenceRequired; }
    public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason reason) { return true; }
    public boolean checkSpawnObstruction(LevelReader level) { return level.isUnobstructed(this); }
    protected SoundEvent getAmbientSound() { return null; }
    public int getAmbientSoundInterval() { return 80; }

    @Override
    protected void serverAiStep() {
        goalSelector.tick();
        customServerAiStep((ServerLevel) level());
        moveControl.tick();
    }

    protected void customServerAiStep(ServerLevel level) {}

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return mobInteract(player, hand);
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
    }
}
