/*
 * Server-to-client quote for a trade the server holds as pending. `of` splits the trade's single
 * price into gold, iron and copper counts with Coins.compose. The custom codec sends item id,
 * count, side and the three counts. The client shows the quote on the action bar through
 * toComponent. Only the coin breakdown is sent, not the original price value.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.TradeAtlasLocateCost;
import github.mczme.ruralroutes.core.trade.Coins;
import github.mczme.ruralroutes.core.trade.TradeService;
import github.mczme.ruralroutes.core.trade.TradeSide;

import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端待处理交易同步数据包：报价的物品、数量、方向和按从大到小组合的价格。
 *
 * @param itemId      物品
 * @param count       数量
 * @param side        交易方向
 * @param goldCoins   价格中的金币
 * @param ironCoins   价格中的铁币
 * @param copperCoins 价格中的铜币
 */
public record PendingTradeSyncPayload(
    ResourceLocation itemId,
    int count,
    TradeSide side,
    int goldCoins,
    int ironCoins,
    int copperCoins
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<PendingTradeSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "pending_trade_sync"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PendingTradeSyncPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 按待处理交易创建数据包。
     *
     * @param itemId 物品
     * @param trade  待处理交易
     * @return 数据包
     */
    public static PendingTradeSyncPayload of(ResourceLocation itemId, TradeService.PendingTrade trade) {
        // compose returns an array read here as index 0 gold, 1 iron, 2 copper. The record keeps
        // this gold-first order.
        int[] coins = Coins.compose(trade.price());
        return new PendingTradeSyncPayload(itemId, trade.count(), trade.side(), coins[0], coins[1], coins[2]);
    }

    /**
     * 生成对应的国际化文本。
     *
     * @return 文本组件
     */
    public Component toComponent() {
        // The key is built from the lower-cased side name, so each TradeSide constant needs its
        // own language entry. For example, SELL_TO_PLAYER gives
        // gui.ruralroutes.trade.quote.sell_to_player. Locale.ROOT keeps the key the same whatever
        // the default locale's case rules. CurrencyCost takes the coins in copper, iron, gold
        // order, the reverse of the record's fields.
        return Component.translatable(
            "gui.ruralroutes.trade.quote." + side.name().toLowerCase(Locale.ROOT),
            count,
            itemId.toString(),
            TradeAtlasLocateCost.describe(new TradeAtlasLocateCost.CurrencyCost(copperCoins, ironCoins, goldCoins))
        );
    }

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 报价数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, PendingTradeSyncPayload payload) {
        // Field order: item id, count, side, gold, iron, copper. decode reads the same order.
        ResourceLocation.STREAM_CODEC.encode(buf, payload.itemId);
        buf.writeVarInt(payload.count);
        buf.writeEnum(payload.side);
        buf.writeVarInt(payload.goldCoins);
        buf.writeVarInt(payload.ironCoins);
        buf.writeVarInt(payload.copperCoins);
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static PendingTradeSyncPayload decode(RegistryFriendlyByteBuf buf) {
        // Java evaluates these reads left to right, so they must stay in the encode order for the
        // three VarInts to land in the right coin fields.
        return new PendingTradeSyncPayload(
            ResourceLocation.STREAM_CODEC.decode(buf),
            buf.readVarInt(),
            buf.readEnum(TradeSide.class),
            buf.readVarInt(),
            buf.readVarInt(),
            buf.readVarInt()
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
     * 客户端处理入口，在动作栏上显示报价。
     *
     * @param payload 报价数据
     * @param context 网络上下文
     */
    public static void handleClient(PendingTradeSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> ClientGuiHooks.showActionBar(payload.toComponent()));
    }
}
