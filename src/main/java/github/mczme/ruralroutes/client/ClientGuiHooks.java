/*
 * Static hooks that the client runs when server payloads arrive, to open or refresh screens
 * through Minecraft.getInstance(). The node data viewer and rumour board are opened with the
 * current screen as their parent, so closing them goes back to it. syncTradeAtlasState reaches an
 * atlas that is open directly, or one level beneath either of those screens. Feedback goes to the
 * atlas hint bar only when the atlas is the current screen; otherwise it goes to the action bar.
 */
package github.mczme.ruralroutes.client;

import github.mczme.ruralroutes.client.gui.screen.NodeDataViewerScreen;
import github.mczme.ruralroutes.client.gui.screen.RumorBoardScreen;
import github.mczme.ruralroutes.client.gui.screen.TradeAtlasScreen;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.rumor.Rumor;
import github.mczme.ruralroutes.network.packet.TradeAtlasFeedbackPayload;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Client entry points for the payloads the server sends to open or update screens.
 */
public final class ClientGuiHooks {
    /**
     * Never instantiated; every member is static.
     */
    private ClientGuiHooks() {
    }

    public static void openTradeAtlas(TradeAtlasState state) {
        // No parent is recorded, so whatever screen was open is replaced.
        Minecraft.getInstance().setScreen(new TradeAtlasScreen(state));
    }

    /** Updates the open atlas, or the atlas under an open node data viewer or rumour board. */
    public static void syncTradeAtlasState(TradeAtlasState state) {
        Screen screen = Minecraft.getInstance().screen;
        // Only one level is unwrapped. If the screen found after this is not an atlas, the state
        // is ignored.
        if (screen instanceof NodeDataViewerScreen viewer) {
            screen = viewer.parent();
        } else if (screen instanceof RumorBoardScreen board) {
            screen = board.parent();
        }
        if (screen instanceof TradeAtlasScreen atlas) {
            atlas.updateState(state);
        }
    }

    /** Shown on the open atlas's hint bar; on the action bar once the atlas is closed. */
    public static void receiveTradeAtlasFeedback(TradeAtlasFeedbackPayload payload) {
        // While a node data viewer is open over the atlas, the current screen is the viewer, so
        // feedback falls through to the action bar.
        if (Minecraft.getInstance().screen instanceof TradeAtlasScreen screen) {
            screen.showFeedback(payload.toComponent(), payload.feedbackType());
        } else {
            showActionBar(payload.toComponent());
        }
    }

    public static void showActionBar(Component message) {
        // The true flag sends the message to the action bar overlay instead of chat.
        Minecraft.getInstance().player.displayClientMessage(message, true);
    }

    public static void setInventorySlot(int slot, ItemStack stack) {
        // The slot index and stack are applied exactly as received; nothing is checked here.
        Minecraft.getInstance().player.getInventory().setItem(slot, stack);
    }

    public static void openNodeDataViewer(TradeAtlasNode node) {
        Minecraft minecraft = Minecraft.getInstance();
        // The current screen is read before setScreen replaces it, so the viewer's onClose can
        // restore it.
        minecraft.setScreen(new NodeDataViewerScreen(minecraft.screen, node));
    }

    public static void openRumorBoard(String theme, List<Rumor> rumors) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new RumorBoardScreen(minecraft.screen, theme, rumors));
    }
}
