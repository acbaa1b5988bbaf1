/*
 * Carries one route edit from the client to the server. The encoder and decoder write the action,
 * three optional ids, the text and an optional direction in the same fixed order. On the server
 * thread the action chooses a TradeRouteEditor call on the player's atlas state. A result is
 * stored through TradeAtlasManager, and an empty result is logged and dropped.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRouteDirection;
import github.mczme.ruralroutes.core.atlas.TradeRouteEditor;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端商路操作数据包：创建、追加停靠点、重命名、显示/隐藏、暂停/恢复、删除，以及路段和停靠点的编辑。
 * 服务器以状态同步回应；商路、停靠点、路段或节点不存在时忽略并记录日志。
 *
 * @param action    操作类型
 * @param routeId   商路的唯一标识（可选）
 * @param targetId  路段或停靠点的唯一标识；创建时为第二个节点（可选）
 * @param nodeId    节点的唯一标识：创建时的起点，或追加的停靠点（可选）
 * @param text      名称或备注文本
 * @param direction 路段方向（可选）
 */
public record TradeRouteActionPayload(
    Action action,
    Optional<UUID> routeId,
    Optional<UUID> targetId,
    Optional<UUID> nodeId,
    String text,
    Optional<TradeRouteDirection> direction
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeRouteActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_route_action"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeRouteActionPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 操作数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, TradeRouteActionPayload payload) {
        // decode reads fields in exactly this order, so both methods must change together.
        buf.writeEnum(payload.action);
        writeId(buf, payload.routeId);
        writeId(buf, payload.targetId);
        writeId(buf, payload.nodeId);
        buf.writeUtf(payload.text);
        buf.writeBoolean(payload.direction.isPresent());
        // Like the ids, the direction is written as a presence flag followed by the value only
        // when one is present.
        payload.direction.ifPresent(buf::writeEnum);
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static TradeRouteActionPayload decode(RegistryFriendlyByteBuf buf) {
        Action action = buf.readEnum(Action.class);
        Optional<UUID> routeId = readId(buf);
        Optional<UUID> targetId = readId(buf);
        Optional<UUID> nodeId = readId(buf);
        String text = buf.readUtf();
        Optional<TradeRouteDirection> direction = buf.readBoolean()
            ? Optional.of(buf.readEnum(TradeRouteDirection.class))
            : Optional.empty();
        return new TradeRouteActionPayload(action, routeId, targetId, nodeId, text, direction);
    }

    /**
     * A missing id takes one boolean on the wire, and a present one takes the flag plus the UUID.
     */
    private static void writeId(RegistryFriendlyByteBuf buf, Optional<UUID> id) {
        buf.writeBoolean(id.isPresent());
        id.ifPresent(value -> UUIDUtil.STREAM_CODEC.encode(buf, value));
    }

    private static Optional<UUID> readId(RegistryFriendlyByteBuf buf) {
        return buf.readBoolean() ? Optional.of(UUIDUtil.STREAM_CODEC.decode(buf)) : Optional.empty();
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务器处理入口，在服务器线程上修改玩家的商路并同步。
     *
     * @param payload 操作数据
     * @param context 网络上下文
     */
    public static void handleServer(TradeRouteActionPayload payload, IPayloadContext context) {
        // enqueueWork moves the edit onto the main thread, away from the network thread that
        // delivered the packet.
        context.enqueueWork(() -> {
            // The cast relies on this handler receiving only client-to-server packets.
            ServerPlayer player = (ServerPlayer) context.player();
            TradeAtlasState state = TradeAtlasManager.getState(player);
            // Absent ids reach the editor as null, and the editor's Optional result decides
            // whether the action applies.
            UUID routeId = payload.routeId.orElse(null);
            UUID targetId = payload.targetId.orElse(null);
            Optional<TradeAtlasState> changed = switch (payload.action) {
                // For CREATE, nodeId is the start and targetId is the second node, unlike the
                // other actions where targetId is a stop or segment.
                case CREATE -> TradeRouteEditor.create(state, payload.nodeId.orElse(null), targetId);
                case APPEND_STOP -> TradeRouteEditor.appendStop(state, routeId, payload.nodeId.orElse(null));
                case RENAME -> TradeRouteEditor.rename(state, routeId, payload.text);
                case TOGGLE_VISIBLE -> TradeRouteEditor.toggleVisible(state, routeId);
                case TOGGLE_PAUSED -> TradeRouteEditor.togglePaused(state, routeId);
                case DELETE -> TradeRouteEditor.delete(state, routeId);
                case SET_SEGMENT_DIRECTION -> TradeRouteEditor.setSegmentDirection(state, routeId, targetId, payload.direction.orElse(null));
                case SET_SEGMENT_NOTE -> TradeRouteEditor.setSegmentNote(state, routeId, targetId, payload.text);
                case SET_STOP_NOTE -> TradeRouteEditor.setStopNote(state, routeId, targetId, payload.text);
                case REMOVE_STOP -> TradeRouteEditor.removeStop(state, routeId, targetId);
            };
            // An empty result leaves the state untouched, so nothing is synced back.
            if (changed.isEmpty()) {
                RuralRoutes.LOGGER.warn("Ignored route action {} from {}: route, stop, segment or node not found", payload.action, player.getUUID());
                return;
            }
            TradeAtlasManager.setState(player, changed.get());
        });
    }

    /**
     * 操作类型枚举。
     */
    public enum Action {
        /**
         * writeEnum sends the constant's ordinal, so reordering or inserting constants changes
         * what existing clients send.
         */
        CREATE,
        APPEND_STOP,
        RENAME,
        TOGGLE_VISIBLE,
        TOGGLE_PAUSED,
        DELETE,
        SET_SEGMENT_DIRECTION,
        SET_SEGMENT_NOTE,
        SET_STOP_NOTE,
        REMOVE_STOP
    }
}
