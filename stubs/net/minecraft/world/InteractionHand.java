// Stand-in for Minecraft 1.21.1's InteractionHand: the main hand (no off hand here).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
