/*
 * Reads and writes a player's atlas state through the TRADE_ATLAS data attachment on the server.
 * setState stores the new state and then sends the whole state to that player, so every change
 * made through it reaches the client.
 */
package github.mczme.ruralroutes.core.atlas;

import github.mczme.ruralroutes.network.packet.TradeAtlasStateSyncPayload;
import github.mczme.ruralroutes.register.RRAttachments;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 服务器端贸易地图存取：状态保存在玩家的数据附件中，每次修改后同步给客户端。
 */
public final class TradeAtlasManager {
    private TradeAtlasManager() {
    }

    public static TradeAtlasState getState(ServerPlayer player) {
        return player.getData(RRAttachments.TRADE_ATLAS);
    }

    public static void setState(ServerPlayer player, TradeAtlasState state) {
        player.setData(RRAttachments.TRADE_ATLAS, state);
        PacketDistributor.sendToPlayer(player, new TradeAtlasStateSyncPayload(state));
    }
}
