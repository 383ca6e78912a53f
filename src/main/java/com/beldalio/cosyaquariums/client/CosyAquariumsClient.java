/*
 * Registers, at client start-up, a model layer and an entity renderer for each fish kind. The
 * layer's shape comes from FishShapes for that kind, and the renderer provider bakes that same
 * layer, so the layer, the renderer and the registry entry share one location built from the
 * kind's id.
 */
package com.beldalio.cosyaquariums.client;

import com.beldalio.cosyaquariums.CosyAquariums;
import com.beldalio.cosyaquariums.CosyFish;
import com.beldalio.cosyaquariums.FishKind;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;

public class CosyAquariumsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        for (FishKind kind : FishKind.values()) {
            ModelLayerLocation layer = new ModelLayerLocation(CosyAquariums.id(kind.id), "main");
            ModelLayerRegistry.registerModelLayer(layer, () -> FishShapes.create(kind));
            // The provider captures kind and layer, so each renderer it builds is tied to a single
            // kind.
            EntityRendererProvider<CosyFish> provider = context -> new CosyFishRenderer(context, kind, layer);
            Registry.register(BuiltInClientRegistries.ENTITY_RENDERER, CosyAquariums.id(kind.id), provider);
        }
    }
}
