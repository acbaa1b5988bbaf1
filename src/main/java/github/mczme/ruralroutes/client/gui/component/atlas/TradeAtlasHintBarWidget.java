/*
 * Draws the trade atlas hint bar, which shows either a translated hint picked from the shared view
 * state or a short-lived feedback message. A feedback message is drawn in a color set by its type,
 * with an outline. showFeedback starts a 120-tick countdown and tick() decrements it, clearing the
 * message at zero. render reads that state on every frame. Feedback only expires if the owner
 * calls tick() regularly.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.network.packet.TradeAtlasFeedbackPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class TradeAtlasHintBarWidget {
    public static final int HEIGHT = 14;
    private static final int FEEDBACK_TICKS = 120;

    private final int x;
    private final int y;
    private final int width;
    private final TradeAtlasViewState viewState;

    private Component feedbackText;
    private TradeAtlasFeedbackPayload.FeedbackType feedbackType;
    private int feedbackTicks;

    public TradeAtlasHintBarWidget(int x, int y, int width, TradeAtlasViewState viewState) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.viewState = viewState;
    }

    public void tick() {
        // Nothing happens while no feedback is pending. Reaching zero clears both text and type,
        // so render falls back to the hint.
        if (feedbackTicks > 0) {
            feedbackTicks--;
            if (feedbackTicks == 0) {
                feedbackText = null;
                feedbackType = null;
            }
        }
    }

    /**
     * A new message replaces any current one and restarts the full countdown.
     */
    public void showFeedback(Component text, TradeAtlasFeedbackPayload.FeedbackType type) {
        this.feedbackText = text;
        this.feedbackType = type;
        this.feedbackTicks = FEEDBACK_TICKS;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        TradeAtlasUi.blitHintBar(guiGraphics, x, y, width, HEIGHT);

        // A null text passed to showFeedback still shows the hint, even while ticks remain.
        boolean feedbackActive = feedbackText != null && feedbackTicks > 0;
        Component text = feedbackActive ? feedbackText : Component.translatable(resolveHintKey());
        int color = feedbackActive ? feedbackColor() : 0xFFF3F5F7;
        if (feedbackActive) {
            guiGraphics.renderOutline(x, y, width, HEIGHT, color);
        }
        // The text is ellipsized to the width minus 10 pixels for padding, then centered
        // horizontally and drawn 3 pixels below the top edge.
        guiGraphics.drawCenteredString(font, TradeAtlasUi.ellipsize(font, text.getString(), width - 10), x + width / 2, y + 3, color);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, width, HEIGHT);
    }

    private int feedbackColor() {
        // A null type falls back to the same neutral color as the hint text.
        if (feedbackType == null) {
            return 0xFFF3F5F7;
        }
        return switch (feedbackType) {
            case SUCCESS -> 0xFFA9DD82;
            case WARNING -> 0xFFE5BE73;
            case ERROR -> 0xFFF08B7C;
        };
    }

    /**
     * Checked in priority order, so an open legend drawer wins over the detail drawer, and both
     * win over create or edit mode. Browse is the default.
     */
    private String resolveHintKey() {
        if (viewState.isLegendDrawerOpen()) {
            return "gui.ruralroutes.trade_atlas.hint.drawer.legend";
        }
        if (viewState.isDetailDrawerOpen()) {
            return "gui.ruralroutes.trade_atlas.hint.drawer.detail";
        }
        if (viewState.isCreatingRoute()) {
            return "gui.ruralroutes.trade_atlas.hint.create";
        }
        if (viewState.isEditingRoute()) {
            return "gui.ruralroutes.trade_atlas.hint.edit";
        }
        return "gui.ruralroutes.trade_atlas.hint.browse";
    }
}
