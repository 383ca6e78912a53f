// Stand-in for Minecraft: a cause of damage and its tags.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker, List<TagKey<DamageSource>> tags) {
    public static DamageSource attack(Entity attacker) {
        return new DamageSource("player", attacker, List.of());
    }

    public static DamageSource outOfWorld() {
        return new DamageSource("out_of_world", null, List.of(DamageTypeTags.BYPASSES_INVULNERABILITY));
    }

    public boolean is(TagKey<DamageSource> tag) {
        return tags.contains(tag);
    }
}
