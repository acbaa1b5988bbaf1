/*
 * Server-to-client packet carrying a theme name and its rumours so the client opens the rumour
 * board. sendTo resolves the node's theme from the player's atlas, asks MarketRuleManager.INSTANCE
 * for that theme's rumours and sends both. The custom codec writes the theme, a length prefix,
 * then each rumour's rule id, family and target. Unlike the node data viewer, sendTo makes no
 * game-mode check.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.rumor.MarketRuleManager;
import github.mczme.ruralroutes.core.rumor.Rumor;
import github.mczme.ruralroutes.core.rumor.RumorFamily;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端传闻板数据包：一个节点主题的每条市场规则对应一条传闻，客户端据此打开传闻板。
 *
 * @param theme  主题名
 * @param rumors 传闻列表
 */
public record OpenRumorBoardPayload(String theme, List<Rumor> rumors) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<OpenRumorBoardPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "open_rumor_board"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenRumorBoardPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 向玩家发送其地图中一个节点主题的传闻；节点不存在或主题未知时忽略。
     *
     * @param player 玩家
     * @param nodeId 节点ID
     */
    public static void sendTo(ServerPlayer player, UUID nodeId) {
        // flatMap merges two cases into one empty Optional: the node is missing, or the node has
        // no theme. This is why the warning names both.
        Optional<String> theme = TradeAtlasManager.getState(player).findNodeById(nodeId).flatMap(TradeAtlasNode::themeName);
        if (theme.isEmpty()) {
            RuralRoutes.LOGGER.warn("Ignored rumour request {} from {}: no such node or no theme", nodeId, player.getUUID());
            return;
        }
        // The rumours are fetched by theme string at send time and are not stored in the atlas.
        PacketDistributor.sendToPlayer(player, new OpenRumorBoardPayload(theme.get(), MarketRuleManager.INSTANCE.rumorsFor(theme.get())));
    }

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 传闻数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, OpenRumorBoardPayload payload) {
        buf.writeUtf(payload.theme);
        // The VarInt count tells decode how many entries follow. An empty list is written as just
        // the theme and 0.
        buf.writeVarInt(payload.rumors.size());
        for (Rumor rumor : payload.rumors) {
            ResourceLocation.STREAM_CODEC.encode(buf, rumor.ruleId());
            // Family is sent by ordinal, so RumorFamily must have the same constant order on
            // client and server.
            buf.writeEnum(rumor.family());
            buf.writeUtf(rumor.target());
        }
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static OpenRumorBoardPayload decode(RegistryFriendlyByteBuf buf) {
        String theme = buf.readUtf();
        int size = buf.readVarInt();
        // The decoded count is also the list's starting capacity. With 0 the loop is skipped and
        // an empty list is returned.
        List<Rumor> rumors = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The three reads inside the constructor call run left to right, matching the
            // per-rumour order in encode: rule id, family, target.
            rumors.add(new Rumor(ResourceLocation.STREAM_CODEC.decode(buf), buf.readEnum(RumorFamily.class), buf.readUtf()));
        }
        return new OpenRumorBoardPayload(theme, rumors);
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 客户端处理入口，打开传闻板。
     *
     * @param payload 传闻数据
     * @param context 网络上下文
     */
    public static void handleClient(OpenRumorBoardPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientGuiHooks.openRumorBoard(payload.theme(), payload.rumors()));
    }
}
