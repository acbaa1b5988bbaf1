/*
 * Carries the outcome of a trade atlas locate request from server to client as a record holding a
 * message kind, a severity category, an optional village style, three coin amounts and an optional
 * node id. Static factories pick the message and category for each outcome. The paid and
 * insufficient-currency cases go through withCost to copy a cost, and every other factory passes
 * zero coins. STREAM_CODEC moves the record through encode and decode, which must handle the
 * fields in the same order. On the client, handleClient queues the payload for ClientGuiHooks, and
 * toComponent turns it into translatable text whose arguments are a style name and a cost
 * description.
 */
package github.mczme.ruralroutes.network.packet;

import github.mczme.ruralroutes.client.ClientGuiHooks;
import github.mczme.ruralroutes.core.atlas.TradeAtlasLocateCost;
import github.mczme.ruralroutes.core.theme.VillageStyle;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

/**
 * 服务器端贸易地图反馈数据包，通知客户端定位操作的结果。
 *
 * @param message      反馈消息类型
 * @param feedbackType 反馈分类
 * @param style        相关风格（可选）
 * @param copperCoins  铜币消耗
 * @param ironCoins    铁币消耗
 * @param goldCoins    金币消耗
 * @param nodeId       命中节点的唯一标识（可选）
 */
public record TradeAtlasFeedbackPayload(
    Message message,
    FeedbackType feedbackType,
    @Nullable VillageStyle style,
    int copperCoins,
    int ironCoins,
    int goldCoins,
    @Nullable UUID nodeId
) implements CustomPacketPayload {
    /**
     * 数据包唯一标识类型。
     */
    public static final Type<TradeAtlasFeedbackPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(
        "ruralroutes",
        "trade_atlas_feedback"
    ));

    /**
     * 网络序列化编码器。
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TradeAtlasFeedbackPayload> STREAM_CODEC = StreamCodec.of(
        (buf, payload) -> encode(buf, payload),
        buf -> decode(buf)
    );

    /**
     * 构造校验，确保货币不小于零。
     */
    public TradeAtlasFeedbackPayload {
        // Negative amounts are clamped to zero, so copperCoins of -3 becomes 0 while 5 stays 5; no
        // factory or decoded packet can carry a negative coin count.
        copperCoins = Math.max(0, copperCoins);
        ironCoins = Math.max(0, ironCoins);
        goldCoins = Math.max(0, goldCoins);
    }

    /**
     * 创建成功且支付了消耗的反馈。
     *
     * @param style 风格
     * @param cost  消耗
     * @param nodeId 节点ID
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateSuccessPaid(
        VillageStyle style,
        TradeAtlasLocateCost.CurrencyCost cost,
        UUID nodeId
    ) {
        // Paid success is tagged SUCCESS and carries the amounts from cost, which toComponent
        // later passes as the cost argument of the success_paid text.
        return withCost(Message.LOCATE_SUCCESS_PAID, FeedbackType.SUCCESS, style, cost, nodeId);
    }

    /**
     * 创建成功且未支付消耗的反馈。
     *
     * @param style 风格
     * @param nodeId 节点ID
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateSuccessFree(VillageStyle style, UUID nodeId) {
        // Free success keeps the style and node id but sends zero coins, and its success_free text
        // uses only the style name.
        return new TradeAtlasFeedbackPayload(
            Message.LOCATE_SUCCESS_FREE,
            FeedbackType.SUCCESS,
            style,
            0,
            0,
            0,
            nodeId
        );
    }

    /**
     * 创建“定位失败且未扣费”的反馈。
     *
     * @param style 风格
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateFailedNoCharge(@Nullable VillageStyle style) {
        // No node id is sent because nothing was found; a null style here selects the style-less
        // failure text in toComponent.
        return new TradeAtlasFeedbackPayload(
            Message.LOCATE_FAILED_NO_CHARGE,
            FeedbackType.WARNING,
            style,
            0,
            0,
            0,
            null
        );
    }

    /**
     * 创建“重复定位且未扣费”的反馈。
     *
     * @param style 风格
     * @param nodeId 节点ID
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateDuplicateNoCharge(@Nullable VillageStyle style, @Nullable UUID nodeId) {
        // The node id and style are forwarded as fields, but toComponent's duplicate text takes no
        // arguments, so neither appears in the message itself.
        return new TradeAtlasFeedbackPayload(
            Message.LOCATE_DUPLICATE_NO_CHARGE,
            FeedbackType.WARNING,
            style,
            0,
            0,
            0,
            nodeId
        );
    }

    /**
     * 创建“货币不足”反馈。
     *
     * @param cost 需求货币
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateInsufficientCurrency(TradeAtlasLocateCost.CurrencyCost cost) {
        // Style and node id are null; the required amounts travel in the coin fields and become
        // the cost argument of the insufficient_currency text.
        return withCost(Message.LOCATE_INSUFFICIENT_CURRENCY, FeedbackType.WARNING, null, cost, null);
    }

    /**
     * 创建“未选择风格”反馈。
     *
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateNoStyle() {
        // Like the busy, pending-clue, nearest-first-entry and cancelled factories, this sends no
        // style, no coins and no node id; only the message kind matters.
        return new TradeAtlasFeedbackPayload(Message.LOCATE_NO_STYLE, FeedbackType.WARNING, null, 0, 0, 0, null);
    }

    /**
     * 创建“定位忙碌”反馈。
     *
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateBusy() {
        return new TradeAtlasFeedbackPayload(Message.LOCATE_BUSY, FeedbackType.WARNING, null, 0, 0, 0, null);
    }

    /**
     * 创建“当前已有待处理线索”反馈。
     *
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locatePendingClue() {
        return new TradeAtlasFeedbackPayload(Message.LOCATE_PENDING_CLUE, FeedbackType.WARNING, null, 0, 0, 0, null);
    }

    /**
     * 创建“最近定位仅限首个条目”反馈。
     *
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateNearestFirstEntryOnly() {
        return new TradeAtlasFeedbackPayload(
            Message.LOCATE_NEAREST_FIRST_ENTRY_ONLY,
            FeedbackType.WARNING,
            null,
            0,
            0,
            0,
            null
        );
    }

    /**
     * 创建“定位已取消”反馈。
     *
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateCancelled() {
        // Cancellation is tagged SUCCESS rather than WARNING, so it shares its category with
        // successful locates.
        return new TradeAtlasFeedbackPayload(Message.LOCATE_CANCELLED, FeedbackType.SUCCESS, null, 0, 0, 0, null);
    }

    /**
     * 创建“定位发生错误且未扣费”反馈。
     *
     * @param style 风格
     * @return 反馈包
     */
    public static TradeAtlasFeedbackPayload locateErrorNoCharge(@Nullable VillageStyle style) {
        // This is the only factory that uses ERROR; the style is kept as a field, but the
        // error_no_charge text takes no arguments.
        return new TradeAtlasFeedbackPayload(Message.LOCATE_ERROR_NO_CHARGE, FeedbackType.ERROR, style, 0, 0, 0, null);
    }

    /**
     * 通用构建方法，确保成本不为空并传递节点ID。
     *
     * @param message      消息类型
     * @param feedbackType 反馈类别
     * @param style        风格
     * @param cost         货币消耗
     * @param nodeId       节点ID
     * @return 反馈包
     */
    private static TradeAtlasFeedbackPayload withCost(
        Message message,
        FeedbackType feedbackType,
        @Nullable VillageStyle style,
        TradeAtlasLocateCost.CurrencyCost cost,
        @Nullable UUID nodeId
    ) {
        // A null cost is replaced with a zero cost, so locateInsufficientCurrency(null) yields
        // coin fields of 0/0/0 instead of failing on the accessor calls below.
        TradeAtlasLocateCost.CurrencyCost safeCost = cost == null
            ? new TradeAtlasLocateCost.CurrencyCost(0, 0, 0)
            : cost;
        return new TradeAtlasFeedbackPayload(
            message,
            feedbackType,
            style,
            safeCost.copperCoins(),
            safeCost.ironCoins(),
            safeCost.goldCoins(),
            nodeId
        );
    }

    /**
     * 生成对应的国际化文本。
     *
     * @return 文本组件
     */
    public Component toComponent() {
        // The cost component is rebuilt from the three coin fields for every message, though only
        // the paid-success and insufficient-currency texts use it.
        Component cost = TradeAtlasLocateCost.describe(new TradeAtlasLocateCost.CurrencyCost(copperCoins, ironCoins, goldCoins));
        // The switch expression has no default, so the compiler requires a case for every Message
        // constant, and adding a constant without a case here fails to compile.
        return switch (message) {
            case LOCATE_SUCCESS_PAID -> Component.translatable(
                "gui.ruralroutes.trade_atlas.feedback.locate.success_paid",
                styleName(),
                cost
            );
            case LOCATE_SUCCESS_FREE -> Component.translatable(
                "gui.ruralroutes.trade_atlas.feedback.locate.success_free",
                styleName()
            );
            // A null style selects the failed text with no arguments; a non-null style selects the
            // style variant, which names the style through styleName.
            case LOCATE_FAILED_NO_CHARGE ->
                (style == null
                    ? Component.translatable("gui.ruralroutes.trade_atlas.feedback.locate.failed_no_charge")
                    : Component.translatable(
                        "gui.ruralroutes.trade_atlas.feedback.locate.failed_style_no_charge",
                        styleName()
                    ));
            case LOCATE_DUPLICATE_NO_CHARGE -> Component.translatable(
                "gui.ruralroutes.trade_atlas.feedback.locate.duplicate_no_charge"
            );
            case LOCATE_PENDING_CLUE -> Component.translatable("gui.ruralroutes.trade_atlas.feedback.locate.pending_clue");
            case LOCATE_INSUFFICIENT_CURRENCY -> Component.translatable(
                "gui.ruralroutes.trade_atlas.locate.insufficient_currency",
                cost
            );
            case LOCATE_NO_STYLE -> Component.translatable("gui.ruralroutes.trade_atlas.locate.no_style");
            case LOCATE_BUSY -> Component.translatable("gui.ruralroutes.trade_atlas.locate.busy");
            case LOCATE_NEAREST_FIRST_ENTRY_ONLY -> Component.translatable(
                "gui.ruralroutes.trade_atlas.locate.nearest_first_entry_only"
            );
            case LOCATE_CANCELLED -> Component.translatable("gui.ruralroutes.trade_atlas.locate.cancelled");
            case LOCATE_ERROR_NO_CHARGE -> Component.translatable(
                "gui.ruralroutes.trade_atlas.feedback.locate.error_no_charge"
            );
        };
    }

    /**
     * 解析风格的显示名称，如果未指定则返回任意风格。
     *
     * @return 风格名称
     */
    private Component styleName() {
        // A null style falls back to the any_style text, so the success texts still have a name to
        // show when no style was set.
        if (style == null) {
            return Component.translatable("gui.ruralroutes.trade_atlas.feedback.locate.any_style");
        }
        return Component.translatable(style.translationKey());
    }

    /**
     * 将数据包写入缓冲区。
     *
     * @param buf     数据缓冲
     * @param payload 反馈数据
     */
    private static void encode(RegistryFriendlyByteBuf buf, TradeAtlasFeedbackPayload payload) {
        // writeEnum sends each constant's ordinal, so the meaning of a packet depends on the
        // declaration order of Message, FeedbackType and VillageStyle, and both ends must use the
        // same enum declarations.
        buf.writeEnum(payload.message);
        buf.writeEnum(payload.feedbackType);
        // A boolean flag precedes the optional style, and decode reads the flag before deciding
        // whether to read the value, so a null style costs a single byte.
        buf.writeBoolean(payload.style != null);
        if (payload.style != null) {
            buf.writeEnum(payload.style);
        }
        // Coins are written as VarInts, so a small amount such as 3 takes one byte; the
        // constructor has already made every amount non-negative.
        buf.writeVarInt(payload.copperCoins);
        buf.writeVarInt(payload.ironCoins);
        buf.writeVarInt(payload.goldCoins);
        // The node id uses the same flag-then-value pattern as the style, with the UUID itself
        // written by UUIDUtil.STREAM_CODEC.
        buf.writeBoolean(payload.nodeId != null);
        if (payload.nodeId != null) {
            UUIDUtil.STREAM_CODEC.encode(buf, payload.nodeId);
        }
    }

    /**
     * 从缓冲区读取数据包。
     *
     * @param buf 数据缓冲
     * @return 解码后的数据包
     */
    private static TradeAtlasFeedbackPayload decode(RegistryFriendlyByteBuf buf) {
        // Fields are read in exactly the order encode writes them, so any change to one method
        // needs the matching change in the other.
        Message message = buf.readEnum(Message.class);
        FeedbackType feedbackType = buf.readEnum(FeedbackType.class);
        VillageStyle style = buf.readBoolean() ? buf.readEnum(VillageStyle.class) : null;
        int copperCoins = buf.readVarInt();
        int ironCoins = buf.readVarInt();
        int goldCoins = buf.readVarInt();
        UUID nodeId = buf.readBoolean() ? UUIDUtil.STREAM_CODEC.decode(buf) : null;
        // Decoded amounts pass through the compact constructor again, so the non-negative clamp
        // also applies on the receiving side.
        return new TradeAtlasFeedbackPayload(message, feedbackType, style, copperCoins, ironCoins, goldCoins, nodeId);
    }

    /**
     * @return 数据包类型
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 客户端处理入口，将反馈转发至客户端钩子。
     *
     * @param payload 接收到的反馈数据
     * @param context 网络上下文
     */
    public static void handleClient(TradeAtlasFeedbackPayload payload, IPayloadContext context) {
        // enqueueWork defers the hook call to the client's main thread instead of running it on
        // the thread that delivered the packet.
        context.enqueueWork(() -> ClientGuiHooks.receiveTradeAtlasFeedback(payload));
    }

    /**
     * 反馈类别枚举，用于客户端区分提示样式。
     */
    public enum FeedbackType {
        SUCCESS,
        WARNING,
        ERROR
    }

    /**
     * 消息类型枚举，描述定位产生的具体结果。
     */
    public enum Message {
        LOCATE_SUCCESS_PAID,
        LOCATE_SUCCESS_FREE,
        LOCATE_FAILED_NO_CHARGE,
        LOCATE_DUPLICATE_NO_CHARGE,
        LOCATE_INSUFFICIENT_CURRENCY,
        LOCATE_NO_STYLE,
        LOCATE_BUSY,
        LOCATE_PENDING_CLUE,
        LOCATE_NEAREST_FIRST_ENTRY_ONLY,
        LOCATE_CANCELLED,
        LOCATE_ERROR_NO_CHARGE
    }
}
