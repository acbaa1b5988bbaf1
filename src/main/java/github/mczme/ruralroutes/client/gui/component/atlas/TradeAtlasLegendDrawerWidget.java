/*
 * Draws the map legend as a side drawer that is either closed to an edge strip or open as a full
 * panel listing the atlas symbols with their labels. The open flag lives in the shared
 * TradeAtlasViewState and is flipped by left clicks. When closed, the full panel is drawn shifted
 * left and clipped so only its rightmost strip shows; the strip widens while hovered and carries
 * the title vertically. When open, a band at the top of the panel acts as the close control and is
 * highlighted under the cursor. Legend rows stack downward, each draw method returning the Y for
 * the next row.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.client.gui.component.atlas.map.TradeAtlasRouteInkRenderer;
import github.mczme.ruralroutes.core.atlas.AtlasNodeStatus;
import github.mczme.ruralroutes.core.theme.VillageStyle;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class TradeAtlasLegendDrawerWidget {
    private final int x;
    private final int y;
    private final int height;
    private final TradeAtlasViewState viewState;
    /**
     * One renderer per drawer, used only to draw the route sample row.
     */
    private final TradeAtlasRouteInkRenderer routeInkRenderer = new TradeAtlasRouteInkRenderer();

    public TradeAtlasLegendDrawerWidget(int x, int y, int height, TradeAtlasViewState viewState) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.viewState = viewState;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        Component title = Component.translatable("gui.ruralroutes.trade_atlas.drawer.legend");
        if (!viewState.isLegendDrawerOpen()) {
            boolean hovered = isMouseOver(mouseX, mouseY);
            int visibleWidth = hovered ? TradeAtlasShellUi.DRAWER_HOVER_EDGE_WIDTH : TradeAtlasShellUi.DRAWER_EDGE_WIDTH;
            // Places the panel's right edge at x + visibleWidth, so the scissor below exposes only
            // the last visibleWidth pixels of it.
            int panelX = x + visibleWidth - TradeAtlasShellUi.DRAWER_WIDTH;
            guiGraphics.enableScissor(x, y, x + visibleWidth, y + height);
            TradeAtlasShellUi.renderDrawerPanel(guiGraphics, font, panelX, y, TradeAtlasShellUi.DRAWER_WIDTH, height, title, false, hovered);
            guiGraphics.disableScissor();
            // Drawn after the scissor is lifted; its X follows visibleWidth, so the label moves
            // right by the extra hover width when the strip widens.
            TradeAtlasShellUi.drawVerticalLabel(guiGraphics, font, title.getString(), x + visibleWidth - TradeAtlasShellUi.DRAWER_EDGE_WIDTH + 3, y + 16, TradeAtlasShellUi.TEXT_DARK);
            return;
        }

        TradeAtlasShellUi.renderDrawerPanel(guiGraphics, font, x, y, TradeAtlasShellUi.DRAWER_WIDTH, height, title, false, false);
        // The highlight redraws the panel in its hovered style, clipped to the close band only.
        if (isCloseHotspotAt(mouseX, mouseY)) {
            highlightCloseHotspot(guiGraphics, font, title);
        }
        TradeAtlasShellUi.drawDrawerHeading(guiGraphics, font, title.getString(), x + 18, y + 18, 80);

        int rowX = x + 18;
        int rowY = y + 36;
        // Row order here fixes the legend's visual order: player, target, clue, recorded, invalid,
        // route, stop.
        rowY = drawLegendPlayer(guiGraphics, font, rowX, rowY);
        rowY = drawLegendTarget(guiGraphics, font, rowX, rowY);
        rowY = drawLegendStatus(guiGraphics, font, rowX, rowY, AtlasNodeStatus.CLUE, "gui.ruralroutes.trade_atlas.legend.clue");
        rowY = drawLegendStyle(guiGraphics, font, rowX, rowY, VillageStyle.PLAINS, "gui.ruralroutes.trade_atlas.legend.recorded");
        rowY = drawLegendStatus(guiGraphics, font, rowX, rowY, AtlasNodeStatus.INVALID, "gui.ruralroutes.trade_atlas.legend.invalid");
        rowY = drawLegendRoute(guiGraphics, font, rowX, rowY);
        drawLegendStop(guiGraphics, font, rowX, rowY);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && isToggleAt(mouseX, mouseY)) {
            viewState.toggleLegendDrawer();
            return true;
        }
        return false;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // When closed, the hit area is always the wider hover strip, so hovering starts as soon as
        // the cursor enters that width, before the strip has grown.
        int width = viewState.isLegendDrawerOpen() ? TradeAtlasShellUi.DRAWER_WIDTH : TradeAtlasShellUi.DRAWER_HOVER_EDGE_WIDTH;
        return TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, width, height);
    }

    /**
     * Closed: anywhere on the strip opens the drawer. Open: only the top band closes it. Clicks
     * elsewhere on the open panel return false.
     */
    private boolean isToggleAt(double mouseX, double mouseY) {
        if (!viewState.isLegendDrawerOpen()) {
            return isMouseOver(mouseX, mouseY);
        }
        return isCloseHotspotAt(mouseX, mouseY);
    }

    private boolean isCloseHotspotAt(double mouseX, double mouseY) {
        return viewState.isLegendDrawerOpen()
                && TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, TradeAtlasShellUi.DRAWER_WIDTH, TradeAtlasShellUi.DRAWER_CLOSE_HOTSPOT_HEIGHT);
    }

    /**
     * The scissor limits the hovered-style redraw to the close band, leaving the rest of the panel
     * in its normal look.
     */
    private void highlightCloseHotspot(GuiGraphics guiGraphics, Font font, Component title) {
        guiGraphics.enableScissor(x, y, x + TradeAtlasShellUi.DRAWER_WIDTH, y + TradeAtlasShellUi.DRAWER_CLOSE_HOTSPOT_HEIGHT);
        TradeAtlasShellUi.renderDrawerPanel(guiGraphics, font, x, y, TradeAtlasShellUi.DRAWER_WIDTH, height, title, false, true);
        guiGraphics.disableScissor();
    }

    private int drawLegendPlayer(GuiGraphics guiGraphics, Font font, int rowX, int rowY) {
        // The icon is placed from its centre, which works out to the same top-left corner (rowX,
        // rowY) as the other rows.
        int cx = rowX + 5;
        int cy = rowY + 5;
        TradeAtlasUi.blitPlayerIcon(guiGraphics, cx - 5, cy - 5, 10, 10);
        return drawLegendText(guiGraphics, font, rowX, rowY, "gui.ruralroutes.trade_atlas.legend.player");
    }

    private int drawLegendTarget(GuiGraphics guiGraphics, Font font, int rowX, int rowY) {
        TradeAtlasUi.blitTargetIcon(guiGraphics, rowX, rowY, 10, 10);
        return drawLegendText(guiGraphics, font, rowX, rowY, "gui.ruralroutes.trade_atlas.legend.target");
    }

    private int drawLegendStatus(GuiGraphics guiGraphics, Font font, int rowX, int rowY, AtlasNodeStatus status, String labelKey) {
        TradeAtlasUi.blitStatusIcon(guiGraphics, status, rowX, rowY, 10, 10);
        return drawLegendText(guiGraphics, font, rowX, rowY, labelKey);
    }

    private int drawLegendStyle(GuiGraphics guiGraphics, Font font, int rowX, int rowY, VillageStyle style, String labelKey) {
        TradeAtlasUi.blitStyleIcon(guiGraphics, style, rowX, rowY, 10, 10);
        return drawLegendText(guiGraphics, font, rowX, rowY, labelKey);
    }

    private int drawLegendRoute(GuiGraphics guiGraphics, Font font, int rowX, int rowY) {
        // Fixed sample colour, since the legend stands for routes in general rather than one
        // route.
        routeInkRenderer.drawLegendRouteSample(guiGraphics, rowX, rowY, 0xFFECA855);
        return drawLegendText(guiGraphics, font, rowX, rowY, "gui.ruralroutes.trade_atlas.legend.route");
    }

    private int drawLegendStop(GuiGraphics guiGraphics, Font font, int rowX, int rowY) {
        // The badge is 9 px, not 10. The numeral is scaled to 0.62 and centred at (rowX+5.5,
        // rowY+5). The push/pop pair keeps that transform from reaching later drawing.
        int size = 9;
        TradeAtlasUi.blitStopBadgeIcon(guiGraphics, rowX, rowY, size, size);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate(rowX + 5.5F, rowY + 5.0F, 0.0F);
        guiGraphics.pose().scale(0.62F, 0.62F, 1.0F);
        guiGraphics.drawString(font, "1", -font.width("1") / 2, -font.lineHeight / 2, 0xFFF3F5F7, false);
        guiGraphics.pose().popPose();
        return drawLegendText(guiGraphics, font, rowX, rowY, "gui.ruralroutes.trade_atlas.legend.stop");
    }

    /**
     * Text starts 16 px in, clear of the 10 px icon, and is cut to 74 px. The returned rowY + 12
     * is where the next row begins.
     */
    private int drawLegendText(GuiGraphics guiGraphics, Font font, int rowX, int rowY, String labelKey) {
        guiGraphics.drawString(
                font,
                TradeAtlasUi.ellipsize(font, Component.translatable(labelKey).getString(), 74),
                rowX + 16,
                rowY + 1,
                TradeAtlasShellUi.TEXT_DARK,
                false
        );
        return rowY + 12;
    }

}
