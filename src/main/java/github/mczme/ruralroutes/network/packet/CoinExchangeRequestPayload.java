/*
 * Request sent from client to server to exchange coins. The stream codec writes the two coin ids
 * and then the count as a VarInt. handleServer performs the exchange on the server's main thread
 * and always replies with the player's coin counts and whether the exchange went through.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.core.trade.CoinExchange;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端硬币兑换请求：将背包中若干枚一种硬币按面值兑换为另一种，余额以付出的硬币退回。
 * 服务器以 {@link CoinExchangeStatePayload} 回应。
 *
 * @param fromCoin 付出的硬币
 * @param toCoin   换得的硬币
 * @param count    付出的数量
 */
public record CoinExchangeRequestPayload(
    ResourceLocation fromCoin,
    ResourceLocation toCoin,
    int count
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<CoinExchangeRequestPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "coin_exchange_request"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CoinExchangeRequestPayload> STREAM_CODEC = StreamCodec.composite(
        ResourceLocation.STREAM_CODEC, CoinExchangeRequestPayload::fromCoin,
        ResourceLocation.STREAM_CODEC, CoinExchangeRequestPayload::toCoin,
        ByteBufCodecs.VAR_INT, CoinExchangeRequestPayload::count,
        CoinExchangeRequestPayload::new
    );

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Netty uses this to find the codec and handler registered for this payload.
        return TYPE;
    }

    /**
     * 服务器处理入口：兑换（硬币不足时不做改动），然后发回玩家的硬币数量。
     *
     * @param payload 请求数据
     * @param context 网络上下文
     */
    public static void handleServer(CoinExchangeRequestPayload payload, IPayloadContext context) {
        // The cast assumes this handler is registered only for packets that reach the server.
        ServerPlayer player = (ServerPlayer) context.player();
        // The work is deferred to the main server thread, so the inventory is changed there and
        // not on the network thread.
        context.enqueueWork(() -> {
            // fromCoin, toCoin and count are passed unchanged from the client to
            // CoinExchange.exchange.
            boolean exchanged = CoinExchange.exchange(player.getInventory(), payload.fromCoin(), payload.toCoin(), payload.count());
            // A reply is sent even when the exchange fails, with exchanged set to false, so the
            // client is told the result either way.
            PacketDistributor.sendToPlayer(player, CoinExchangeStatePayload.of(player.getInventory(), exchanged));
        });
    }
}
