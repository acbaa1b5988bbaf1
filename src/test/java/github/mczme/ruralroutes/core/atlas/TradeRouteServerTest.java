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
    private static final UUID A = UUID.randomUUID();
    private static final UUID B = UUID.randomUUID();
    private static final UUID C = UUID.randomUUID();

    @Test
    void routeActionsChangeTheRouteAndTheStateSurvivesTheSyncCodec() {
        Play session = seeded();
        send(session, Action.CREATE, null, B, A, "", null);
        TradeRoute route = state(session).routes().get(0);
        assertEquals(List.of(A, B), route.stops().stream().map(TradeRouteStop::nodeId).toList());
        assertEquals("Route 1", route.name());
        UUID id = route.id();
        send(session, Action.APPEND_STOP, id, null, C, "", null);
        route = state(session).findRoute(id).orElseThrow();
        TradeRouteStop middle = route.stops().get(1);
        TradeRouteSegment first = route.segments().get(0);
        assertEquals(middle.id(), route.segments().get(1).fromStopId());
        assertEquals(route.stops().get(2).id(), route.segments().get(1).toStopId());

        send(session, Action.RENAME, id, null, null, "Salt Road", null);
        send(session, Action.SET_SEGMENT_DIRECTION, id, first.id(), null, "", TradeRouteDirection.REVERSE);
        send(session, Action.SET_SEGMENT_NOTE, id, first.id(), null, "ford", null);
        send(session, Action.SET_STOP_NOTE, id, middle.id(), null, "inn", null);
        send(session, Action.TOGGLE_PAUSED, id, null, null, "", null);
        send(session, Action.TOGGLE_VISIBLE, id, null, null, "", null);
        TradeAtlasState state = state(session);
        route = state.findRoute(id).orElseThrow();
        assertEquals("Salt Road", route.name());
        assertEquals(new TradeRouteSegment(first.id(), first.fromStopId(), middle.id(), TradeRouteDirection.REVERSE, "ford"), route.segments().get(0));
        assertEquals("inn", route.findStop(middle.id()).orElseThrow().note());
        assertEquals(TradeRouteStatus.PAUSED, route.status());
        assertEquals(List.of(), state.visibleRoutes());

        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), session.server().registryAccess());
        TradeAtlasStateSyncPayload.STREAM_CODEC.encode(buf, new TradeAtlasStateSyncPayload(state));
        assertEquals(state, TradeAtlasStateSyncPayload.STREAM_CODEC.decode(buf).state());

        send(session, Action.REMOVE_STOP, id, middle.id(), null, "", null);
        route = state(session).findRoute(id).orElseThrow();
        assertEquals(List.of(A, C), route.stops().stream().map(TradeRouteStop::nodeId).toList());
        assertEquals(List.of(new TradeRouteSegment(first.id(), first.fromStopId(), route.stops().get(1).id(), TradeRouteDirection.REVERSE, "ford")), route.segments());
        send(session, Action.DELETE, id, null, null, "", null);
        assertEquals(List.of(), state(session).routes());
        assertEquals(List.of(), state(session).hiddenRouteIds());
    }

    @Test
    void actionsOnMissingRouteStopOrNodeChangeNothing() {
        Play session = seeded();
        send(session, Action.CREATE, null, UUID.randomUUID(), A, "", null);
        assertEquals(List.of(), state(session).routes());
        send(session, Action.CREATE, null, B, A, "", null);
        TradeAtlasState before = state(session);
        UUID id = before.routes().get(0).id();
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

    private static void send(Play session, Action action, UUID routeId, UUID targetId, UUID nodeId, String text, TradeRouteDirection direction) {
        PacketDistributor.sendToServer(new TradeRouteActionPayload(
            action, Optional.ofNullable(routeId), Optional.ofNullable(targetId), Optional.ofNullable(nodeId), text, Optional.ofNullable(direction)
        ));
        session.run("tick 0");
    }
}
