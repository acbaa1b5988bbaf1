/*
 * Pushes a full trade atlas state from server to client by converting it with
 * TradeAtlasState.CODEC into NBT, stored under a single key in a CompoundTag that is written to
 * the buffer. Decoding reverses this and falls back to an empty state when the tag is absent, the
 * key is missing or parsing fails, so the payload holds an empty state rather than null.
 * handleClient passes the decoded state to ClientGuiHooks on the main thread.
 */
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
 * 贸易地图状态同步数据包，将服务器上的状态推送至客户端。
 *
 * @param state 最新的地图状态
 */
public record TradeAtlasStateSyncPayload(TradeAtlasState state) implements CustomPacketPayload {
    /**
     * NBT 中存储状态的键名。
     */
    private static final String STATE_KEY = "state";

    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeAtlasStateSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_atlas_state_sync"
    ));

    /**
     * 对应的编解码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeAtlasStateSyncPayload> STREAM_CODEC =
        StreamCodec.of(TradeAtlasStateSyncPayload::encode, TradeAtlasStateSyncPayload::decode);

    /**
     * 将状态编码到缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 数据包
     */
    private static void encode(RegistryFriendlyByteBuf buf, TradeAtlasStateSyncPayload payload) {
        CompoundTag tag = new CompoundTag();
        // resultOrPartial logs any encode error and still keeps a partial result if the codec
        // produced one; when nothing comes back, the key is left out and an empty tag is sent.
        TradeAtlasState.CODEC.encodeStart(NbtOps.INSTANCE, payload.state)
            .resultOrPartial(err -> RuralRoutes.LOGGER.error("Failed to encode atlas sync payload: {}", err))
            .ifPresent(encoded -> tag.put(STATE_KEY, encoded));
        // The tag is written even when empty, so decode always has exactly one NBT value to read.
        buf.writeNbt(tag);
    }

    /**
     * 从缓冲区解析状态。
     *
     * @param buf 数据缓冲
     * @return 数据包
     */
    private static TradeAtlasStateSyncPayload decode(RegistryFriendlyByteBuf buf) {
        // readNbt may yield null, which the check below treats the same as a missing key.
        CompoundTag tag = buf.readNbt();
        TradeAtlasState state = TradeAtlasState.empty();
        if (tag != null && tag.contains(STATE_KEY)) {
            // A failed parse is logged and yields a partial state if one is available, otherwise
            // an empty one.
            state = TradeAtlasState.CODEC.parse(NbtOps.INSTANCE, tag.get(STATE_KEY))
                .resultOrPartial(err -> RuralRoutes.LOGGER.error("Failed to decode atlas sync payload: {}", err))
                .orElseGet(TradeAtlasState::empty);
        }
        return new TradeAtlasStateSyncPayload(state);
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
     * 处理客户端接收到的数据包，将状态转发到客户端钩子。
     *
     * @param payload 状态数据
     * @param context 网络上下文
     */
    public static void handleClient(TradeAtlasStateSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientGuiHooks.syncTradeAtlasState(payload.state()));
    }
}
