/*
 * Lists the fish kinds with an id, a hitbox width and height, and a glow flag. type and bag are
 * not final and are null until set from outside the enum; CosyFish reads them to make offspring
 * and bags. displayIndex and byDisplayIndex map kinds to 1-based numbers in declaration order.
 */
package com.beldalio.cosyaquariums;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public enum FishKind {
    STRIPEY("stripey", 0.4F, 0.35F, false),
    HALO_ANGELFIN("halo_angelfin", 0.35F, 0.6F, false),
    PUFFLEPUFF("pufflepuff", 0.4F, 0.4F, false),
    SEAPONY("seapony", 0.3F, 0.6F, false),
    RIBBONTAIL("ribbontail", 0.4F, 0.45F, false),
    GLOWDART("glowdart", 0.3F, 0.25F, false),
    NIBBLER("nibbler", 0.4F, 0.4F, false),
    JELLYBELL("jellybell", 0.4F, 0.6F, true),
    SHARK_PUP("shark_pup", 0.6F, 0.4F, false),
    RIPPLE_RAY("ripple_ray", 0.7F, 0.2F, false),
    WIGGLET("wigglet", 0.45F, 0.3F, false);

    /**
     * Variant count shared by every kind; CosyFish wraps stored variants into 0 to 3.
     */
    public static final int VARIANTS = 4;

    public final String id;
    public final float width;
    public final float height;
    public final boolean glows;

    public EntityType<CosyFish> type;
    public Item bag;

    FishKind(String id, float width, float height, boolean glows) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.glows = glows;
    }

    /** 1-based index of this kind; byDisplayIndex returns null for anything out of range. */
    public int displayIndex() {
        // STRIPEY maps to 1 and WIGGLET to 11; byDisplayIndex reverses this, so 0 or 12 gives
        // null.
        return ordinal() + 1;
    }

    public static FishKind byDisplayIndex(int index) {
        return index > 0 && index <= values().length ? values()[index - 1] : null;
    }

    /** Bottom-dwellers only wander level or downward and stay close to the floor. */
    public boolean bottomDweller() {
        return this == RIPPLE_RAY || this == WIGGLET;
    }

    /** Wander speed handed to the move control. */
    public float swimSpeed() {
        // SwimControl multiplies this by the 0.5 movement speed, for example 1.15 gives a target
        // speed of 0.575.
        return switch (this) {
            case GLOWDART, SHARK_PUP -> 1.15F;
            case SEAPONY, JELLYBELL -> 0.5F;
            default -> 0.85F;
        };
    }
}
