package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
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
     * NBT 中存储状态的键名。
     */
    private static final String STATE_KEY = "state";

    /**
     * 数据包唯一标识类型。
     */
    public static final Type<OpenTradeAtlasPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "open_trade_atlas"
    ));

    /**
     * 对应的编解码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenTradeAtlasPayload> STREAM_CODEC =
        StreamCodec.of(OpenTradeAtlasPayload::encode, OpenTradeAtlasPayload::decode);

    /**
     * 将状态编码到缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 数据包
     */
    private static void encode(RegistryFriendlyByteBuf buf, OpenTradeAtlasPayload payload) {
        CompoundTag tag = new CompoundTag();
        TradeAtlasState.CODEC.encodeStart(NbtOps.INSTANCE, payload.state)
            .resultOrPartial(err -> RuralRoutes.LOGGER.error("Failed to encode open atlas payload: {}", err))
            .ifPresent(encoded -> tag.put(STATE_KEY, encoded));
        buf.writeNbt(tag);
    }

    /**
     * 从缓冲区解析状态。
     *
     * @param buf 数据缓冲
     * @return 数据包
     */
    private static OpenTradeAtlasPayload decode(RegistryFriendlyByteBuf buf) {
        CompoundTag tag = buf.readNbt();
        TradeAtlasState state = TradeAtlasState.empty();
        if (tag != null && tag.contains(STATE_KEY)) {
            state = TradeAtlasState.CODEC.parse(NbtOps.INSTANCE, tag.get(STATE_KEY))
                .resultOrPartial(err -> RuralRoutes.LOGGER.error("Failed to decode open atlas payload: {}", err))
                .orElseGet(TradeAtlasState::empty);
        }
        return new OpenTradeAtlasPayload(state);
    }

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
        context.enqueueWork(() -> ClientGuiHooks.openTradeAtlas(payload.state()));
    }
}
