/*
 * Client-to-server command from the trade atlas screen, carrying an Action and two optional
 * arguments that only some actions read. The handler runs each action on the server thread. Locate
 * and cancel go to TradeAtlasLocator. Target changes rebuild the player's TradeAtlasState through
 * setTarget. Data and rumour requests go to the sendTo methods of OpenNodeDataViewerPayload and
 * OpenRumorBoardPayload. Each optional field is written as a presence flag followed by its value,
 * and decode reads them in the same order.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.atlas.TradeAtlasLocator;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.theme.VillageStyle;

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
 * 客户端贸易地图操作数据包：定位村庄、取消定位、设置或清除当前目标、查看节点数据、查看传闻。
 * 服务器以状态同步和 {@link TradeAtlasFeedbackPayload} 回应。
 *
 * @param action 操作类型
 * @param style  按风格定位时的风格（可选）
 * @param nodeId 目标节点的唯一标识（可选）
 */
public record TradeAtlasActionPayload(
    Action action,
    Optional<VillageStyle> style,
    Optional<UUID> nodeId
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeAtlasActionPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_atlas_action"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeAtlasActionPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 操作数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, TradeAtlasActionPayload payload) {
        buf.writeEnum(payload.action);
        // A false flag writes nothing more for that field. For example, a LOCATE_NEAREST request
        // with neither value is one enum ordinal plus two false booleans.
        buf.writeBoolean(payload.style.isPresent());
        payload.style.ifPresent(buf::writeEnum);
        buf.writeBoolean(payload.nodeId.isPresent());
        payload.nodeId.ifPresent(id -> UUIDUtil.STREAM_CODEC.encode(buf, id));
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static TradeAtlasActionPayload decode(RegistryFriendlyByteBuf buf) {
        // The action comes first, then the style flag and value, then the node id flag and value,
        // mirroring encode.
        Action action = buf.readEnum(Action.class);
        Optional<VillageStyle> style = buf.readBoolean() ? Optional.of(buf.readEnum(VillageStyle.class)) : Optional.empty();
        Optional<UUID> nodeId = buf.readBoolean() ? Optional.of(UUIDUtil.STREAM_CODEC.decode(buf)) : Optional.empty();
        return new TradeAtlasActionPayload(action, style, nodeId);
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务器处理入口，在服务器线程上执行操作。
     *
     * @param payload 操作数据
     * @param context 网络上下文
     */
    public static void handleServer(TradeAtlasActionPayload payload, IPayloadContext context) {
        // No permission check is made here. Game-mode checks live in the called methods, such as
        // the creative check in OpenNodeDataViewerPayload.sendTo.
        context.enqueueWork(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            switch (payload.action) {
                // LOCATE_NEAREST ignores any style sent by the client. It passes Optional.empty()
                // and a different boolean than LOCATE_STYLE.
                case LOCATE_NEAREST -> TradeAtlasLocator.locate(player, true, Optional.empty());
                // The style goes through as sent, so a LOCATE_STYLE request without a style
                // reaches the locator as Optional.empty().
                case LOCATE_STYLE -> TradeAtlasLocator.locate(player, false, payload.style);
                case CANCEL_LOCATE -> TradeAtlasLocator.cancel(player);
                // SET_TARGET, VIEW_DATA and RUMORS do nothing when the node id is absent, and log
                // nothing.
                case SET_TARGET -> payload.nodeId.ifPresent(id -> setTarget(player, Optional.of(id)));
                // Clearing ignores any node id the client sent.
                case CLEAR_TARGET -> setTarget(player, Optional.empty());
                case VIEW_DATA -> payload.nodeId.ifPresent(id -> OpenNodeDataViewerPayload.sendTo(player, id));
                case RUMORS -> payload.nodeId.ifPresent(id -> OpenRumorBoardPayload.sendTo(player, id));
            }
        });
    }

    /**
     * 设置（或清除）当前目标；要设置的节点不存在时忽略。
     *
     * @param player 玩家
     * @param nodeId 目标节点，为空时清除
     */
    private static void setTarget(ServerPlayer player, Optional<UUID> nodeId) {
        TradeAtlasState state = TradeAtlasManager.getState(player);
        // Clearing (an empty id) skips the lookup and always writes the new state. Setting a
        // target requires the node to exist in the player's own atlas.
        if (nodeId.isPresent() && state.findNodeById(nodeId.get()).isEmpty()) {
            RuralRoutes.LOGGER.warn("Ignored atlas target {} from {}: no such node", nodeId.get(), player.getUUID());
            return;
        }
        // Only the current target changes. Nodes, routes and hidden route ids are carried over
        // from the old state.
        TradeAtlasManager.setState(player, new TradeAtlasState(state.nodes(), state.routes(), state.hiddenRouteIds(), nodeId));
    }

    /**
     * 操作类型枚举。
     */
    public enum Action {
        /**
         * Constants are sent by ordinal, so adding or reordering them requires client and server
         * to share the same enum.
         */
        LOCATE_NEAREST,
        LOCATE_STYLE,
        CANCEL_LOCATE,
        SET_TARGET,
        CLEAR_TARGET,
        VIEW_DATA,
        RUMORS
    }
}
