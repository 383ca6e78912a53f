// Stand-in for Minecraft: damage type tags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageSource;

public final class DamageTypeTags {
    public static final TagKey<DamageSource> BYPASSES_INVULNERABILITY = new TagKey<>("bypasses_invulnerability");

    private DamageTypeTags() {}
}
