// Stand-in for Minecraft 1.21.1's ServerPlayer: the server's player, with game mode, teleport and client messages.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import standin.Connection;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    /** Sets the game mode and its abilities, and tells the client (vanilla's game event and abilities packets). */
    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        gameMode.updatePlayerAbilities(getAbilities());
        Connection.sendVanillaToClient(client -> client.setGameMode(gameMode));
        return true;
    }

    /** Moves the player, to another level if need be, and tells the client (vanilla's position packet). */
    public void teleportTo(ServerLevel newLevel, double x, double y, double z, float yaw, float pitch) {
        if (newLevel != serverLevel()) {
            serverLevel().players().remove(this);
            setLevel(newLevel);
            newLevel.addNewPlayer(this);
        }
        setPos(x, y, z);
        setYRot(yaw);
        setXRot(pitch);
        Connection.sendVanillaToClient(client -> {
            client.setPos(x, y, z);
            client.setYRot(yaw);
            client.setXRot(pitch);
        });
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        Connection.sendVanillaToClient(client -> client.displayClientMessage(message, actionBar));
    }
}
