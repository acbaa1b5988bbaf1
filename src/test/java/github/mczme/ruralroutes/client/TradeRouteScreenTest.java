/*
 * Drives the trade atlas screen through a Play session's mouse and key commands, then checks the
 * view state and the server-side route data. Each test opens the screen on nodes a, b and c with
 * the shared helpers. It then right-clicks a node, a segment line, a stop badge or the route row
 * at (260, 47) and picks a menu entry by index through menuRow. Route changes are read back
 * through state(session), and selection is read from the screen's view state. route() supplies a
 * three-stop, two-segment route for tests that start with one.
 */
package github.mczme.ruralroutes.client;

import static github.mczme.ruralroutes.client.TradeAtlasScreenTest.menuRow;
import static github.mczme.ruralroutes.client.TradeAtlasScreenTest.node;
import static github.mczme.ruralroutes.client.TradeAtlasScreenTest.openWith;
import static github.mczme.ruralroutes.client.TradeAtlasScreenTest.screen;
import static github.mczme.ruralroutes.client.TradeAtlasScreenTest.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasViewState;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.atlas.TradeRouteDirection;
import github.mczme.ruralroutes.core.atlas.TradeRouteSegment;
import github.mczme.ruralroutes.core.atlas.TradeRouteStatus;
import github.mczme.ruralroutes.core.atlas.TradeRouteStop;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import standin.Play;

