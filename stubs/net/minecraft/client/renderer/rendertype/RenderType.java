// Stand-in for Minecraft: how a model is drawn, with which texture. Nothing is drawn here.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
