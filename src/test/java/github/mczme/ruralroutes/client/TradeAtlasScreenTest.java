/*
 * Drives the trade atlas screen through a scripted play session, using text commands to click,
 * right-click, scroll and press keys at fixed GUI coordinates. The tests then check the screen's
 * view state, the server's atlas state, or pixels of a rendered capture. openWith sets the server
 * state before the atlas item is used, so the screen opens already showing the given nodes and
 * routes.
 */
package github.mczme.ruralroutes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasViewState;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasViewState.InfoTab;
import github.mczme.ruralroutes.client.gui.screen.TradeAtlasScreen;
import github.mczme.ruralroutes.core.atlas.AtlasNodeStatus;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.theme.VillageStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import standin.Play;
import standin.ScreenCapture;

// The atlas screen on the 520 x 300 GUI with the player at 0, 0: tabs at y 10 (Browse x 210, Nodes 260, Routes 310),
// info card rows from y 42 (11 high), drawers' edges at x 5 and 515, map anchors at 260 + x / 4, 150 + z / 4.
class TradeAtlasScreenTest {
    @Test
    void usingTheAtlasOpensItAndTabsOpenSwitchAndCloseTheInfoCard() {
        Play session = Play.start();
        session.run("give ruralroutes:trade_atlas");
        session.run("use");
        assertEquals("screen: TradeAtlasScreen", session.run("screen"));
        TradeAtlasViewState view = screen().viewState();
        assertFalse(view.isInfoCardOpen());

        // Clicking the Nodes tab opens the card; clicking the active Routes tab again closes it.
        session.run("click 260 10");
        assertTrue(view.isInfoCardOpen());
        assertEquals(InfoTab.NODES, view.activeInfoTab());
        session.run("click 310 10");
        assertTrue(view.isInfoCardOpen());
        assertEquals(InfoTab.ROUTES, view.activeInfoTab());
        session.run("click 310 10");
        assertFalse(view.isInfoCardOpen());

        // A right-click on a tab is the tab's: no locate menu opens on the map under it.
        session.run("village plains 100 -200");
        // The right-click lands on the Nodes tab. The next click is where the first entry of a
        // menu opened at y 10 would be (y 36), and the tick would let a search reach the server.
        // An empty node list shows that no menu opened.
        session.run("rclick 260 10");
        session.run("click 280 " + menuRow(10, 0));
        session.run("tick");
        assertEquals(List.of(), state(session).nodes());
    }

    @Test
    void nodeListScrollsWithinItsRowsAndARowClickSelectsTheNode() {
        List<TradeAtlasNode> nodes = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            nodes.add(node(i * 40, 200));
        }
        Play session = openWith(nodes, List.of());
        TradeAtlasViewState view = screen().viewState();
        session.run("click 260 10");

        // Scrolling down one row makes node 1 the top row, which is row 0 at y 47, the middle of
        // 42 to 52.
        session.run("scroll 260 60 -1");
        // Selecting a row also opens the detail drawer.
        session.run("click 200 47");
        assertEquals(Optional.of(nodes.get(1)), view.selectedNode(screen().state()));
        assertTrue(view.isDetailDrawerOpen());

