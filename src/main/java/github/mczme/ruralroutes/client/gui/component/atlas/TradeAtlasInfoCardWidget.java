/*
 * Draws a fixed 260×78 paper card over the atlas with one of three tabs: a summary of the atlas, a
 * scrollable list of nodes, or a scrollable list of routes. Clicks and wheel events on the list
 * rows are passed on through callbacks supplied by the owner. The open flag, the active tab, the
 * selection and the scroll offsets live in the shared TradeAtlasViewState. The card itself holds
 * only a replaceable TradeAtlasState snapshot. Rendering and hit-testing build rows from the same
 * origin (x+6, y+18), the same width (WIDTH-12), the same row height and the same four-row page,
 * so a click resolves to the row that was drawn under it.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRoute;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class TradeAtlasInfoCardWidget {
    public static final int WIDTH = 260;
    public static final int HEIGHT = 78;

    private final int x;
    private final int y;
    /**
     * Shared with the owner; this card both reads it (tab, open flag, selection, mode) and writes
     * it (scroll offsets).
     */
    private final TradeAtlasViewState viewState;
    private final Consumer<TradeAtlasNode> nodeSelected;
    private final BiConsumer<TradeAtlasNode, MenuAnchor> nodeMenuRequested;
    private final BiConsumer<TradeRoute, MenuAnchor> routeMenuRequested;

    /**
     * Replaced through updateState; every render and input handler reads lists from whichever
     * snapshot is current.
     */
    private TradeAtlasState state;

    public TradeAtlasInfoCardWidget(
            int x,
            int y,
            TradeAtlasState state,
            TradeAtlasViewState viewState,
            Consumer<TradeAtlasNode> nodeSelected,
            BiConsumer<TradeAtlasNode, MenuAnchor> nodeMenuRequested,
            BiConsumer<TradeRoute, MenuAnchor> routeMenuRequested
    ) {
        this.x = x;
        this.y = y;
        this.state = state;
        this.viewState = viewState;
        this.nodeSelected = nodeSelected;
        this.nodeMenuRequested = nodeMenuRequested;
        this.routeMenuRequested = routeMenuRequested;
    }

    /**
     * Hands the new node and route counts and the four-row page size to the view state, so stored
     * offsets can be brought back in line before rowOffset + i is used to index the new lists.
     */
    public void updateState(TradeAtlasState state) {
        this.state = state;
        viewState.clampInfoLists(state.nodes().size(), state.routes().size(), maxRows());
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // A closed card draws nothing, and isMouseOver is false too, so clicks and scrolls are not
        // taken either.
        if (!viewState.isInfoCardOpen()) {
            return;
        }

        Font font = Minecraft.getInstance().font;
        TradeAtlasShellUi.renderPaperPanel(guiGraphics, font, x, y, WIDTH, HEIGHT, Component.translatable(TradeAtlasShellUi.tabKey(viewState.activeInfoTab())));
        // Only the two list tabs get a column header; the browse tab's summary fields need none.
        if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.NODES) {
            renderListColumnHint(guiGraphics, font, "gui.ruralroutes.trade_atlas.node.list_header");
        } else if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.ROUTES) {
            renderListColumnHint(guiGraphics, font, "gui.ruralroutes.trade_atlas.route.list_header");
        }

        // Any tab value other than these three leaves only the panel and title drawn.
        switch (viewState.activeInfoTab()) {
            case BROWSE -> renderBrowseCard(guiGraphics, font, x + 8, y + 18, WIDTH - 16);
            case NODES -> renderNodeCard(guiGraphics, font, mouseX, mouseY, x + 6, y + 18, WIDTH - 12);
            case ROUTES -> renderRouteCard(guiGraphics, font, mouseX, mouseY, x + 6, y + 18, WIDTH - 12);
            default -> {
            }
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left (0) and right (1) buttons are handled; other buttons and clicks outside the
        // open card return false.
        if ((button != 0 && button != 1) || !isMouseOver(mouseX, mouseY)) {
            return false;
        }

        int rowX = x + 6;
        int rowY = y + 18;
        int rowWidth = WIDTH - 12;
        if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.NODES) {
            int visibleRows = Math.min(maxRows(), state.nodes().size());
            // Uses the same offset lookup as rendering, so the index matches the drawn row: with
            // offset 2, a click on the third row (i = 2) picks node 4.
            int rowOffset = viewState.infoListScrollOffset(TradeAtlasViewState.InfoTab.NODES, state.nodes().size(), maxRows());
            for (int i = 0; i < visibleRows; i++) {
                if (TradeAtlasShellUi.isInside(mouseX, mouseY, rowX, rowY + i * TradeAtlasShellUi.INFO_ROW_HEIGHT, rowWidth, TradeAtlasShellUi.INFO_ROW_HEIGHT)) {
                    TradeAtlasNode node = state.nodes().get(rowOffset + i);
                    // Left click selects the node; right click asks for its context menu at the
                    // cursor, truncated to whole pixels.
                    if (button == 0) {
                        nodeSelected.accept(node);
                    } else {
                        nodeMenuRequested.accept(node, new MenuAnchor((int) mouseX, (int) mouseY));
                    }
                    return true;
                }
            }
        } else if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.ROUTES) {
            int visibleRows = Math.min(maxRows(), state.routes().size());
            int rowOffset = viewState.infoListScrollOffset(TradeAtlasViewState.InfoTab.ROUTES, state.routes().size(), maxRows());
            for (int i = 0; i < visibleRows; i++) {
                if (TradeAtlasShellUi.isInside(mouseX, mouseY, rowX, rowY + i * TradeAtlasShellUi.INFO_ROW_HEIGHT, rowWidth, TradeAtlasShellUi.INFO_ROW_HEIGHT)) {
                    TradeRoute route = state.routes().get(rowOffset + i);
                    // Route rows react only to a right click; a left click on one is still
                    // reported as handled.
                    if (button == 1) {
                        routeMenuRequested.accept(route, new MenuAnchor((int) mouseX, (int) mouseY));
                    }
                    return true;
                }
            }
        }
        // A click on the open card that hits no row, such as on the header or below the last row,
        // is still reported as handled.
        return true;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return viewState.isInfoCardOpen() && TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, WIDTH, HEIGHT);
    }

    /**
     * Returns true only when the active list's offset really moved; the browse tab never takes the
     * wheel.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.NODES) {
            return scrollList(TradeAtlasViewState.InfoTab.NODES, state.nodes().size(), scrollY);
        }
        if (viewState.activeInfoTab() == TradeAtlasViewState.InfoTab.ROUTES) {
            return scrollList(TradeAtlasViewState.InfoTab.ROUTES, state.routes().size(), scrollY);
        }
        return false;
    }

    /**
     * Each drawField call returns the Y for the next line, so the five summary lines stack in call
     * order.
     */
    private void renderBrowseCard(GuiGraphics guiGraphics, Font font, int contentX, int contentY, int width) {
        int lineY = contentY;
        lineY = TradeAtlasShellUi.drawField(guiGraphics, font, contentX, lineY, width, "gui.ruralroutes.trade_atlas.summary.node_count", String.valueOf(state.nodes().size()));
        lineY = TradeAtlasShellUi.drawField(guiGraphics, font, contentX, lineY, width, "gui.ruralroutes.trade_atlas.summary.visible_routes", String.valueOf(state.visibleRoutes().size()));
        lineY = TradeAtlasShellUi.drawField(guiGraphics, font, contentX, lineY, width, "gui.ruralroutes.trade_atlas.summary.current_target", currentTargetLabel());
        lineY = TradeAtlasShellUi.drawField(guiGraphics, font, contentX, lineY, width, "gui.ruralroutes.trade_atlas.summary.pending_clue", TradeAtlasShellUi.yesNo(state.hasPendingClue()));
        TradeAtlasShellUi.drawField(guiGraphics, font, contentX, lineY, width, "gui.ruralroutes.trade_atlas.summary.mode", currentModeLabel());
    }

    private void renderNodeCard(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY, int contentX, int contentY, int width) {
        // An empty list shows one muted message instead of rows and no range hint.
        if (state.nodes().isEmpty()) {
            guiGraphics.drawString(font, Component.translatable("gui.ruralroutes.trade_atlas.empty"), contentX + 2, contentY + 6, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
            return;
        }

        int visibleRows = Math.min(maxRows(), state.nodes().size());
        int rowOffset = viewState.infoListScrollOffset(TradeAtlasViewState.InfoTab.NODES, state.nodes().size(), maxRows());
        for (int i = 0; i < visibleRows; i++) {
            TradeAtlasNode node = state.nodes().get(rowOffset + i);
            int rowY = contentY + i * TradeAtlasShellUi.INFO_ROW_HEIGHT;
            boolean hovered = TradeAtlasShellUi.isInside(mouseX, mouseY, contentX, rowY, width, TradeAtlasShellUi.INFO_ROW_HEIGHT);
            // Only node rows can show the selected tint; route rows always pass false.
            boolean selected = viewState.isSelected(node.id());
            renderInfoRowBackground(guiGraphics, contentX, rowY, width, hovered, selected);
            // The target icon replaces the node's own icon rather than being drawn over it.
            if (isCurrentTarget(node)) {
                TradeAtlasUi.blitTargetIcon(guiGraphics, contentX + 3, rowY + 1, 10, 10);
            } else {
                TradeAtlasUi.blitNodeIcon(guiGraphics, node, contentX + 3, rowY + 1, 10, 10);
            }
            String label = TradeAtlasUi.buildNodeListLabel(node);
            // Text starts 16 px in, after the 10 px icon; width - 24 leaves that column plus a
            // margin for the ellipsized label.
            guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, label, width - 24), contentX + 16, rowY + 2, TradeAtlasShellUi.TEXT_DARK, false);
        }

        renderMoreHint(guiGraphics, font, contentX, contentY, width, rowOffset, visibleRows, state.nodes().size());
    }

    private void renderRouteCard(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY, int contentX, int contentY, int width) {
        if (state.routes().isEmpty()) {
            guiGraphics.drawString(font, Component.translatable("gui.ruralroutes.trade_atlas.route.empty"), contentX + 2, contentY + 6, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
            return;
        }

        int visibleRows = Math.min(maxRows(), state.routes().size());
        int rowOffset = viewState.infoListScrollOffset(TradeAtlasViewState.InfoTab.ROUTES, state.routes().size(), maxRows());
        for (int i = 0; i < visibleRows; i++) {
            TradeRoute route = state.routes().get(rowOffset + i);
            int rowY = contentY + i * TradeAtlasShellUi.INFO_ROW_HEIGHT;
            boolean hovered = TradeAtlasShellUi.isInside(mouseX, mouseY, contentX, rowY, width, TradeAtlasShellUi.INFO_ROW_HEIGHT);
            renderInfoRowBackground(guiGraphics, contentX, rowY, width, hovered, false);
            // A bar in the route's colour, with a thin dark line under it, stands in for an icon.
            guiGraphics.fill(contentX + 3, rowY + 4, contentX + 13, rowY + 7, route.color());
            guiGraphics.fill(contentX + 3, rowY + 8, contentX + 13, rowY + 9, 0xAA2F2112);
            // Row text reads name / translated status / whether the route is visible / number of
            // stops.
            String label = route.name()
                    + " / "
                    + Component.translatable(route.status().translationKey()).getString()
                    + " / "
                    + TradeAtlasShellUi.yesNo(state.isRouteVisible(route.id()))
                    + " / "
                    + route.stops().size();
            guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, label, width - 18), contentX + 16, rowY + 2, TradeAtlasShellUi.TEXT_DARK, false);
        }
        renderMoreHint(guiGraphics, font, contentX, contentY, width, rowOffset, visibleRows, state.routes().size());
    }

    private void renderListColumnHint(GuiGraphics guiGraphics, Font font, String translationKey) {
        String text = Component.translatable(translationKey).getString();
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, text, WIDTH - 58), x + 48, y + 4, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
    }

    /**
     * Shown only when the list overflows, as a 1-based range. With offset 3, four visible rows and
     * nine in total it reads "4-7 / 9". It sits one pixel below the fourth row slot.
     */
    private void renderMoreHint(GuiGraphics guiGraphics, Font font, int contentX, int contentY, int width, int rowOffset, int visibleRows, int totalRows) {
        if (totalRows <= visibleRows) {
            return;
        }
        String text = (rowOffset + 1) + "-" + (rowOffset + visibleRows) + " / " + totalRows;
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, text, width - 4), contentX + 2, contentY + maxRows() * TradeAtlasShellUi.INFO_ROW_HEIGHT + 1, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
    }

    /**
     * A selected row keeps its selection tint even while hovered; an untouched row gets no fill at
     * all.
     */
    private void renderInfoRowBackground(GuiGraphics guiGraphics, int rowX, int rowY, int width, boolean hovered, boolean selected) {
        if (!hovered && !selected) {
            return;
        }
        guiGraphics.fill(rowX, rowY, rowX + width, rowY + TradeAtlasShellUi.INFO_ROW_HEIGHT, selected ? 0x559B6D2F : 0x33FFFFFF);
    }

    /**
     * Falls back to "-" when the state has no current target.
     */
    private String currentTargetLabel() {
        return state.currentTarget()
                .map(TradeAtlasUi::buildNodeDisplayName)
                .orElse("-");
    }

    /**
     * Creating takes priority over editing. A start node id that no longer resolves drops back to
     * the plain create label. An edited route that is no longer found shows the edit_missing
     * label. With neither mode active, the browse tab's own label is shown.
     */
    private String currentModeLabel() {
        if (viewState.isCreatingRoute()) {
            return viewState.createStartNodeId()
                    .flatMap(state::findNodeById)
                    .map(node -> Component.translatable(
                            "gui.ruralroutes.trade_atlas.mode.create_with_start",
                            TradeAtlasUi.buildNodeDisplayName(node)
                    ).getString())
                    .orElse(Component.translatable("gui.ruralroutes.trade_atlas.mode.create").getString());
        }
        if (viewState.isEditingRoute()) {
            return viewState.editedRoute(state)
                    .map(route -> Component.translatable("gui.ruralroutes.trade_atlas.mode.edit", route.name()).getString())
                    .orElse(Component.translatable("gui.ruralroutes.trade_atlas.mode.edit_missing").getString());
        }
        return Component.translatable("gui.ruralroutes.trade_atlas.tab.browse").getString();
    }

    private boolean isCurrentTarget(TradeAtlasNode node) {
        // False when no target is set; otherwise it compares ids, not node objects.
        return state.currentTargetNodeId().isPresent() && state.currentTargetNodeId().get().equals(node.id());
    }

    /**
     * Page size used by rendering, click hit-testing, scrolling and clamping alike; changing it
     * changes all of them together.
     */
    private static int maxRows() {
        return 4;
    }

    /**
     * A list that fits in one page never scrolls. A positive scrollY (wheel up) moves one row
     * back; any other value, including zero, moves one row forward. Comparing the offset before
     * and after means a scroll at either end, where the offset does not change, returns false.
     */
    private boolean scrollList(TradeAtlasViewState.InfoTab tab, int totalRows, double scrollY) {
        if (totalRows <= maxRows()) {
            return false;
        }
        int delta = scrollY > 0.0D ? -1 : 1;
        int before = viewState.infoListScrollOffset(tab, totalRows, maxRows());
        viewState.scrollInfoList(tab, delta, totalRows, maxRows());
        return before != viewState.infoListScrollOffset(tab, totalRows, maxRows());
    }

    /**
     * Cursor position in screen pixels where a context menu should open.
     */
    public record MenuAnchor(int x, int y) {
    }
}
