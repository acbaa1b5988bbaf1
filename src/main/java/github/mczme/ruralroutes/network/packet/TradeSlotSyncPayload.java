/*
 * Server-to-client update of one inventory slot after a trade. TradeRequestPayload sends one for
 * each changed slot. The composite codec writes the slot index as a VarInt and the stack with
 * ItemStack.OPTIONAL_STREAM_CODEC, which also accepts an empty stack. A slot emptied by the trade
 * is therefore sent as empty.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端交易槽位同步数据包：交易后背包中一个变动的槽位。
 *
 * @param slot  槽位序号
 * @param stack 槽位中的物品（可为空）
 */
public record TradeSlotSyncPayload(int slot, ItemStack stack) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeSlotSyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_slot_sync"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeSlotSyncPayload> STREAM_CODEC = StreamCodec.composite(
        ByteBufCodecs.VAR_INT, TradeSlotSyncPayload::slot,
        ItemStack.OPTIONAL_STREAM_CODEC, TradeSlotSyncPayload::stack,
        TradeSlotSyncPayload::new
    );

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 客户端处理入口，将槽位写入客户端玩家的背包。
     *
     * @param payload 槽位数据
     * @param context 网络上下文
     */
    public static void handleClient(TradeSlotSyncPayload payload, IPayloadContext context) {
        // On the client thread, the received stack is written into the local player's inventory at
        // the given index.
        context.enqueueWork(() -> ClientGuiHooks.setInventorySlot(payload.slot(), payload.stack()));
    }
}
