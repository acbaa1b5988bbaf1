// Stand-in for Minecraft 1.21.1's ClientLevel: the client's copy of the level (game time from the server).
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, registryAccess, true);
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
