// Stand-in for Minecraft 1.21.1's LocalPlayer: the client's player; its chat and action bar lines are kept for the host.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    /** Stands for the chat and action bar: each message shown, "[action bar] " or "[chat] " first. */
    public final List<String> shownMessages = new ArrayList<>();
    private GameType gameMode = GameType.SURVIVAL;

    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    /** Applies the server's game mode (vanilla's game event and abilities packets). */
    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
        gameMode.updatePlayerAbilities(getAbilities());
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        shownMessages.add((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
