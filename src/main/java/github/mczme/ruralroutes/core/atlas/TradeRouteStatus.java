/*
 * Two route states, serialized by constant name, each mapped to a lower-case GUI translation key.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * 商路状态：运行中或已暂停。
 */
public enum TradeRouteStatus {
    ACTIVE,
    PAUSED;

    /**
     * Decoding is case-sensitive and accepts only the exact names ACTIVE and PAUSED.
     */
    public static final Codec<TradeRouteStatus> CODEC = Codec.STRING.xmap(TradeRouteStatus::valueOf, TradeRouteStatus::name);

    public String translationKey() {
        // For example, PAUSED gives "gui.ruralroutes.trade_atlas.route.status.paused".
        return "gui.ruralroutes.trade_atlas.route.status." + name().toLowerCase(Locale.ROOT);
    }
}
