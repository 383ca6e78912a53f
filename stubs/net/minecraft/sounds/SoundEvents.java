// Stand-in for Minecraft: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent("item.bucket.empty");
    public static final SoundEvent BUCKET_FILL = new SoundEvent("item.bucket.fill");
    public static final SoundEvent BUCKET_EMPTY_FISH = new SoundEvent("item.bucket.empty_fish");
    public static final SoundEvent BUCKET_FILL_FISH = new SoundEvent("item.bucket.fill_fish");
    public static final Holder<SoundEvent> GENERIC_EAT = new Holder<>(new SoundEvent("entity.generic.eat"));
    public static final SoundEvent LEVER_CLICK = new SoundEvent("block.lever.click");
    public static final SoundEvent BRUSH_GENERIC = new SoundEvent("item.brush.brushing.generic");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent PUFFER_FISH_BLOW_UP = new SoundEvent("entity.puffer_fish.blow_up");
    public static final SoundEvent PUFFER_FISH_BLOW_OUT = new SoundEvent("entity.puffer_fish.blow_out");
    public static final SoundEvent TROPICAL_FISH_FLOP = new SoundEvent("entity.tropical_fish.flop");
    public static final SoundEvent TROPICAL_FISH_AMBIENT = new SoundEvent("entity.tropical_fish.ambient");
    public static final SoundEvent FISH_SWIM = new SoundEvent("entity.fish.swim");
    public static final SoundEvent CHEST_OPEN = new SoundEvent("block.chest.open");
    public static final SoundEvent CHEST_CLOSE = new SoundEvent("block.chest.close");

    private SoundEvents() {}
}
