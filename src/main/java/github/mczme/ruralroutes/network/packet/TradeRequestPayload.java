/*
 * Client-to-server trade request with two modes chosen by the confirm flag. The handler drops
 * non-positive counts on the network thread. On the server thread it resolves the item from
 * BuiltInRegistries.ITEM. A quote goes through TradeService.quote. A confirm snapshots the
 * inventory, runs TradeService.confirm, then compares the snapshot with the live inventory to send
 * only the changed slots, followed by the result. The wire order is item id, count, side, confirm.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.core.trade.TradeResult;
import github.mczme.ruralroutes.core.trade.TradeService;
import github.mczme.ruralroutes.core.trade.TradeSide;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 客户端交易请求：玩家按物品价值购买（{@link TradeSide#SELL_TO_PLAYER}）或出售（{@link TradeSide#BUY_FROM_PLAYER}）物品。
 * 未确认的请求是报价，服务器保存为待处理交易并以 {@link PendingTradeSyncPayload} 回应；
 * 确认的请求执行相符的待处理交易，以 {@link TradeSlotSyncPayload}（每个变动的槽位）和 {@link TradeFeedbackPayload} 回应。
 *
 * @param itemId  物品
 * @param count   数量
 * @param side    交易方向
 * @param confirm 是否确认
 */
public record TradeRequestPayload(
    ResourceLocation itemId,
    int count,
    TradeSide side,
    boolean confirm
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeRequestPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_request"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeRequestPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 请求数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, TradeRequestPayload payload) {
        ResourceLocation.STREAM_CODEC.encode(buf, payload.itemId);
        buf.writeVarInt(payload.count);
        buf.writeEnum(payload.side);
        buf.writeBoolean(payload.confirm);
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static TradeRequestPayload decode(RegistryFriendlyByteBuf buf) {
        return new TradeRequestPayload(
            ResourceLocation.STREAM_CODEC.decode(buf),
            buf.readVarInt(),
            buf.readEnum(TradeSide.class),
            buf.readBoolean()
        );
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 服务器处理入口：报价，或执行待处理交易并同步变动的槽位。
     *
     * @param payload 请求数据
     * @param context 网络上下文
     */
    public static void handleServer(TradeRequestPayload payload, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Counts such as 0 or -3 are rejected before anything is queued. TradeService never sees
        // them and the client gets no reply.
        if (payload.count() < 1) return;

        context.enqueueWork(() -> {
            // The id is resolved without an existence check, and the result goes straight to
            // TradeService.
            Item item = BuiltInRegistries.ITEM.get(payload.itemId());
            if (!payload.confirm()) {
                // An empty quote becomes a NO_VALUE feedback packet. The map is typed as
                // CustomPacketPayload so that both branches fit one send call.
                PacketDistributor.sendToPlayer(player, TradeService.quote(player, item, payload.count(), payload.side())
                    .<CustomPacketPayload>map(trade -> PendingTradeSyncPayload.of(payload.itemId(), trade))
                    .orElseGet(() -> new TradeFeedbackPayload(TradeResult.NO_VALUE)));
                // Returning here keeps a quote request from also running the confirm path.
                return;
            }
            Inventory inventory = player.getInventory();
            // The snapshot must be taken before confirm runs, so that changedSlots can compare the
            // pre-trade stacks with the inventory after the trade.
            ItemStack[] before = TradeService.snapshot(inventory);
            TradeResult result = TradeService.confirm(player, item, payload.count(), payload.side());
            for (int slot : TradeService.changedSlots(before, inventory)) {
                // Each changed slot's stack is copied, so later changes to the live stack do not
                // alter the queued packet.
                PacketDistributor.sendToPlayer(player, new TradeSlotSyncPayload(slot, inventory.getItem(slot).copy()));
            }
            // The result is sent after all slot updates, so it is the last of this request's
            // packets.
            PacketDistributor.sendToPlayer(player, new TradeFeedbackPayload(result));
        });
    }
}
