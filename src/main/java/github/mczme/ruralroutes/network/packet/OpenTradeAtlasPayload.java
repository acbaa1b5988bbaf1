/*
 * Server-to-client packet that carries a player's whole TradeAtlasState and makes the client open
 * the atlas screen. The codec has no field logic of its own. On encode it wraps the state in a
 * TradeAtlasStateSyncPayload and delegates to that codec. On decode it unwraps the state again.
 * Any change to the sync packet's state encoding therefore changes this packet too.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 打开贸易地图数据包，携带玩家当前的地图状态，客户端收到后打开地图界面。
 *
 * @param state 玩家的地图状态
 */
public record OpenTradeAtlasPayload(TradeAtlasState state) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<OpenTradeAtlasPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "open_trade_atlas"
    ));

    /**
     * 对应的编解码器，与 {@link TradeAtlasStateSyncPayload} 的编码相同。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenTradeAtlasPayload> STREAM_CODEC = StreamCodec.composite(
        TradeAtlasStateSyncPayload.STREAM_CODEC, payload -> new TradeAtlasStateSyncPayload(payload.state()),
        sync -> new OpenTradeAtlasPayload(sync.state())
    );

    /**
     * 返回数据包类型。
     *
     * @return 类型实例
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 客户端处理入口，打开贸易地图界面。
     *
     * @param payload 地图数据
     * @param context 网络上下文
     */
    public static void handleClient(OpenTradeAtlasPayload payload, IPayloadContext context) {
        // The received state goes straight to the atlas screen, opened on the client thread.
        context.enqueueWork(() -> ClientGuiHooks.openTradeAtlas(payload.state()));
    }
}
