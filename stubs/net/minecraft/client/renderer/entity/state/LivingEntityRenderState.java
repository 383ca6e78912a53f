// Stand-in for Minecraft: what a renderer reads from a living entity for one frame.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float ageInTicks;
    public boolean isInWater;
    public boolean isBaby;
}
