// Stand-in for Minecraft: a mob attribute and its value when a type sets none.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}
