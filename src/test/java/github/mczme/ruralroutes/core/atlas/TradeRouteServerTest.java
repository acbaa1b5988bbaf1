/*
 * Exercises the server's route actions against a seeded state of three recorded plains nodes, A, B
 * and C, with no routes. Tests install state directly through TradeAtlasManager.setState, send
 * TradeRouteActionPayload requests through send, and compare the server state that results. One
 * test also round-trips a full state through the sync payload's stream codec. The other confirms
 * that requests naming unknown routes, stops, segments or nodes leave the state equal to what it
 * was before.
 */
package github.mczme.ruralroutes.core.atlas;

import static github.mczme.ruralroutes.core.atlas.TradeAtlasLocateTest.state;
import static org.junit.jupiter.api.Assertions.assertEquals;

import github.mczme.ruralroutes.core.theme.VillageStyle;
import github.mczme.ruralroutes.network.packet.TradeAtlasStateSyncPayload;
import github.mczme.ruralroutes.network.packet.TradeRouteActionPayload;
import github.mczme.ruralroutes.network.packet.TradeRouteActionPayload.Action;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Play;

class TradeRouteServerTest {
    /**
     * These ids are static, so both tests and every seeded session share them.
     */
    private static final UUID A = UUID.randomUUID();
    private static final UUID B = UUID.randomUUID();
    private static final UUID C = UUID.randomUUID();

    @Test
    void removingAStopJoinsItsSegmentsAndDeletingForgetsTheRouteAndTheStateSurvivesTheSyncCodec() {
        Play session = seeded();
        TradeRouteStop a = new TradeRouteStop(UUID.randomUUID(), A, "");
        TradeRouteStop b = new TradeRouteStop(UUID.randomUUID(), B, "inn");
        TradeRouteStop c = new TradeRouteStop(UUID.randomUUID(), C, "");
        TradeRouteSegment first = new TradeRouteSegment(UUID.randomUUID(), a.id(), b.id(), TradeRouteDirection.REVERSE, "ford");
        TradeRouteSegment second = new TradeRouteSegment(UUID.randomUUID(), b.id(), c.id(), TradeRouteDirection.FORWARD, "");
        TradeRoute route = new TradeRoute(UUID.randomUUID(), "Salt Road", 0xFFECA855, TradeRouteStatus.PAUSED, List.of(a, b, c), List.of(first, second));
        TradeAtlasState state = state(session);
        // The route is PAUSED, carries notes, is also listed as hidden, and A is the target, so
        // all four parts of the state hold non-empty values for the codec check.
        state = new TradeAtlasState(state.nodes(), List.of(route), List.of(route.id()), Optional.of(A));
        TradeAtlasManager.setState(session.serverPlayer(), state);

        // Encoding and then decoding on one buffer must give back an equal state;
        // RegistryFriendlyByteBuf needs the server's registry access.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), session.server().registryAccess());
        TradeAtlasStateSyncPayload.STREAM_CODEC.encode(buf, new TradeAtlasStateSyncPayload(state));
        assertEquals(state, TradeAtlasStateSyncPayload.STREAM_CODEC.decode(buf).state());

        // Removing the middle stop b keeps a and c and merges the two segments into one, which
        // keeps the first segment's id, direction and note but now ends at c.
        send(session, Action.REMOVE_STOP, route.id(), b.id(), null, "", null);
        TradeRoute joined = state(session).findRoute(route.id()).orElseThrow();
        assertEquals(List.of(a, c), joined.stops());
        assertEquals(List.of(new TradeRouteSegment(first.id(), a.id(), c.id(), TradeRouteDirection.REVERSE, "ford")), joined.segments());
        // DELETE also removes the route's id from the hidden list, which held it.
        send(session, Action.DELETE, route.id(), null, null, "", null);
        assertEquals(List.of(), state(session).routes());
        assertEquals(List.of(), state(session).hiddenRouteIds());
    }

    @Test
    void actionsOnMissingRouteStopOrNodeChangeNothing() {
        Play session = seeded();
        // The send arguments put the first node in targetId and the second in nodeId; with an
        // unknown first node, CREATE makes nothing.
        send(session, Action.CREATE, null, UUID.randomUUID(), A, "", null);
        assertEquals(List.of(), state(session).routes());
        // With two known nodes, B and A, a route is created, and that state becomes the baseline.
        send(session, Action.CREATE, null, B, A, "", null);
        TradeAtlasState before = state(session);
        UUID id = before.routes().get(0).id();
        // Each of these requests names an unknown route, node, stop or segment, and every one must
        // leave the state equal to the baseline.
        send(session, Action.RENAME, UUID.randomUUID(), null, null, "Lost", null);
        send(session, Action.APPEND_STOP, id, null, UUID.randomUUID(), "", null);
        send(session, Action.SET_STOP_NOTE, id, UUID.randomUUID(), null, "lost", null);
        send(session, Action.REMOVE_STOP, id, UUID.randomUUID(), null, "", null);
        send(session, Action.SET_SEGMENT_DIRECTION, id, UUID.randomUUID(), null, "", TradeRouteDirection.REVERSE);
        assertEquals(before, state(session));
    }

    private static Play seeded() {
        Play session = Play.start();
        List<TradeAtlasNode> nodes = List.of(node(A, 120), node(B, 300), node(C, -200));
        TradeAtlasManager.setState(session.serverPlayer(), new TradeAtlasState(nodes, List.of(), List.of(), Optional.empty()));
        return session;
    }

    private static TradeAtlasNode node(UUID id, int x) {
        return new TradeAtlasNode(id, Level.OVERWORLD.location(), new BlockPos(x, 64, 40), VillageStyle.PLAINS, AtlasNodeStatus.RECORDED, Optional.of("plains_grain_market"));
    }

    /**
     * Wraps each nullable argument in an Optional and handles the request at once with "tick 0".
     */
    private static void send(Play session, Action action, UUID routeId, UUID targetId, UUID nodeId, String text, TradeRouteDirection direction) {
        PacketDistributor.sendToServer(new TradeRouteActionPayload(
            action, Optional.ofNullable(routeId), Optional.ofNullable(targetId), Optional.ofNullable(nodeId), text, Optional.ofNullable(direction)
        ));
        session.run("tick 0");
    }
}
