/*
 * Plays the atlas the way a player would. Using the atlas item opens its screen, a located clue is
 * recorded with a theme once the player comes near enough, and a located village that disappears
 * before the visit ends up INVALID. A second test checks two refusals: targeting an unknown node
 * id leaves the target alone, and a survival player's teleport request does not move them.
 * Requests go through act and target, which both rely on "tick 0" to handle queued packets.
 */
package github.mczme.ruralroutes.core.atlas;

import static github.mczme.ruralroutes.core.atlas.TradeAtlasLocateTest.act;
import static github.mczme.ruralroutes.core.atlas.TradeAtlasLocateTest.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.mczme.ruralroutes.core.theme.VillageStyle;
import github.mczme.ruralroutes.network.packet.TeleportToNodePayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload.Action;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Play;

class TradeAtlasPlayTest {
    @Test
    void usingTheAtlasOpensItAndClueIsRecordedWithItsTheme() {
        Play session = Play.start();
        session.run("village plains 120 40");
        session.run("village desert 400 40");
        session.run("give ruralroutes:trade_atlas");
        session.run("use");
        assertEquals("screen: TradeAtlasScreen", session.run("screen"));
        session.run("key escape");

        act(session, Action.LOCATE_NEAREST, null);
        session.run("tick");
        // 40 blocks from the village at x 120 the node stays a clue; at 20 blocks off, the next
        // tick records it.
        session.run("move 80 64 40");
        session.run("tick");
        assertEquals(AtlasNodeStatus.CLUE, state(session).nodes().get(0).status());
        session.run("move 100 64 40");
        session.run("tick");
        TradeAtlasNode plains = state(session).nodes().get(0);
        assertEquals(AtlasNodeStatus.RECORDED, plains.status());
        // The theme can be any of three plains themes, so the test accepts each of them.
        assertTrue(List.of("plains_grain_market", "plains_workshop_exchange", "plains_textile_hall").contains(plains.themeName().orElseThrow()));

        // Exactly the 2 iron coins that a style locate costs.
        session.run("give ruralroutes:iron_coin 2");
        act(session, Action.LOCATE_STYLE, VillageStyle.DESERT);
        session.run("tick");
        // The village is removed after it is located but before the visit, so arriving marks the
        // node INVALID with no theme.
        session.run("unvillage 400 40");
        session.run("move 400 64 40");
        session.run("tick");
        TradeAtlasNode desert = state(session).nodes().get(1);
        assertEquals(AtlasNodeStatus.INVALID, desert.status());
        assertEquals(Optional.empty(), desert.themeName());
    }

    @Test
    void targetOfAnUnknownNodeAndASurvivalTeleportAreRefused() {
        Play session = Play.start();
        session.run("village plains 120 40");
        act(session, Action.LOCATE_NEAREST, null);
        session.run("tick");
        UUID node = state(session).nodes().get(0).id();

        // A random id matches no node, so the target stays on the located village.
        target(session, UUID.randomUUID());
        assertEquals(Optional.of(node), state(session).currentTargetNodeId());
        PacketDistributor.sendToServer(new TeleportToNodePayload(node));
        session.run("tick 0");
        // The player is still at the start point and in survival mode, so the teleport was
        // refused.
        assertTrue(session.run("inv").contains("at 0.0 64.0 0.0, survival"));
    }

    /**
     * Sends SET_TARGET with no style and handles it at once with "tick 0".
     */
    private static void target(Play session, UUID nodeId) {
        PacketDistributor.sendToServer(new TradeAtlasActionPayload(Action.SET_TARGET, Optional.empty(), Optional.of(nodeId)));
        session.run("tick 0");
    }
}
