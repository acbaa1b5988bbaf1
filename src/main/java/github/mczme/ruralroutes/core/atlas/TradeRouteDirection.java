/*
 * Segment direction enum; its codec saves the constant name and decodes it with valueOf, which
 * throws on an unknown name.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;

/**
 * 商路路段方向：正向（起点到终点）、反向、双向。
 */
public enum TradeRouteDirection {
    FORWARD,
    REVERSE,
    BIDIRECTIONAL;

    public static final Codec<TradeRouteDirection> CODEC = Codec.STRING.xmap(TradeRouteDirection::valueOf, TradeRouteDirection::name);
}
