/*
 * Animates one model class shared by every fish kind, whose named parts may each be absent, so
 * every pose step checks for null. Each frame setupAnim resets the pose, then drives tail, fins,
 * top, bottom, head and tentacles from the entity's age with sine waves, with special cases for
 * SEAPONY, RIPPLE_RAY and JELLYBELL. It then scales the body for pulsing or puffing and finally
 * bobs the root up and down.
 */
package com.beldalio.cosyaquariums.client;

import com.beldalio.cosyaquariums.FishKind;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Mth;

public class CosyFishModel extends EntityModel<CosyFishRenderState> {
    private final FishKind kind;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart top;
    private final ModelPart bottom;
    private final ModelPart leftFin;
    private final ModelPart rightFin;
    private final ModelPart head;
    private final ModelPart[] tentacles = new ModelPart[5];

    public CosyFishModel(ModelPart root, FishKind kind) {
        // Glowing kinds use a translucent render type; the rest use cutout.
        super(root, kind.glows ? RenderTypes::entityTranslucent : RenderTypes::entityCutout);
        this.kind = kind;
        this.body = part(root, "body");
        this.tail = part(root, "tail");
        this.top = part(root, "top");
        this.bottom = part(root, "bottom");
        this.leftFin = part(root, "left_fin");
        this.rightFin = part(root, "right_fin");
        this.head = part(root, "head");

        // Up to five tentacles are looked up, named tentacle_0 to tentacle_4; shapes without them
        // leave the slots null.
        for (int i = 0; i < tentacles.length; i++) {
            tentacles[i] = part(root, "tentacle_" + i);
        }
    }

    // Not every fish shape has every part; missing ones are left null.
    private static ModelPart part(ModelPart root, String name) {
        return root.hasChild(name) ? root.getChild(name) : null;
    }

    @Override
    public void setupAnim(CosyFishRenderState state) {
        super.setupAnim(state);
        // The reset must come first: the fin step adds to zRot and the bobbing adds to root.y, so
        // without it these values would build up every frame.
        this.resetPose();

        float age = state.ageInTicks;
        boolean inWater = state.isInWater;
        // Out of water the fish flaps faster.
        float energy = inWater ? 1.0F : 1.8F;

        if (this.tail != null) {
            // Example: in water at age 10 a non-SEAPONY tail angle is sin(3.5) * 0.4, about -0.14;
            // SEAPONY swings only 0.15 and also tilts its tail up.
            this.tail.yRot = Mth.sin(age * 0.35F * energy) * (this.kind == FishKind.SEAPONY ? 0.15F : 0.4F);
            if (this.kind == FishKind.SEAPONY) {
                this.tail.xRot = 0.25F + Mth.sin(age * 0.1F) * 0.1F;
            }
        }

        float flutter = Mth.sin(age * 0.5F * energy);
        if (this.kind == FishKind.RIPPLE_RAY) {
            // RIPPLE_RAY replaces flutter with a slower wave and sets the fins to mirrored angles
            // outright instead of adding to them.
            flutter = Mth.sin(age * 0.18F) * 0.35F;
            if (this.leftFin != null) this.leftFin.zRot = -flutter;
            if (this.rightFin != null) this.rightFin.zRot = flutter;
        } else {
            // Other kinds splay their fins outward by 0.25 plus up to 0.3 of flutter, left
            // negative and right positive.
            if (this.leftFin != null) this.leftFin.zRot += -0.25F - flutter * 0.3F;
            if (this.rightFin != null) this.rightFin.zRot += 0.25F + flutter * 0.3F;
        }

        if (this.top != null) this.top.zRot = Mth.sin(age * 0.2F) * 0.08F;
        if (this.bottom != null) this.bottom.zRot = -Mth.sin(age * 0.2F) * 0.08F;
        if (this.head != null && this.kind == FishKind.SEAPONY) {
            this.head.xRot = Mth.sin(age * 0.08F) * 0.08F;
        }

        // The phase offset i * 1.3 staggers the tentacles so they do not sway in unison.
        for (int i = 0; i < this.tentacles.length; i++) {
            if (this.tentacles[i] != null) {
                this.tentacles[i].xRot = Mth.sin(age * 0.12F + i * 1.3F) * 0.18F;
                this.tentacles[i].zRot = Mth.cos(age * 0.1F + i) * 0.12F;
            }
        }

        if (this.kind == FishKind.JELLYBELL && this.body != null) {
            // Pulse runs from 0.92 to 1.08 while y scale runs the opposite way, so the bell widens
            // as it flattens.
            float pulse = 1.0F + Mth.sin(age * 0.15F) * 0.08F;
            this.body.zScale = pulse;
            this.body.xScale = pulse;
            this.body.yScale = 2.0F - pulse;
        }

        // Running after the pulse, a puffed state overrides any JELLYBELL scaling.
        if (state.puffed && this.body != null) {
            this.body.xScale = this.body.yScale = this.body.zScale = 1.7F;
        }

        // Gentle vertical bobbing of the whole model.
        this.root.y += Mth.sin(age * 0.08F) * 0.4F;
    }
}
