// Stand-in for Minecraft: whether tooltips show their advanced lines.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL, ADVANCED
}
