/*
 * Immutable stop on a route that points at a map node by id, with an optional note. It is
 * serialized through CODEC.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

/**
 * 商路上的一个停靠点。
 *
 * @param id     停靠点唯一标识
 * @param nodeId 对应的地图节点
 * @param note   备注
 */
public record TradeRouteStop(UUID id, UUID nodeId, String note) {
    /**
     * The node id is stored under "node_id". A missing note decodes as an empty note.
     */
    public static final Codec<TradeRouteStop> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(TradeRouteStop::id),
        UUIDUtil.CODEC.fieldOf("node_id").forGetter(TradeRouteStop::nodeId),
        Codec.STRING.optionalFieldOf("note", "").forGetter(TradeRouteStop::note)
    ).apply(instance, TradeRouteStop::new));
}