// Nodes A (100, -200), B (-100, -120), C (200, 40) sit on the map at (285, 100), (235, 120), (310, 160); stop badges
// sit 6 right and 14 up of their node (A's: 291..300, 86..95); segment A-B passes through (260, 110).
class TradeRouteScreenTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own three nodes, and
     * route() ties its stops to these same node ids.
     */
    private final TradeAtlasNode a = node(100, -200);
    private final TradeAtlasNode b = node(-100, -120);
    private final TradeAtlasNode c = node(200, 40);

    @Test
    void routeIsCreatedBetweenTwoNodesThenEditedToAThird() {
        Play session = openWith(List.of(a, b, c), List.of());
        TradeAtlasViewState view = screen().viewState();
        // Right-clicking A's map point opens its menu, and row 1 starts route creation, as the
        // next assertion confirms.
        session.run("rclick 285 100");
        session.run("click 300 " + menuRow(100, 1));
        assertTrue(view.isCreatingRoute());
        // Clicking B's point ends creation, so the route holds exactly A then B, joined by one
        // segment.
        session.run("click 235 120");
        assertFalse(view.isCreatingRoute());
        TradeRoute route = state(session).routes().get(0);
        assertEquals(List.of(a.id(), b.id()), route.stops().stream().map(TradeRouteStop::nodeId).toList());
        assertEquals(1, route.segments().size());

        // Every test that right-clicks the route row at (260, 47) clicks (310, 10) first. Here row
        // 0 of the route menu, followed by a second click at (310, 10), leaves the route in edit
        // mode.
        session.run("click 310 10");
        session.run("rclick 260 47");
        session.run("click 280 " + menuRow(47, 0));
        session.run("click 310 10");
        assertTrue(view.isEditingRoute());
        // While the route is being edited, clicking C appends it after B and adds the B–C segment,
        // giving three stops and two segments.
        session.run("click 310 160");
        route = state(session).routes().get(0);
        assertEquals(List.of(a.id(), b.id(), c.id()), route.stops().stream().map(TradeRouteStop::nodeId).toList());
        assertEquals(2, route.segments().size());

        // While editing, the screen handles escape and only ends edit mode; the second escape
        // closes the screen.
        assertEquals("key escape: handled", session.run("key escape"));
        assertFalse(view.isEditingRoute());
        session.run("key escape");
        assertEquals("screen: none", session.run("screen"));
    }

    @Test
    void renamePromptCancelsOnEscapeAndAppliesOnEnter() {
        Play session = openWith(List.of(a, b, c), List.of(route()));
        session.run("click 310 10");
        session.run("rclick 260 47");
        // Row 1 opens the rename prompt; typing and then pressing escape discards the edit, so the
        // name stays as route() set it.
        session.run("click 280 " + menuRow(47, 1));
        session.run("type x");
        session.run("key escape");
        assertEquals("Grain road", state(session).routes().get(0).name());

        session.run("rclick 260 47");
        session.run("click 280 " + menuRow(47, 1));
        // The prompt starts with the current name: four backspaces strip "road" from "Grain road",
        // and typing "Way" gives "Grain Way".
        for (int i = 0; i < 4; i++) {
            session.run("key backspace");
        }
        session.run("type Way");
        session.run("key enter");
        assertEquals("Grain Way", state(session).routes().get(0).name());
        // Enter applies the rename without closing the atlas.
        assertEquals("screen: TradeAtlasScreen", session.run("screen"));
    }

    @Test
    void segmentIsSelectedOnItsLineAndItsMenuReversesAndNotesIt() {
        TradeRoute route = route();
        Play session = openWith(List.of(a, b, c), List.of(route));
        // (260, 110) lies on the A–B line, so a left click there selects the first segment.
        session.run("click 260 110");
        assertEquals(route.segments().get(0), screen().viewState().selectedRouteSegment(screen().state()).orElseThrow());

        session.run("rclick 260 110");
        // Row 1 of the segment menu flips FORWARD to REVERSE, and row 3 opens the note prompt that
        // receives "ford".
        session.run("click 280 " + menuRow(110, 1));
        session.run("rclick 260 110");
        session.run("click 280 " + menuRow(110, 3));
        session.run("type ford");
        session.run("key enter");
        TradeRouteSegment segment = state(session).routes().get(0).segments().get(0);
        assertEquals(TradeRouteDirection.REVERSE, segment.direction());
        assertEquals("ford", segment.note());
    }

    @Test
    void stopBadgeIsSelectedAndItsMenuNotesAndRemovesTheStop() {
        TradeRoute route = route();
        Play session = openWith(List.of(a, b, c), List.of(route));
        // (295, 90) falls inside A's badge, so the click selects the first stop.
        session.run("click 295 90");
        assertEquals(route.stops().get(0), screen().viewState().selectedRouteStop(screen().state()).orElseThrow());

        session.run("rclick 295 90");
        // Row 0 of the stop menu opens the note prompt.
        session.run("click 310 " + menuRow(90, 0));
        session.run("type wheat");
        session.run("key enter");
        assertEquals("wheat", state(session).routes().get(0).stops().get(0).note());

        // C sits at (310, 160), so its badge spans 316..325 by 146..155 and (320, 150) hits it;
        // row 1 then removes stop C, leaving A then B.
        session.run("rclick 320 150");
        session.run("click 335 " + menuRow(150, 1));
        assertEquals(List.of(a.id(), b.id()), state(session).routes().get(0).stops().stream().map(TradeRouteStop::nodeId).toList());
    }

    @Test
    void routeMenuPausesAndHidesTheRoute() {
        Play session = openWith(List.of(a, b, c), List.of(route()));
        session.run("click 310 10");
        session.run("rclick 260 47");
        // Row 3 pauses the route and row 2 hides it; hiding is stored per route id and empties the
        // screen's visible routes.
        session.run("click 280 " + menuRow(47, 3));
        assertEquals(TradeRouteStatus.PAUSED, state(session).routes().get(0).status());

        session.run("rclick 260 47");
        session.run("click 280 " + menuRow(47, 2));
        assertFalse(state(session).isRouteVisible(state(session).routes().get(0).id()));
        assertTrue(screen().state().visibleRoutes().isEmpty());
    }

    /**
     * Builds a new ACTIVE route A→B→C with random ids and empty notes; its two FORWARD segments
     * join consecutive stops by stop id, not node id.
     */
    private TradeRoute route() {
        List<TradeRouteStop> stops = List.of(
                new TradeRouteStop(UUID.randomUUID(), a.id(), ""),
                new TradeRouteStop(UUID.randomUUID(), b.id(), ""),
                new TradeRouteStop(UUID.randomUUID(), c.id(), ""));
        List<TradeRouteSegment> segments = List.of(
                new TradeRouteSegment(UUID.randomUUID(), stops.get(0).id(), stops.get(1).id(), TradeRouteDirection.FORWARD, ""),
                new TradeRouteSegment(UUID.randomUUID(), stops.get(1).id(), stops.get(2).id(), TradeRouteDirection.FORWARD, ""));
        return new TradeRoute(UUID.randomUUID(), "Grain road", 0xFFB03A2E, TradeRouteStatus.ACTIVE, stops, segments);
    }
}
