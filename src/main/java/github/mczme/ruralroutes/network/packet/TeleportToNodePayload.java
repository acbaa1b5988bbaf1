/*
 * Carries a trade atlas node id from client to server so that a creative-mode player can teleport
 * to that node. The server looks the id up in the sender's own atlas state and resolves the node's
 * dimension. It then moves the player to the centre of the node's block column, keeping their
 * current height and facing.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TeleportToNodePayload(UUID nodeId) implements CustomPacketPayload {

    public static final Type<TeleportToNodePayload> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath("ruralroutes", "teleport_to_node"));

    /**
     * The body is only the 16-byte UUID, and the record constructor rebuilds the payload from it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TeleportToNodePayload> STREAM_CODEC = StreamCodec.composite(
        UUIDUtil.STREAM_CODEC, TeleportToNodePayload::nodeId,
        TeleportToNodePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(TeleportToNodePayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Only players with the instabuild ability, as in creative mode, may teleport; anyone else
        // is ignored without feedback, and this check runs before the work is queued.
        if (!player.getAbilities().instabuild) return;

        context.enqueueWork(() -> {
            TradeAtlasState state = TradeAtlasManager.getState(player);
            // The lookup searches only the requesting player's atlas, so an unknown id finds
            // nothing and the request is dropped.
            TradeAtlasNode node = state.findNodeById(payload.nodeId()).orElse(null);
            if (node == null) return;

            ResourceKey<Level> dimKey = ResourceKey.create(Registries.DIMENSION, node.dimensionId());
            ServerLevel level = player.server.getLevel(dimKey);
            if (level == null) return;

            BlockPos pos = node.position();
            // Adding 0.5 centres the player on the block: a node at x 10, z -3 gives 10.5 and
            // -2.5; Y stays at the player's current height, not the node's.
            player.teleportTo(level, pos.getX() + 0.5, player.getY(), pos.getZ() + 0.5,
                player.getYRot(), player.getXRot());
        });
    }
}
