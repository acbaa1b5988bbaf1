/*
 * Route edits as pure functions: each builds a new TradeAtlasState from copied or filtered lists
 * and leaves the input unchanged. Each returns empty when a needed route, stop, segment or node id
 * is unknown or an argument is rejected. Most edits go through updateRoute, which finds the route,
 * applies a change that may itself return empty, and swaps the result into the route list by
 * identity. updateSegment builds on updateRoute for segment edits, and withRoutes assembles the
 * final state while keeping nodes and the current target.
 */
package github.mczme.ruralroutes.core.atlas;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * 服务器端的商路编辑。每个方法返回修改后的地图；商路、停靠点、路段或节点不存在时返回空（不做修改）。
 */
public final class TradeRouteEditor {
    /**
     * 新商路按已有商路数量依次取用的墨迹颜色。
     */
    private static final int[] PALETTE = {0xFFB03A2E, 0xFF2E5EA8, 0xFF3C7A34, 0xFFC08A1E, 0xFF7A3E9D, 0xFF2A8A8A};

    private TradeRouteEditor() {
    }

    public static Optional<TradeAtlasState> create(TradeAtlasState state, @Nullable UUID startNodeId, @Nullable UUID secondNodeId) {
        // A null id fails the node lookup because equals(null) is false, so the final equals check
        // never sees null. A route from a node to itself is rejected.
        if (state.findNodeById(startNodeId).isEmpty() || state.findNodeById(secondNodeId).isEmpty() || startNodeId.equals(secondNodeId)) {
            return Optional.empty();
        }
        TradeRouteStop from = new TradeRouteStop(UUID.randomUUID(), startNodeId, "");
        TradeRouteStop to = new TradeRouteStop(UUID.randomUUID(), secondNodeId, "");
        // The current route count sets both the default name and the color. With 7 routes, the new
        // route is "Route 8" with PALETTE[7 % 6], the second color. The colors repeat every six
        // routes.
        int index = state.routes().size();
        TradeRoute route = new TradeRoute(
            UUID.randomUUID(),
            "Route " + (index + 1),
            PALETTE[index % PALETTE.length],
            TradeRouteStatus.ACTIVE,
            List.of(from, to),
            List.of(segment(from, to))
        );
        List<TradeRoute> routes = new ArrayList<>(state.routes());
        routes.add(route);
        return Optional.of(withRoutes(state, routes, state.hiddenRouteIds()));
    }

    public static Optional<TradeAtlasState> appendStop(TradeAtlasState state, @Nullable UUID routeId, @Nullable UUID nodeId) {
        // Only the node's existence is checked. A node already on the route can be appended again
        // as a new stop with its own stop id.
        if (state.findNodeById(nodeId).isEmpty()) {
            return Optional.empty();
        }
        return updateRoute(state, routeId, route -> {
            TradeRouteStop stop = new TradeRouteStop(UUID.randomUUID(), nodeId, "");
            List<TradeRouteStop> stops = new ArrayList<>(route.stops());
            List<TradeRouteSegment> segments = new ArrayList<>(route.segments());
            // A segment from the current last stop to the new one is added only if the route
            // already has stops. A route emptied by removeStop regains its first stop without a
            // segment.
            if (!stops.isEmpty()) {
                segments.add(segment(stops.get(stops.size() - 1), stop));
            }
            stops.add(stop);
            return Optional.of(new TradeRoute(route.id(), route.name(), route.color(), route.status(), stops, segments));
        });
    }

    public static Optional<TradeAtlasState> rename(TradeAtlasState state, @Nullable UUID routeId, String name) {
        // Blank names are rejected, and the stored name is stripped, so "  North Loop " is saved
        // as "North Loop".
        if (name.isBlank()) {
            return Optional.empty();
        }
        return updateRoute(state, routeId, route -> Optional.of(
            new TradeRoute(route.id(), name.strip(), route.color(), route.status(), route.stops(), route.segments())
        ));
    }

    public static Optional<TradeAtlasState> togglePaused(TradeAtlasState state, @Nullable UUID routeId) {
        return updateRoute(state, routeId, route -> Optional.of(new TradeRoute(
            route.id(),
            route.name(),
            route.color(),
            route.status() == TradeRouteStatus.ACTIVE ? TradeRouteStatus.PAUSED : TradeRouteStatus.ACTIVE,
            route.stops(),
            route.segments()
        )));
    }

    public static Optional<TradeAtlasState> toggleVisible(TradeAtlasState state, @Nullable UUID routeId) {
        return state.findRoute(routeId).map(route -> {
            List<UUID> hidden = new ArrayList<>(state.hiddenRouteIds());
            // remove reports whether the id was present. A hidden route becomes visible; otherwise
            // its id is appended and the route becomes hidden.
            if (!hidden.remove(route.id())) {
                hidden.add(route.id());
            }
            return withRoutes(state, state.routes(), hidden);
        });
    }

    public static Optional<TradeAtlasState> delete(TradeAtlasState state, @Nullable UUID routeId) {
        // The route is dropped by identity, and its id is also removed from the hidden list so no
        // orphan id is left behind.
        return state.findRoute(routeId).map(route -> withRoutes(
            state,
            state.routes().stream().filter(each -> each != route).toList(),
            state.hiddenRouteIds().stream().filter(id -> !id.equals(route.id())).toList()
        ));
    }

