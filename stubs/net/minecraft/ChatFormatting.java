// Stand-in for Minecraft: text styles.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
