// Stand-in for Minecraft: an unbaked model part with its boxes, pose and children.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    /** Bakes the part, refusing boxes whose texture area runs past the texture. */
    ModelPart bake(int texWidth, int texHeight) {
        for (CubeListBuilder.Cube c : cubes.cubes) {
            // A box needs 2*(width+depth) texels across and height+depth down. For example, u=0,
            // width=4, depth=2 needs 12 across. The real game bakes boxes past the edge, but this
            // stub throws.
            if (c.u() + 2 * (c.width() + c.depth()) > texWidth || c.v() + c.height() + c.depth() > texHeight)
                throw new IllegalStateException("Box " + c + " runs past the " + texWidth + "x" + texHeight + " texture");
        }
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
        return new ModelPart(pose, baked);
    }
}
