/*
 * Builds the model shape of each fish kind from the parts CosyFishModel looks up. Sizes are in
 * pixels (a sixteenth of a block) taken from the kind's width and height; y grows downward and 24
 * is the ground, as in all entity models. Every shape uses a 32x32 texture.
 */
package com.beldalio.cosyaquariums.client;

import com.beldalio.cosyaquariums.FishKind;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/** The model shapes of the fish kinds. */
public final class FishShapes {
    public static final int TEXTURE_SIZE = 32;

    private FishShapes() {}

    public static LayerDefinition create(FishKind kind) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        float length = Math.round(kind.width * 16), height = Math.round(kind.height * 16);
        switch (kind) {
            case JELLYBELL -> {
                // A bell over five tentacles in a staggered row.
                root.addOrReplaceChild("body", box(0, 0, -length / 2, -height, -length / 2, length, height / 2, length), PartPose.offset(0, 24, 0));
                for (int i = 0; i < 5; i++) {
                    root.addOrReplaceChild("tentacle_" + i, box(i * 4, 16, -0.5F, 0, -0.5F, 1, height / 2, 1), PartPose.offset(i - 2, 24 - height / 2, i % 2 == 0 ? -1 : 1));
                }
            }
            case SEAPONY -> {
                // Upright: a body with the head on top and a tail curling up behind.
                root.addOrReplaceChild("body", box(0, 0, -1.5F, -6, -1.5F, 3, 6, 3), PartPose.offset(0, 22, 0));
                root.addOrReplaceChild("head", box(0, 12, -1.5F, -3, -3, 3, 3, 5), PartPose.offset(0, 16, 0));
                root.addOrReplaceChild("tail", box(16, 12, -0.5F, 0, -0.5F, 1, 3, 2), PartPose.offsetAndRotation(0, 22, 1, 0.25F, 0, 0));
            }
            case RIPPLE_RAY -> {
                // Flat, with wide fins to each side and a thin tail.
                root.addOrReplaceChild("body", box(0, 0, -3, -2, -5, 6, 2, 10), PartPose.offset(0, 24, 0));
                root.addOrReplaceChild("left_fin", box(0, 12, 0, -1, -4, 5, 1, 8), PartPose.offset(3, 23, 0));
                root.addOrReplaceChild("right_fin", box(0, 21, -5, -1, -4, 5, 1, 8), PartPose.offset(-3, 23, 0));
                root.addOrReplaceChild("tail", box(20, 21, -0.5F, -0.5F, 0, 1, 1, 5), PartPose.offset(0, 23, 5));
            }
            default -> {
                // A narrow body with a tail behind, a fin to each side and fins above and below.
                root.addOrReplaceChild("body", box(0, 0, -1, -height, -length / 2, 2, height, length), PartPose.offset(0, 24, 0));
                root.addOrReplaceChild("tail", box(0, 16, -0.5F, -height / 4, 0, 1, height / 2, 4), PartPose.offset(0, 24 - height / 2, length / 2));
                root.addOrReplaceChild("left_fin", box(10, 16, 0, 0, 0, 1, 2, 3), PartPose.offset(1, 24 - height / 2, 0));
                root.addOrReplaceChild("right_fin", box(16, 16, -1, 0, 0, 1, 2, 3), PartPose.offset(-1, 24 - height / 2, 0));
                root.addOrReplaceChild("top", box(24, 16, -0.5F, -2, -1.5F, 1, 2, 3), PartPose.offset(0, 24 - height, 0));
                root.addOrReplaceChild("bottom", box(24, 21, -0.5F, 0, -1.5F, 1, 2, 3), PartPose.offset(0, 24, 0));
            }
        }
        return LayerDefinition.create(mesh, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    private static CubeListBuilder box(int u, int v, float x, float y, float z, float width, float height, float depth) {
        return CubeListBuilder.create().texOffs(u, v).addBox(x, y, z, width, height, depth);
    }
}
