/*
 * Checks the client side for every fish kind: each kind has a registered model layer, its renderer
 * picks the texture for the fish's variant, and the model's moving part turns when the tick count
 * changes.
 */
package com.beldalio.cosyaquariums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.beldalio.cosyaquariums.client.CosyFishRenderer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;

class ClientTest {
    @SuppressWarnings("unchecked")
    private static CosyFishRenderer renderer(FishKind kind) {
        // The renderer provider is looked up under the kind's id and built with a new context.
        return (CosyFishRenderer) ((EntityRendererProvider<CosyFish>) BuiltInClientRegistries.ENTITY_RENDERER
                .getValue(CosyAquariums.id(kind.id))).create(new EntityRendererProvider.Context());
    }

    @Test
    void eachKindGetsALayerAndARendererThatPicksTheVariantAndAnimates() {
        Aquarium a = new Aquarium();
        for (FishKind kind : FishKind.values()) {
            assertTrue(ModelLayerRegistry.LAYERS.containsKey(new ModelLayerLocation(CosyAquariums.id(kind.id), "main")));
            CosyFishRenderer renderer = renderer(kind);
            // Releasing with a null player at the origin still gives a fish of variant 2 for the
            // renderer to use.
            CosyFish fish = (CosyFish) ((BaggedFishItem) kind.bag).release(a.level, new BlockPos(0, 0, 0), BaggedFishItem.of(kind, 2), null);
            assertEquals(CosyAquariums.id("textures/entity/fish/" + kind.id + "_2.png"), renderer.frame(fish, 0, new PoseStack()).texture());
            ModelPart root = renderer.getModel().root();
            // The part checked follows the kind's shape: a tentacle on the jellybell, a fin on the
            // ray, and the tail on every other kind.
            String moving = kind == FishKind.JELLYBELL ? "tentacle_0" : kind == FishKind.RIPPLE_RAY ? "left_fin" : "tail";
            ModelPart part = root.getChild(moving);
            // The three rotations are summed so that a turn about any axis counts as a change.
            float before = part.xRot + part.zRot + part.yRot;
            // Moving the tick count to 7 and rendering again must change the pose.
            fish.tickCount = 7;
            renderer.frame(fish, 0, new PoseStack());
            assertNotEquals(before, part.xRot + part.zRot + part.yRot, kind.id);
        }
    }
}
