// Stand-in for Minecraft: an entity's model, a part tree posed from a render state each frame.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class EntityModel<S> {
    protected final ModelPart root;
    private final Function<Identifier, RenderType> renderType;

    protected EntityModel(ModelPart root, Function<Identifier, RenderType> renderType) {
        this.root = root;
        this.renderType = renderType;
    }

    public void setupAnim(S state) {}

    public ModelPart root() {
        return root;
    }

    public void resetPose() {
        root.resetPose();
    }

    public RenderType renderType(Identifier texture) {
        return renderType.apply(texture);
    }
}
