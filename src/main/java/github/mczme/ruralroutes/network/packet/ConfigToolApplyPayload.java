/*
 * Client-to-server request that sets or clears the theme of one node in the sender's trade atlas.
 * The handler drops senders who are not in creative mode before queueing any work. On the server
 * thread it then looks up the node, normalises the theme string and writes a new TradeAtlasState
 * through TradeAtlasManager.setState with only that node replaced. The state is rebuilt, not
 * changed in place, from the old nodes, routes, hidden route ids and current target.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端配置工具应用数据包：创造模式玩家设置一个地图节点的主题（空白则清除）。
 * 服务器以状态同步回应。
 *
 * @param nodeId 节点ID
 * @param theme  新主题
 */
public record ConfigToolApplyPayload(UUID nodeId, String theme) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<ConfigToolApplyPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "config_tool_apply"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigToolApplyPayload> STREAM_CODEC = StreamCodec.composite(
        UUIDUtil.STREAM_CODEC, ConfigToolApplyPayload::nodeId,
        ByteBufCodecs.STRING_UTF8, ConfigToolApplyPayload::theme,
        ConfigToolApplyPayload::new
    );

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务器处理入口：仅限创造模式玩家；节点不存在时忽略。
     *
     * @param payload 配置数据
     * @param context 网络上下文
     */
    public static void handleServer(ConfigToolApplyPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // instabuild is the creative-mode ability flag. The check runs before anything is queued,
        // so requests from survival players are dropped with no log entry.
        if (!player.getAbilities().instabuild) return;

        context.enqueueWork(() -> {
            TradeAtlasState state = TradeAtlasManager.getState(player);
            // Checking that the node exists first means an unknown id leaves the stored state as
            // it was, instead of writing back a copy.
            if (state.findNodeById(payload.nodeId()).isEmpty()) {
                RuralRoutes.LOGGER.warn("Ignored theme for {} from {}: no such node", payload.nodeId(), player.getUUID());
                return;
            }
            // Blank or whitespace-only input such as "  " becomes Optional.empty() and clears the
            // theme. Any other input is trimmed, so " forest " is stored as "forest".
            Optional<String> theme = payload.theme().isBlank() ? Optional.empty() : Optional.of(payload.theme().trim());
            // The stream keeps the node order and replaces only the node whose id matches, copying
            // its other five fields. Routes, hidden route ids and the current target pass through
            // unchanged.
            TradeAtlasManager.setState(player, new TradeAtlasState(
                state.nodes().stream()
                    .map(node -> node.id().equals(payload.nodeId())
                        ? new TradeAtlasNode(node.id(), node.dimensionId(), node.position(), node.style(), node.status(), theme)
                        : node)
                    .toList(),
                state.routes(),
                state.hiddenRouteIds(),
                state.currentTargetNodeId()
            ));
        });
    }
}
