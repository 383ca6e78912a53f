// Stand-in for Minecraft: what a use did. PASS and TRY_WITH_EMPTY_HAND let the next handler try.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS;
    }
}
