/*
 * Carries the outcome of a coin exchange from server to client, as a flag plus the counts of the
 * three coin types in the player's inventory. `of` reads the counts from an Inventory through
 * Coins.count. The codec writes the flag as a boolean and each count as a VarInt in record order.
 * The client handler turns the record into a translated action-bar message. StreamCodec.composite
 * decodes by position into the constructor, so the codec entries must stay in the same order as
 * the record components.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.trade.Coins;
import github.mczme.ruralroutes.register.RRItems;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端硬币兑换结果数据包：是否已兑换，以及玩家背包中各种硬币的数量。
 *
 * @param exchanged   是否已兑换
 * @param goldCoins   金币数量
 * @param ironCoins   铁币数量
 * @param copperCoins 铜币数量
 */
public record CoinExchangeStatePayload(
    boolean exchanged,
    int goldCoins,
    int ironCoins,
    int copperCoins
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<CoinExchangeStatePayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "coin_exchange_state"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CoinExchangeStatePayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.BOOL, CoinExchangeStatePayload::exchanged,
        ByteBufCodecs.VAR_INT, CoinExchangeStatePayload::goldCoins,
        ByteBufCodecs.VAR_INT, CoinExchangeStatePayload::ironCoins,
        ByteBufCodecs.VAR_INT, CoinExchangeStatePayload::copperCoins,
        CoinExchangeStatePayload::new
    );

    /**
     * 按背包中的硬币创建数据包。
     *
     * @param inventory 玩家背包
     * @param exchanged 是否已兑换
     * @return 数据包
     */
    public static CoinExchangeStatePayload of(Inventory inventory, boolean exchanged) {
        // The counts are read when this record is built, so they show the inventory as it is at
        // the moment `of` is called.
        return new CoinExchangeStatePayload(
            exchanged,
            Coins.count(inventory, RRItems.GOLD_COIN.get()),
            Coins.count(inventory, RRItems.IRON_COIN.get()),
            Coins.count(inventory, RRItems.COPPER_COIN.get())
        );
    }

    /**
     * 生成对应的国际化文本。
     *
     * @return 文本组件
     */
    public Component toComponent() {
        // The flag only chooses the translation key. Both keys get the same three format arguments
        // in gold, iron, copper order, so both language entries must use the same argument
        // positions.
        return Component.translatable(
            exchanged ? "gui.ruralroutes.coin_exchange.done" : "gui.ruralroutes.coin_exchange.refused",
            goldCoins,
            ironCoins,
            copperCoins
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
     * 客户端处理入口，在动作栏上显示结果。
     *
     * @param payload 结果数据
     * @param context 网络上下文
     */
    public static void handleClient(CoinExchangeStatePayload payload, IPayloadContext context) {
        // enqueueWork runs the GUI call on the client main thread instead of the thread that
        // received the packet.
        context.enqueueWork(() -> ClientGuiHooks.showActionBar(payload.toComponent()));
    }
}
