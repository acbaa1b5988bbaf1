/*
 * Immutable record of one player's atlas with its codec and lookup helpers. The locator and route
 * editor build new instances instead of changing this one. Every lookup is a linear scan that
 * returns the first element with a matching id.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;

/**
 * 玩家的贸易地图：节点、商路、隐藏的商路和当前目标。
 *
 * @param nodes                已知的村庄节点
 * @param routes               商路
 * @param hiddenRouteIds       隐藏的商路
 * @param currentTargetNodeId  当前目标节点（可选）
 */
public record TradeAtlasState(
    List<TradeAtlasNode> nodes,
    List<TradeRoute> routes,
    List<UUID> hiddenRouteIds,
    Optional<UUID> currentTargetNodeId
) {
    /**
     * The keys "hidden_routes" and "current_target" differ from the component names.
     * current_target is left out when empty and read back as empty when absent.
     */
    public static final Codec<TradeAtlasState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        TradeAtlasNode.CODEC.listOf().fieldOf("nodes").forGetter(TradeAtlasState::nodes),
        TradeRoute.CODEC.listOf().fieldOf("routes").forGetter(TradeAtlasState::routes),
        UUIDUtil.CODEC.listOf().fieldOf("hidden_routes").forGetter(TradeAtlasState::hiddenRouteIds),
        UUIDUtil.CODEC.optionalFieldOf("current_target").forGetter(TradeAtlasState::currentTargetNodeId)
    ).apply(instance, TradeAtlasState::new));

    public static TradeAtlasState empty() {
        return new TradeAtlasState(List.of(), List.of(), List.of(), Optional.empty());
    }

    public List<TradeRoute> visibleRoutes() {
        // Route order is kept, and any route whose id is in hiddenRouteIds is dropped. The
        // contains check scans the hidden list once per route.
        return routes.stream().filter(route -> isRouteVisible(route.id())).toList();
    }

    public boolean isRouteVisible(UUID routeId) {
        return !hiddenRouteIds.contains(routeId);
    }

    public Optional<TradeAtlasNode> findNodeById(UUID nodeId) {
        return nodes.stream().filter(node -> node.id().equals(nodeId)).findFirst();
    }

    public Optional<TradeRoute> findRoute(UUID routeId) {
        return routes.stream().filter(route -> route.id().equals(routeId)).findFirst();
    }

    public Optional<TradeAtlasNode> currentTarget() {
        // Empty either when no target is set or when the target id no longer matches any node.
        return currentTargetNodeId.flatMap(this::findNodeById);
    }

    public boolean hasPendingClue() {
        // True while any node has CLUE status, which makes the locator refuse new searches.
        return nodes.stream().anyMatch(node -> node.status() == AtlasNodeStatus.CLUE);
    }
}
