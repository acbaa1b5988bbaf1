/*
 * Immutable route segment that links two stops by their ids, with a travel direction and a
 * free-text note. CODEC converts it to and from a map with the keys id, from, to, direction and
 * note.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

/**
 * 商路上连接两个停靠点的路段。
 *
 * @param id         路段唯一标识
 * @param fromStopId 起始停靠点
 * @param toStopId   终止停靠点
 * @param direction  通行方向
 * @param note       备注
 */
public record TradeRouteSegment(UUID id, UUID fromStopId, UUID toStopId, TradeRouteDirection direction, String note) {
    /**
     * The stop ids are stored under the short keys "from" and "to", not under the component names.
     * A missing note decodes as an empty note.
     */
    public static final Codec<TradeRouteSegment> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(TradeRouteSegment::id),
        UUIDUtil.CODEC.fieldOf("from").forGetter(TradeRouteSegment::fromStopId),
        UUIDUtil.CODEC.fieldOf("to").forGetter(TradeRouteSegment::toStopId),
        TradeRouteDirection.CODEC.fieldOf("direction").forGetter(TradeRouteSegment::direction),
        Codec.STRING.optionalFieldOf("note", "").forGetter(TradeRouteSegment::note)
    ).apply(instance, TradeRouteSegment::new));
}
