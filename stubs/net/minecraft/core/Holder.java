// Stand-in for Minecraft: a reference to a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {}