        for (int i = 0; i < 5; i++) {
            session.run("scroll 260 60 -1");
        }
        // y 80 falls in row 3, since (80−42)/11 = 3. It holds node 5 only if the six scroll-downs
        // stopped at an offset of 2, so this checks that scrolling is clamped at the list's end.
        session.run("click 200 80");
        assertEquals(Optional.of(nodes.get(5)), view.selectedNode(screen().state()));
        // One scroll up from the clamped offset of 2 leaves offset 1, so row 0 is node 1 again.
        session.run("scroll 260 60 1");
        session.run("click 200 47");
        assertEquals(Optional.of(nodes.get(1)), view.selectedNode(screen().state()));
    }

    @Test
    void drawersOpenAtTheirEdgesAndCloseAtTheirTops() {
        // At x −3000 the anchor would be 260 − 750 = −490, far off the map's west side.
        TradeAtlasNode farWest = node(-3000, 0);
        Play session = openWith(List.of(farWest), List.of());
        TradeAtlasViewState view = screen().viewState();

        session.run("click 5 100");
        assertTrue(view.isLegendDrawerOpen());
        // A click on the drawer's body keeps the drawer open; only its top strip closes it.
        session.run("click 60 150");
        assertTrue(view.isLegendDrawerOpen());
        // Only the close strip at the top lights up under the mouse, not the drawer's body.
        assertEquals(closeStrip(60, 260, 150), closeStrip(60, 60, 150));
        // With the mouse on the strip at y 30, the sampled pixel differs, so the strip highlights
        // on hover.
        assertNotEquals(closeStrip(60, 260, 150), closeStrip(60, 60, 30));
        session.run("click 60 30");
        assertFalse(view.isLegendDrawerOpen());

        // The detail drawer opens from the right edge, and its strip is sampled at x 460.
        session.run("click 515 100");
        assertTrue(view.isDetailDrawerOpen());
        assertEquals(closeStrip(460, 260, 150), closeStrip(460, 460, 150));
        assertNotEquals(closeStrip(460, 260, 150), closeStrip(460, 460, 30));
        session.run("click 460 30");
        assertFalse(view.isDetailDrawerOpen());

        // A node beyond the map's west side is kept at it, clear of the legend's edge, and can be clicked there.
        session.run("click 33 150");
        // The click at x 33 selected the far-west node, so the node was drawn at that clamped
        // position.
        assertEquals(Optional.of(farWest), view.selectedNode(screen().state()));
    }

    @Test
    void locateMenuOnTheEmptyMapSendsTheSearchAndTheHintBarShowsTheOutcome() {
        Play session = Play.start();
        session.run("village plains 100 -200");
        session.run("give ruralroutes:trade_atlas");
        session.run("use");

        // A right-click on empty map opens the locate menu at y 100. Entry 0 is at y 126 and entry
        // 1 at y 139.
        session.run("rclick 100 100");
        session.run("click 120 " + menuRow(100, 0));
        session.run("tick");
        TradeAtlasState state = state(session);
        assertEquals(1, state.nodes().size());
        // The located node takes the village's X and Z with Y 0.
        assertEquals(new BlockPos(100, 0, -200), state.nodes().get(0).position());
        // The client screen's state must match the server's after the tick, which shows that it
        // was synced.
        assertEquals(state.nodes(), screen().state().nodes());
        // The outline colour marks this outcome; the second search is expected to show a different
        // colour and add no node.
        assertEquals(0xFFA9DD82, hintBarOutline());

        session.run("rclick 100 100");
        session.run("click 120 " + menuRow(100, 1));
        assertEquals(0xFFE5BE73, hintBarOutline());
        assertEquals(1, state(session).nodes().size());
    }

    @Test
    void nodeMenuSetsAndClearsTheTargetAndTeleportsOnlyInCreative() {
        TradeAtlasNode node = node(100, -200);
        Play session = openWith(List.of(node), List.of());

        // The node at 100, −200 is anchored at 260 + 25, 150 − 50, that is 285, 100.
        session.run("rclick 285 100");
        // The first entry toggles the target: one click sets it, and a second click clears it.
        session.run("click 300 " + menuRow(100, 0));
        assertEquals(Optional.of(node.id()), state(session).currentTargetNodeId());
        session.run("rclick 285 100");
        session.run("click 300 " + menuRow(100, 0));
        assertEquals(Optional.empty(), state(session).currentTargetNodeId());

        session.run("rclick 285 100");
        session.run("click 300 " + menuRow(100, 1));
        // In survival mode the second entry starts creating a route, and escape cancels it.
        assertTrue(screen().viewState().isCreatingRoute());
        session.run("key escape");
        session.run("gamemode creative");
        session.run("rclick 285 100");
        session.run("click 300 " + menuRow(100, 1));
        // In creative mode the same entry teleports the player to the centre of the node's block
        // at its stored height of 64.
        assertTrue(session.run("inv").contains("at 100.5 64.0 -199.5, creative"));
    }

    static TradeAtlasNode node(int x, int z) {
        // Each node gets a random id and is already RECORDED, so these tests never depend on the
        // recorder.
        return new TradeAtlasNode(UUID.randomUUID(), ResourceLocation.withDefaultNamespace("overworld"), new BlockPos(x, 64, z),
                VillageStyle.PLAINS, AtlasNodeStatus.RECORDED, Optional.empty());
    }

    static Play openWith(List<TradeAtlasNode> nodes, List<TradeRoute> routes) {
        Play session = Play.start();
        TradeAtlasManager.setState(session.serverPlayer(), new TradeAtlasState(nodes, routes, List.of(), Optional.empty()));
        session.run("give ruralroutes:trade_atlas");
        session.run("use");
        return session;
    }

    static TradeAtlasScreen screen() {
        return (TradeAtlasScreen) Minecraft.getInstance().screen;
    }

    static TradeAtlasState state(Play session) {
        return TradeAtlasManager.getState(session.serverPlayer());
    }

    // The middle of entry i of a paper menu opened at menuY (title first, rows 13 high).
    static int menuRow(int menuY, int i) {
        // The 7 and the first 13 cover the top margin and the title row, and the 6 centres the
        // click within a row. For example, menuRow(100, 1) is 139.
        return menuY + 7 + 13 + 13 * i + 6;
    }

    // The hint bar (x 12, y 282) is outlined in the feedback's colour while it shows one; screenshots are 2x.
    private static int hintBarOutline() {
        // The mouse sits at 0, 0 so that no hover changes the bar. The pixel is read at x 100, and
        // y 282 is doubled for the 2x capture.
        return ScreenCapture.render(screen(), 0, 0).getRGB(100, 2 * 282);
    }

    // A drawer's close strip (y 24 to 37) at x, with the mouse at mouseX, mouseY.
    private static int closeStrip(int x, int mouseX, int mouseY) {
        // y 28 lies inside the strip's 24 to 37 range; both coordinates are doubled for the 2x
        // capture.
        return ScreenCapture.render(screen(), mouseX, mouseY).getRGB(2 * x, 2 * 28);
    }
}
