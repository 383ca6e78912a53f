/*
 * Draws one fish kind with a CosyFishModel baked from the kind's model layer and a shadow radius
 * of 0.4 times the kind's width. Each frame extractRenderState copies variant and puffed from the
 * entity into the render state. The variant then chooses one of four textures, and puffed drives
 * the model's enlarged body.
 */
package com.beldalio.cosyaquariums.client;

import com.beldalio.cosyaquariums.CosyAquariums;
import com.beldalio.cosyaquariums.CosyFish;
import com.beldalio.cosyaquariums.FishKind;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

public class CosyFishRenderer extends MobRenderer<CosyFish, CosyFishRenderState, CosyFishModel> {
    private final FishKind kind;
    private final Identifier[] textures = new Identifier[FishKind.VARIANTS];

    public CosyFishRenderer(EntityRendererProvider.Context context, FishKind kind, ModelLayerLocation layer) {
        super(context, new CosyFishModel(context.bakeLayer(layer), kind), kind.width * 0.4F);
        this.kind = kind;
        // Paths run from textures/entity/fish/<id>_0.png to <id>_3.png.
        for (int i = 0; i < textures.length; i++) {
            textures[i] = CosyAquariums.id("textures/entity/fish/" + kind.id + "_" + i + ".png");
        }
    }

    @Override
    public CosyFishRenderState createRenderState() {
        return new CosyFishRenderState();
    }

    @Override
    public void extractRenderState(CosyFish entity, CosyFishRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.variant = entity.variant();
        state.puffed = entity.isPuffed();
    }

    @Override
    public Identifier getTextureLocation(CosyFishRenderState state) {
        // floorMod keeps any variant in range, negatives included: variant 5 picks texture 1 and
        // variant -1 picks texture 3.
        return textures[Math.floorMod(state.variant, textures.length)];
    }

    @Override
    protected void scale(CosyFishRenderState state, PoseStack stack) {
        // Babies draw at 0.55 size; adults keep the model's own scale.
        if (state.isBaby) {
            stack.scale(0.55F, 0.55F, 0.55F);
        }
    }

    // Glowing kinds are always rendered at full block light.
    @Override
    protected int getBlockLightLevel(CosyFish entity, BlockPos pos) {
        return this.kind.glows ? 15 : super.getBlockLightLevel(entity, pos);
    }
}
