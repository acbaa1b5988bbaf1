// Stand-in for Minecraft 1.21.1's InteractionResult: outcome of using something.
package net.minecraft.world;

/**
 * The game's enum also has FAIL and other results; only these three exist here.
 */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS;

    public static InteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
