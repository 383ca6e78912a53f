// Stand-in for Minecraft: a mob's renderer. A frame fills the render state from the entity, poses
// the model and picks the texture and render type; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    protected final M model;
    protected final float shadowRadius;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public M getModel() { return model; }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.isInWater = entity.isInWater();
        state.isBaby = entity.isBaby();
    }

    protected void scale(S state, PoseStack stack) {}

    protected int getBlockLightLevel(T entity, BlockPos pos) {
        return entity.level().getBlockState(pos).getLightEmission();
    }

    /** One frame of the entity, as the game renders it, up to drawing: the render type it is drawn with. */
    public RenderType frame(T entity, float partialTick, PoseStack stack) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        scale(state, stack);
        model.setupAnim(state);
        return model.renderType(getTextureLocation(state));
    }

    /** The block light the entity is drawn with. */
    public int lightAt(T entity) {
        return getBlockLightLevel(entity, entity.blockPosition());
    }
}
