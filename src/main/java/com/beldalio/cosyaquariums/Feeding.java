/*
 * Carries out a feeding at a point: it finds every tank creature within RADIUS, shows bubbles, a
 * sound and hearts, grows babies, puts eligible adult fish in love, and breeds pairs at once
 * unless the tank is dirty or full. The returned count of creatures found is what callers use to
 * decide whether to use up the food.
 */
package com.beldalio.cosyaquariums;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Feeding {

    public static final double RADIUS = 4.0;

    private Feeding() {}

    /** Spills a pinch of flakes at a world position; returns how many creatures fussed. */
    public static int feed(ServerLevel level, Player player, Vec3 at) {
        // A zero-size box grown by RADIUS on every side, so the search covers an 8-block cube
        // centered on the point.
        AABB box = new AABB(at, at).inflate(RADIUS);
        List<Mob> fish = level.getEntitiesOfClass(Mob.class, box, CosyFish::countsAsTankFish);
        // With no creatures, nothing is shown and 0 is returned, so callers keep the food.
        if (fish.isEmpty()) {
            return 0;
        }
        level.sendParticles(ParticleTypes.BUBBLE_POP, at.x, at.y + 0.3, at.z, 10, 0.4, 0.2, 0.4, 0.02);
        level.playSound(null, at.x, at.y, at.z, SoundEvents.GENERIC_EAT.value(),
                SoundSource.NEUTRAL, 0.5F, 1.6F);

        // Algae stop fish from falling in love and from breeding; a crowded tank stops breeding too.
        // Feeding a fouled tank tells the player why nothing is breeding.
        boolean dirty = Tanks.isDirty(level, BlockPos.containing(at));
        // A tank counting 12 or more fish is full: fish still get hearts and babies still grow,
        // but no adult falls in love or breeds.
        boolean full = Tanks.countFish(level, at) >= Tanks.MAX_FISH;
        boolean pausedForAlgae = false;

        for (Mob mob : fish) {
            hearts(level, mob, 2);
            if (mob instanceof CosyFish f) {
                if (f.isBaby()) {
                    // Babies have negative age, and this removes a tenth of what is left. ageUp
                    // counts in seconds of 20 ticks, so -24000 ages up by 120 seconds, 2400 ticks.
                    f.ageUp(Math.abs(f.getAge() / 10 / 20), true);
                } else if (f.getAge() == 0 && f.canFallInLove()) {
                    if (dirty) {
                        pausedForAlgae = true;
                    } else if (!full) {
                        f.setInLove(player);
                    }
                }
            }
        }
        // Pairing runs at once instead of waiting for the fish to find each other, so a feeding
        // can breed fish that are in love from this feeding or an earlier one.
        if (!dirty && !full) {
            breedPairs(level, fish);
        }
        // The player can be null when the food is used on a block with no player in the context.
        if (pausedForAlgae && player != null) {
            player.sendOverlayMessage(Component.translatable("message.cosyaquariums.too_green"));
        }
        // The count includes vanilla creatures as well as CosyFish.
        return fish.size();
    }

    /** Pairs up fish of the same kind that are in love and breeds each pair. */
    private static void breedPairs(ServerLevel level, List<Mob> fish) {
        // The base breeding call clears both parents' love and starts their cooldown, so a fish
        // that was already used as a partner is skipped on its own turn and each pair breeds once.
        for (Mob a : fish) {
            if (!(a instanceof CosyFish fa) || !fa.isInLove()) {
                continue;
            }
            for (Mob b : fish) {
                if (b != a && b instanceof CosyFish fb && fb.isInLove() && fa.canMate(fb)) {
                    fa.spawnChildFromBreeding(level, fb);
                    hearts(level, fa, 5);
                    break;
                }
            }
        }
    }

    /**
     * Heart particles appear just above the top of the entity's hitbox.
     */
    static void hearts(ServerLevel level, Entity e, int count) {
        level.sendParticles(ParticleTypes.HEART, e.getX(), e.getY() + e.getBbHeight() + 0.2, e.getZ(),
                count, 0.2, 0.15, 0.2, 0.0);
    }
}
