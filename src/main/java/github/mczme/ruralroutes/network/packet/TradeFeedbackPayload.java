/*
 * Server-to-client message carrying one TradeResult, written as its enum ordinal, which the client
 * shows as a translated action-bar line. TradeRequestPayload sends it after every confirmed trade,
 * and with NO_VALUE when a quote cannot be made.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.trade.TradeResult;

import java.util.Locale;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 服务器端交易反馈数据包，告知客户端交易如何结束。
 *
 * @param result 交易结果
 */
public record TradeFeedbackPayload(TradeResult result) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeFeedbackPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_feedback"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeFeedbackPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> buf.writeEnum(payload.result),
        buf -> new TradeFeedbackPayload(buf.readEnum(TradeResult.class))
    );

    /**
     * 生成对应的国际化文本。
     *
     * @return 文本组件
     */
    public Component toComponent() {
        // The key suffix is the lower-cased constant name, so NO_VALUE becomes
        // gui.ruralroutes.trade.feedback.no_value. Every TradeResult constant needs a matching
        // language entry.
        return Component.translatable("gui.ruralroutes.trade.feedback." + result.name().toLowerCase(Locale.ROOT));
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
     * @param payload 反馈数据
     * @param context 网络上下文
     */
    public static void handleClient(TradeFeedbackPayload payload, IPayloadContext context) {
        // The message is shown on the client thread.
        context.enqueueWork(() -> ClientGuiHooks.showActionBar(payload.toComponent()));
    }
}
