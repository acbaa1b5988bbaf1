// Stand-in for NeoForge 21.1's PacketDistributor: sends payloads over the host's in-memory connection.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import standin.Connection;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Connection.sendToServer(payload);
        for (CustomPacketPayload other : payloads) {
            Connection.sendToServer(other);
        }
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Connection.sendToPlayer(player, payload);
        for (CustomPacketPayload other : payloads) {
            Connection.sendToPlayer(player, other);
        }
    }
}
