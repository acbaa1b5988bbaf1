/*
 * Server-to-client packet that carries one TradeAtlasNode so the client can open the node data
 * viewer. sendTo, called from TradeAtlasActionPayload's VIEW_DATA action, checks creative mode and
 * that the node exists before sending. A hand-written encode/decode pair writes the node field by
 * field. Nothing in the byte stream labels the fields, so encode and decode must keep the same
 * order.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.AtlasNodeStatus;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.theme.VillageStyle;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端节点数据查看数据包：服务器上一个地图节点的数据，客户端据此打开节点数据查看界面。
 *
 * @param node 节点数据
 */
public record OpenNodeDataViewerPayload(TradeAtlasNode node) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<OpenNodeDataViewerPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "open_node_data_viewer"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenNodeDataViewerPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 向创造模式玩家发送其地图中一个节点的数据；生存模式玩家或节点不存在时忽略。
     *
     * @param player 玩家
     * @param nodeId 节点ID
     */
    public static void sendTo(ServerPlayer player, UUID nodeId) {
        // Survival players get no reply and no log line.
        if (!player.getAbilities().instabuild) return;

        // The lookup uses the requesting player's own atlas, so an id from any other atlas is
        // treated as a missing node.
        Optional<TradeAtlasNode> node = TradeAtlasManager.getState(player).findNodeById(nodeId);
        if (node.isEmpty()) {
            RuralRoutes.LOGGER.warn("Ignored node data request {} from {}: no such node", nodeId, player.getUUID());
            return;
        }
        // The node found on the server is sent as it is, and the client shows the server's copy.
        PacketDistributor.sendToPlayer(player, new OpenNodeDataViewerPayload(node.get()));
    }

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 节点数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, OpenNodeDataViewerPayload payload) {
        // Write order: id, dimension, position, style, status, then the optional theme. decode
        // reads in this order.
        TradeAtlasNode node = payload.node;
        UUIDUtil.STREAM_CODEC.encode(buf, node.id());
        ResourceLocation.STREAM_CODEC.encode(buf, node.dimensionId());
        BlockPos.STREAM_CODEC.encode(buf, node.position());
        // writeEnum writes the constant's ordinal, so the client must have VillageStyle and
        // AtlasNodeStatus constants in the same order as the server.
        buf.writeEnum(node.style());
        buf.writeEnum(node.status());
        // The optional theme is written as a presence flag, then the string only when present.
        // decode reads the string only after a true flag.
        buf.writeBoolean(node.themeName().isPresent());
        node.themeName().ifPresent(buf::writeUtf);
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static OpenNodeDataViewerPayload decode(RegistryFriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, which is why reading them inline
        // matches the encode order.
        return new OpenNodeDataViewerPayload(new TradeAtlasNode(
            UUIDUtil.STREAM_CODEC.decode(buf),
            ResourceLocation.STREAM_CODEC.decode(buf),
            BlockPos.STREAM_CODEC.decode(buf),
            buf.readEnum(VillageStyle.class),
            buf.readEnum(AtlasNodeStatus.class),
            buf.readBoolean() ? Optional.of(buf.readUtf()) : Optional.empty()
        ));
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 客户端处理入口，打开节点数据查看界面。
     *
     * @param payload 节点数据
     * @param context 网络上下文
     */
    public static void handleClient(OpenNodeDataViewerPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientGuiHooks.openNodeDataViewer(payload.node()));
    }
}
