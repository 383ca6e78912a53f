/*
 * Per-frame render state carrying a fish's texture variant and puffed flag.
 */
package com.beldalio.cosyaquariums.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class CosyFishRenderState extends LivingEntityRenderState {
    public int variant;
    public boolean puffed;
}
