/*
 * Walks the server's village locate flow in one session and checks the reply that each refusal or
 * result produces. Two villages are placed, then LOCATE_STYLE and LOCATE_NEAREST requests are sent
 * through act. act returns the output of a "tick 0" run, while a search that has started reports
 * only on a later plain "tick". The test covers a first locate made with no coins, the rule that a
 * clue must be visited before the next locate, and the 2 iron coin charge. It also checks that
 * refusals, misses and cancels charge nothing.
 */
package github.mczme.ruralroutes.core.atlas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.mczme.ruralroutes.core.theme.VillageStyle;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload.Action;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Play;

class TradeAtlasLocateTest {
    @Test
    void locateOutcomes() {
        Play session = Play.start();
        session.run("village plains 120 40");
        session.run("village desert -300 200");

        assertTrue(act(session, Action.LOCATE_STYLE, null).contains("Choose a village style to locate."));
        // This request is queued without a tick, so it and the one in act are handled in the same
        // "tick 0": the first starts a search and the second is refused.
        PacketDistributor.sendToServer(new TradeAtlasActionPayload(Action.LOCATE_NEAREST, Optional.empty(), Optional.empty()));
        assertTrue(act(session, Action.LOCATE_NEAREST, null).contains("A search is already running."));
        // The plain tick finishes the search; the plains village becomes a clue and the current
        // target, stored with y 0.
        assertTrue(session.run("tick").contains("Found a Plains village; it is your new target."));
        TradeAtlasState state = state(session);
        TradeAtlasNode plains = state.nodes().get(0);
        assertEquals(new BlockPos(120, 0, 40), plains.position());
        assertEquals(AtlasNodeStatus.CLUE, plains.status());
        assertEquals(Optional.of(plains), state.currentTarget());

        assertTrue(act(session, Action.LOCATE_STYLE, VillageStyle.DESERT).contains("Visit your last clue before locating another village."));
        // Standing at the village and ticking ends the clue step, so only a style locate remains,
        // and that needs coins.
        session.run("move 120 64 40");
        session.run("tick");
        assertTrue(act(session, Action.LOCATE_NEAREST, null).contains("Nearest is only for the first entry; choose a style."));
        assertTrue(act(session, Action.LOCATE_STYLE, VillageStyle.DESERT).contains("Not enough coins: locating costs 2 iron coins."));

        session.run("give ruralroutes:iron_coin 3");
        // Three coins cover one 2-coin locate; each of the next three cases must leave all three
        // coins in the inventory.
        act(session, Action.LOCATE_STYLE, VillageStyle.PLAINS);
        assertTrue(session.run("tick").contains("That village is already in the atlas. Nothing was charged."));
        act(session, Action.LOCATE_STYLE, VillageStyle.TAIGA);
        assertTrue(session.run("tick").contains("No Taiga village within range. Nothing was charged."));
        act(session, Action.LOCATE_STYLE, VillageStyle.DESERT);
        // Cancelling before the next tick drops the running search, so no node is added and
        // nothing is paid.
        assertTrue(act(session, Action.CANCEL_LOCATE, null).contains("Search cancelled."));
        session.run("tick");
        assertEquals(1, state(session).nodes().size());
        assertTrue(session.run("inv").contains("3 ruralroutes:iron_coin"));

        act(session, Action.LOCATE_STYLE, VillageStyle.DESERT);
        // 3 − 2 leaves 1 coin, and the desert node becomes the second entry and the target.
        assertTrue(session.run("tick").contains("Found a Desert village for 2 iron coins; it is your new target."));
        assertTrue(session.run("inv").contains("1 ruralroutes:iron_coin"));
        state = state(session);
        assertEquals(2, state.nodes().size());
        assertEquals(VillageStyle.DESERT, state.currentTarget().orElseThrow().style());
    }

    /**
     * Sends an atlas action with the style, if there is one, and returns the output of "tick 0",
     * which holds the immediate reply.
     */
    static String act(Play session, Action action, VillageStyle style) {
        PacketDistributor.sendToServer(new TradeAtlasActionPayload(action, Optional.ofNullable(style), Optional.empty()));
        return session.run("tick 0");
    }

    /**
     * Reads the atlas state of the session's server player, not the client copy.
     */
    static TradeAtlasState state(Play session) {
        return TradeAtlasManager.getState(session.serverPlayer());
    }
}
