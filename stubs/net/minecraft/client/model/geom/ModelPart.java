// Stand-in for Minecraft: a baked model part with its pose and its named children. Nothing is drawn.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    private final PartPose initial;
    private final Map<String, ModelPart> children;

    public ModelPart(PartPose initial, Map<String, ModelPart> children) {
        this.initial = initial;
        this.children = children;
        resetPose();
    }

    public boolean hasChild(String name) {
        return children.containsKey(name);
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Puts this part and all below it back to the pose they were baked with. */
    public void resetPose() {
        x = initial.x(); y = initial.y(); z = initial.z();
        xRot = initial.xRot(); yRot = initial.yRot(); zRot = initial.zRot();
        xScale = yScale = zScale = 1;
        children.values().forEach(ModelPart::resetPose);
    }
}