    public static Optional<TradeAtlasState> setSegmentDirection(
        TradeAtlasState state,
        @Nullable UUID routeId,
        @Nullable UUID segmentId,
        @Nullable TradeRouteDirection direction
    ) {
        // A null direction is rejected before any lookup. Note setters accept any string,
        // including an empty one.
        if (direction == null) {
            return Optional.empty();
        }
        return updateSegment(state, routeId, segmentId, segment -> new TradeRouteSegment(
            segment.id(), segment.fromStopId(), segment.toStopId(), direction, segment.note()
        ));
    }

    public static Optional<TradeAtlasState> setSegmentNote(TradeAtlasState state, @Nullable UUID routeId, @Nullable UUID segmentId, String note) {
        return updateSegment(state, routeId, segmentId, segment -> new TradeRouteSegment(
            segment.id(), segment.fromStopId(), segment.toStopId(), segment.direction(), note
        ));
    }

    public static Optional<TradeAtlasState> setStopNote(TradeAtlasState state, @Nullable UUID routeId, @Nullable UUID stopId, String note) {
        // The matching stop is replaced by identity with a copy that keeps its id and node but has
        // the new note. An unknown stop id makes map return empty.
        return updateRoute(state, routeId, route -> route.findStop(stopId).map(stop -> new TradeRoute(
            route.id(),
            route.name(),
            route.color(),
            route.status(),
            route.stops().stream().map(each -> each == stop ? new TradeRouteStop(stop.id(), stop.nodeId(), note) : each).toList(),
            route.segments()
        )));
    }

    /**
     * 移除停靠点，并把它前后的两段路段接成一段（沿用前一段的方向和备注）。
     */
    public static Optional<TradeAtlasState> removeStop(TradeAtlasState state, @Nullable UUID routeId, @Nullable UUID stopId) {
        return updateRoute(state, routeId, route -> route.findStop(stopId).map(stop -> {
            // The first segment that starts at the removed stop is its outgoing link.
            Optional<TradeRouteSegment> outgoing = route.segments().stream()
                .filter(segment -> segment.fromStopId().equals(stop.id()))
                .findFirst();
            List<TradeRouteSegment> segments = new ArrayList<>();
            for (TradeRouteSegment segment : route.segments()) {
                // With stops A, B, C and segments s1 A→B and s2 B→C, removing B turns s1 into A→C,
                // keeping s1's id, direction and note, and drops s2. Removing the last stop C
                // finds no outgoing segment, so s2 is simply dropped.
                if (segment.toStopId().equals(stop.id()) && outgoing.isPresent()) {
                    segments.add(new TradeRouteSegment(
                        segment.id(), segment.fromStopId(), outgoing.get().toStopId(), segment.direction(), segment.note()
                    ));
                } else if (!segment.toStopId().equals(stop.id()) && !segment.fromStopId().equals(stop.id())) {
                    segments.add(segment);
                }
            }
            return new TradeRoute(
                route.id(),
                route.name(),
                route.color(),
                route.status(),
                route.stops().stream().filter(each -> each != stop).toList(),
                segments
            );
        }));
    }

    private static Optional<TradeAtlasState> updateSegment(
        TradeAtlasState state,
        @Nullable UUID routeId,
        @Nullable UUID segmentId,
        Function<TradeRouteSegment, TradeRouteSegment> change
    ) {
        // The segment is looked up in the route and replaced by identity with the changed copy. An
        // unknown segment id gives empty through map.
        return updateRoute(state, routeId, route -> route.findSegment(segmentId).map(segment -> new TradeRoute(
            route.id(),
            route.name(),
            route.color(),
            route.status(),
            route.stops(),
            route.segments().stream().map(each -> each == segment ? change.apply(segment) : each).toList()
        )));
    }

    private static Optional<TradeAtlasState> updateRoute(
        TradeAtlasState state,
        @Nullable UUID routeId,
        Function<TradeRoute, Optional<TradeRoute>> change
    ) {
        // flatMap gives empty when the route is missing or when the change returns empty.
        // Replacement by == swaps only the exact object that findRoute returned.
        return state.findRoute(routeId).flatMap(route -> change.apply(route).map(changed -> withRoutes(
            state,
            state.routes().stream().map(each -> each == route ? changed : each).toList(),
            state.hiddenRouteIds()
        )));
    }

    private static TradeRouteSegment segment(TradeRouteStop from, TradeRouteStop to) {
        // New segments always start FORWARD with an empty note and a fresh random id.
        return new TradeRouteSegment(UUID.randomUUID(), from.id(), to.id(), TradeRouteDirection.FORWARD, "");
    }

    private static TradeAtlasState withRoutes(TradeAtlasState state, List<TradeRoute> routes, List<UUID> hiddenRouteIds) {
        // Nodes and the current target pass through unchanged; only the routes and hidden ids are
        // replaced.
        return new TradeAtlasState(state.nodes(), routes, hiddenRouteIds, state.currentTargetNodeId());
    }
}
