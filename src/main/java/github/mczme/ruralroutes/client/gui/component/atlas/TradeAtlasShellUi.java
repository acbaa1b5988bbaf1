/*
 * Shared drawing helpers and constants for the trade atlas panels, drawers and info rows. All the
 * renderPaperPanel and renderPaperPanelWithoutShadow overloads end in one private
 * renderPaperPanel. It draws an optional drop shadow, then a note or scroll background chosen by
 * height, then an ellipsized title. The text helpers that return an int give the y of the next
 * line, so callers stack rows by passing each result into the next call. isInside is the half-open
 * hit test that the menu and tab widgets use.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

final class TradeAtlasShellUi {
    /**
     * The line step that drawField returns. drawDrawerTitle adds 2 more pixels below a title.
     */
    static final int INFO_ROW_HEIGHT = 11;
    static final int DRAWER_EDGE_WIDTH = 12;
    static final int DRAWER_HOVER_EDGE_WIDTH = 26;
    static final int DRAWER_CLOSE_HOTSPOT_HEIGHT = 13;
    static final int DRAWER_WIDTH = 116;
    static final int TEXT_DARK = 0xFF2F2112;
    static final int TEXT_MUTED_DARK = 0xFF6B5636;

    private static final int PAPER_SHADOW = 0x66000000;
    /**
     * Panels at least 90 pixels tall get the note background, and shorter ones get the scroll
     * background.
     */
    private static final int DRAWER_HEIGHT_THRESHOLD = 90;

    private TradeAtlasShellUi() {
    }

    static void renderPaperPanel(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, Component title) {
        renderPaperPanel(guiGraphics, font, x, y, width, height, title, true);
    }

    static void renderPaperPanel(
            GuiGraphics guiGraphics,
            Font font,
            int x,
            int y,
            int width,
            int height,
            Component title,
            boolean drawTitle
    ) {
        renderPaperPanel(guiGraphics, font, x, y, width, height, title, drawTitle, true);
    }

    static void renderPaperPanelWithoutShadow(GuiGraphics guiGraphics, Font font, int x, int y, int width, int height, Component title) {
        renderPaperPanelWithoutShadow(guiGraphics, font, x, y, width, height, title, true);
    }

    static void renderPaperPanelWithoutShadow(
            GuiGraphics guiGraphics,
            Font font,
            int x,
            int y,
            int width,
            int height,
            Component title,
            boolean drawTitle
    ) {
        renderPaperPanel(guiGraphics, font, x, y, width, height, title, drawTitle, false);
    }

    static void renderDrawerPanel(
            GuiGraphics guiGraphics,
            Font font,
            int x,
            int y,
            int width,
            int height,
            Component title,
            boolean drawTitle,
            boolean highlighted
    ) {
        if (highlighted) {
            // Factors above 1.0 brighten the panel texture with a slightly warm cast. The tint is
            // reset afterwards, or it would carry into everything drawn later.
            guiGraphics.setColor(1.18F, 1.12F, 1.02F, 1.0F);
        }
        renderPaperPanelWithoutShadow(guiGraphics, font, x, y, width, height, title, drawTitle);
        if (highlighted) {
            guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private static void renderPaperPanel(
            GuiGraphics guiGraphics,
            Font font,
            int x,
            int y,
            int width,
            int height,
            Component title,
            boolean drawTitle,
            boolean drawShadow
    ) {
        if (drawShadow) {
            // The shadow is offset 2 pixels right and down and drawn first, so the panel covers
            // all of it except the offset strips.
            guiGraphics.fill(x + 2, y + 2, x + width + 2, y + height + 2, PAPER_SHADOW);
        }
        if (height >= DRAWER_HEIGHT_THRESHOLD) {
            TradeAtlasUi.blitNotePanel(guiGraphics, x, y, width, height);
        } else {
            TradeAtlasUi.blitScrollPanel(guiGraphics, x, y, width, height);
        }
        // The title gets an 8-pixel left margin and width minus 12 of room. A panel 12 pixels wide
        // or less leaves no room, so the title is skipped.
        if (drawTitle && width > 12) {
            guiGraphics.drawString(
                    font,
                    TradeAtlasUi.ellipsize(font, title.getString(), width - 12),
                    x + 8,
                    y + 4,
                    TEXT_DARK,
                    false
            );
        }
    }

    static int drawDrawerTitle(GuiGraphics guiGraphics, Font font, int x, int y, int width, String title) {
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, title, width), x, y, TEXT_DARK, false);
        // The extra 2 pixels separate the title from the first field below it.
        return y + INFO_ROW_HEIGHT + 2;
    }

    static void drawDrawerHeading(GuiGraphics guiGraphics, Font font, String label, int x, int y, int width) {
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, label, width), x, y, TEXT_DARK, false);
    }

    static int drawField(GuiGraphics guiGraphics, Font font, int x, int y, int width, String labelKey, String value) {
        String label = Component.translatable(labelKey).getString();
        // Example: a key that translates to "Level" with the value "3" draws "Level: 3", cut with
        // an ellipsis if it is wider than width.
        String text = label + ": " + value;
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, text, width), x, y, TEXT_DARK, false);
        return y + INFO_ROW_HEIGHT;
    }

    static void drawVerticalLabel(GuiGraphics guiGraphics, Font font, String label, int x, int y, int color) {
        for (int i = 0; i < label.length(); i++) {
            // Stacks one character every 10 pixels, so a 5-character label spans 50 pixels
            // downward.
            guiGraphics.drawString(font, String.valueOf(label.charAt(i)), x, y + i * 10, color, false);
        }
    }

    static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The left and top edges count as inside and the right and bottom edges do not, so two
        // boxes that share an edge never both match.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    static String tabKey(TradeAtlasViewState.InfoTab tab) {
        // Maps each tab to its translation key. Because it is a switch expression with no default,
        // a new InfoTab constant must be added here.
        return switch (tab) {
            case BROWSE -> "gui.ruralroutes.trade_atlas.tab.browse";
            case NODES -> "gui.ruralroutes.trade_atlas.tab.nodes";
            case ROUTES -> "gui.ruralroutes.trade_atlas.tab.routes";
        };
    }

    static String yesNo(boolean value) {
        return Component.translatable(value ? "gui.ruralroutes.trade_atlas.detail.yes" : "gui.ruralroutes.trade_atlas.detail.no").getString();
    }

    static String blankDash(String value) {
        // Null, empty or whitespace-only values are shown as a dash.
        return value == null || value.isBlank() ? "-" : value;
    }
}
