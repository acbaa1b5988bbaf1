/*
 * Immutable route record with its codec. The order of stops is the route order, which the atlas UI
 * also uses to number the stops from 1. Segments link stops by stop id, not node id, so the same
 * node can appear as more than one stop. The find helpers scan linearly and return the first id
 * match.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;

/**
 * 玩家规划的一条商路：按顺序排列的停靠点和它们之间的路段。
 *
 * @param id       商路唯一标识
 * @param name     名称
 * @param color    墨迹颜色（ARGB）
 * @param status   状态
 * @param stops    停靠点（按路线顺序）
 * @param segments 路段
 */
public record TradeRoute(
    UUID id,
    String name,
    int color,
    TradeRouteStatus status,
    List<TradeRouteStop> stops,
    List<TradeRouteSegment> segments
) {
    /**
     * Every field is required when decoding. The color is stored as a plain int holding ARGB, and
     * the stop and segment lists keep their order.
     */
    public static final Codec<TradeRoute> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(TradeRoute::id),
        Codec.STRING.fieldOf("name").forGetter(TradeRoute::name),
        Codec.INT.fieldOf("color").forGetter(TradeRoute::color),
        TradeRouteStatus.CODEC.fieldOf("status").forGetter(TradeRoute::status),
        TradeRouteStop.CODEC.listOf().fieldOf("stops").forGetter(TradeRoute::stops),
        TradeRouteSegment.CODEC.listOf().fieldOf("segments").forGetter(TradeRoute::segments)
    ).apply(instance, TradeRoute::new));

    public Optional<TradeRouteStop> findStop(UUID stopId) {
        return stops.stream().filter(stop -> stop.id().equals(stopId)).findFirst();
    }

    public Optional<TradeRouteSegment> findSegment(UUID segmentId) {
        return segments.stream().filter(segment -> segment.id().equals(segmentId)).findFirst();
    }
}
