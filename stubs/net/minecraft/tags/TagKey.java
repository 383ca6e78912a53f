// Stand-in for Minecraft: a named tag.
package net.minecraft.tags;

public record TagKey<T>(String name) {}
