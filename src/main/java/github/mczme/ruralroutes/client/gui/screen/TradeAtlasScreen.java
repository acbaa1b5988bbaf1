/*
 * Draws a top-down map centred on the player at four blocks per pixel. Routes are drawn first,
 * then the preview line while a route is being created, then nodes, stop badges and the player
 * icon, with the widgets, menu and prompt on top. Input passes through the prompt, the menu, the
 * widgets and then the map. Left clicks select items or act in the current mode, and right clicks
 * open context menus. viewState holds the selection and mode and is shared with the widgets. Route
 * and atlas changes are only sent to the server; the replacement state arrives through
 * updateState.
 */
package github.mczme.ruralroutes.client.gui.screen;

import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasDetailDrawerWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasHintBarWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasInfoCardWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasLegendDrawerWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasPaperMenuWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasTextPromptWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasTopTabsWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasUi;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasViewState;
import github.mczme.ruralroutes.client.gui.component.atlas.map.TradeAtlasMapAnchor;
import github.mczme.ruralroutes.client.gui.component.atlas.map.TradeAtlasRouteInkRenderer;
import github.mczme.ruralroutes.client.gui.component.atlas.map.TradeAtlasRouteSegmentView;
import github.mczme.ruralroutes.core.atlas.TradeAtlasLocateCost;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.atlas.TradeRouteDirection;
import github.mczme.ruralroutes.core.atlas.TradeRouteSegment;
import github.mczme.ruralroutes.core.atlas.TradeRouteStatus;
import github.mczme.ruralroutes.core.atlas.TradeRouteStop;
import github.mczme.ruralroutes.core.theme.VillageStyle;
import github.mczme.ruralroutes.network.packet.TeleportToNodePayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasFeedbackPayload;
import github.mczme.ruralroutes.network.packet.TradeRouteActionPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * The Trade Atlas: a map of the player's known villages and routes around the player, with the atlas widgets laid
 * over it. Every change is sent to the server and comes back through {@link #updateState}.
 */
public class TradeAtlasScreen extends Screen {
    /**
     * One screen pixel covers four blocks, so a node 100 blocks east of the player is drawn 25 px
     * right of centre.
     */
    private static final int BLOCKS_PER_PIXEL = 4;
    private static final int TOP_Y = 4;
    private static final int CARD_Y = 24;
    private static final int DRAWER_Y = 24;
    /**
     * Inset used for the right drawer's edge and for the hint bar on both sides.
     */
    private static final int EDGE_WIDTH = 12;
    private static final int MAP_COLOR = 0xFFD9C49A;
    /**
     * Half-size of a node's square hit box: ±6 px, so 13 px across.
     */
    private static final int NODE_HIT_RADIUS = 6;
    /** Nodes kept at the map's sides stay clear of the collapsed drawers' 26-wide hover strips. */
    private static final int SIDE_MARGIN = 26 + NODE_HIT_RADIUS + 1;
    /**
     * Largest distance in pixels from a drawn route segment that still counts as a click on it.
     */
    private static final int SEGMENT_HIT_DISTANCE = 3;
    private static final int BADGE_SIZE = 9;
    private static final int PREVIEW_COLOR = 0xFF6B4A2A;

    /**
     * Kept as a field so the selection and mode survive init rebuilding the widgets when the
     * window is resized.
     */
    private final TradeAtlasViewState viewState = new TradeAtlasViewState();
    private final TradeAtlasRouteInkRenderer inkRenderer = new TradeAtlasRouteInkRenderer();
    /**
     * Replaced as a whole by updateState. Menus read it only when they are built.
     */
    private TradeAtlasState state;

    private TradeAtlasTopTabsWidget topTabs;
    private TradeAtlasInfoCardWidget infoCard;
    private TradeAtlasDetailDrawerWidget detailDrawer;
    private TradeAtlasLegendDrawerWidget legendDrawer;
    private TradeAtlasHintBarWidget hintBar;
    @Nullable
    private TradeAtlasPaperMenuWidget menu;
    @Nullable
    private TradeAtlasTextPromptWidget prompt;

    public TradeAtlasScreen(TradeAtlasState state) {
        super(Component.translatable("gui.ruralroutes.trade_atlas.title"));
        this.state = state;
    }

    @Override
    protected void init() {
        // The drawers run from y = 24 down to 22 px above the bottom edge, leaving room for the
        // hint bar.
        int drawerHeight = height - DRAWER_Y - 22;
        // Every widget is recreated here with the current state and the shared viewState.
        topTabs = new TradeAtlasTopTabsWidget((width - TradeAtlasTopTabsWidget.totalWidth()) / 2, TOP_Y, viewState);
        infoCard = new TradeAtlasInfoCardWidget(
                (width - TradeAtlasInfoCardWidget.WIDTH) / 2,
                CARD_Y,
                state,
                viewState,
                this::nodeSelected,
                (node, anchor) -> openNodeMenu(node, anchor.x(), anchor.y()),
                (route, anchor) -> openRouteMenu(route, anchor.x(), anchor.y())
        );
        detailDrawer = new TradeAtlasDetailDrawerWidget(width - 116, width - EDGE_WIDTH, DRAWER_Y, drawerHeight, state, viewState);
        legendDrawer = new TradeAtlasLegendDrawerWidget(0, DRAWER_Y, drawerHeight, viewState);
        hintBar = new TradeAtlasHintBarWidget(EDGE_WIDTH, height - TradeAtlasHintBarWidget.HEIGHT - 4, width - EDGE_WIDTH * 2, viewState);
    }

    public void updateState(TradeAtlasState state) {
        // The info card and the detail drawer are the only widgets given the state, so they are
        // the only ones updated. The rest read viewState.
        this.state = state;
        infoCard.updateState(state);
        detailDrawer.updateState(state);
    }

    public void showFeedback(Component text, TradeAtlasFeedbackPayload.FeedbackType type) {
        hintBar.showFeedback(text, type);
    }

    public TradeAtlasViewState viewState() {
        return viewState;
    }

    public TradeAtlasState state() {
        return state;
    }

    @Override
    public void tick() {
        // Lets the hint bar advance its own timing each tick.
        hintBar.tick();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers go from the map upwards, so nodes cover routes and badges cover nodes. The menu
        // and prompt are drawn last, matching their priority in mouseClicked.
        guiGraphics.fill(0, 0, width, height, MAP_COLOR);
        renderRoutes(guiGraphics, partialTick);
        renderPreviewLine(guiGraphics, mouseX, mouseY);
        renderNodes(guiGraphics);
        for (StopBadge badge : stopBadges()) {
            renderStopBadge(guiGraphics, badge);
        }
        // The map is centred on the player, so the 8 px icon is always at the screen centre.
        TradeAtlasUi.blitPlayerIcon(guiGraphics, mapCenterX() - 4, mapCenterY() - 4, 8, 8);

        legendDrawer.render(guiGraphics, mouseX, mouseY, partialTick);
        detailDrawer.render(guiGraphics, mouseX, mouseY, partialTick);
        infoCard.render(guiGraphics, mouseX, mouseY, partialTick);
        topTabs.render(guiGraphics, mouseX, mouseY, partialTick);
        hintBar.render(guiGraphics, mouseX, mouseY, partialTick);
        if (menu != null) {
            menu.render(guiGraphics, mouseX, mouseY, partialTick);
        }
        if (prompt != null) {
            prompt.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    private void renderRoutes(GuiGraphics guiGraphics, float partialTick) {
        UUID selectedRouteId = viewState.selectedRoute(state).map(TradeRoute::id).orElse(null);
        UUID editedRouteId = viewState.editedRouteId().orElse(null);
        // The pulse is computed once per frame from the game time and partial tick, and shared by
        // every segment.
        float pulse = TradeAtlasRouteInkRenderer.editRoutePulse(minecraft.level.getGameTime(), partialTick);
        for (TradeAtlasRouteSegmentView view : segmentViews()) {
            TradeRoute route = view.route();
            boolean edited = route.id().equals(editedRouteId);
            boolean emphasized = route.id().equals(selectedRouteId);
            TradeAtlasRouteInkRenderer.Style style;
            // Style priority: edited, then selected, then paused, then regular. A selected route
            // that is being edited is drawn as DRAFT, while its colour is still tinted as
            // emphasized.
            if (edited) {
                style = TradeAtlasRouteInkRenderer.Style.DRAFT;
            } else if (emphasized) {
                style = TradeAtlasRouteInkRenderer.Style.EMPHASIZED;
            } else if (route.status() == TradeRouteStatus.PAUSED) {
                style = TradeAtlasRouteInkRenderer.Style.PAUSED;
            } else {
                style = TradeAtlasRouteInkRenderer.Style.REGULAR;
            }
            int color = TradeAtlasRouteInkRenderer.tintColor(route.color(), emphasized);
            inkRenderer.drawRouteSegment(guiGraphics, view, color, style, edited, pulse);
        }
    }

    private void renderPreviewLine(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Optional<TradeAtlasNode> start = viewState.createStartNodeId().flatMap(state::findNodeById);
        if (start.isEmpty()) {
            return;
        }
        TradeAtlasMapAnchor from = anchorOf(start.get());
        // The inverse of anchorOf: the mouse offset from the centre, times 4, is added to the
        // player position. For example, 10 px right of centre is 40 blocks east. The y value comes
        // from the start node.
        BlockPos to = new BlockPos(
                (int) Math.floor(playerX()) + (mouseX - mapCenterX()) * BLOCKS_PER_PIXEL,
                start.get().position().getY(),
                (int) Math.floor(playerZ()) + (mouseY - mapCenterY()) * BLOCKS_PER_PIXEL
        );
        inkRenderer.drawPreviewLine(guiGraphics, from.x(), from.y(), mouseX, mouseY, PREVIEW_COLOR, start.get().position(), to);
    }

    private void renderNodes(GuiGraphics guiGraphics) {
        UUID targetId = state.currentTargetNodeId().orElse(null);
        for (TradeAtlasNode node : state.nodes()) {
            TradeAtlasMapAnchor anchor = anchorOf(node);
            if (node.id().equals(targetId)) {
                // The 16 px target marker is drawn before the 10 px node icon, so it shows as a
                // ring around it.
                TradeAtlasUi.blitTargetIcon(guiGraphics, anchor.x() - 8, anchor.y() - 8, 16, 16);
            }
            TradeAtlasUi.blitNodeIcon(guiGraphics, node, anchor.x() - 5, anchor.y() - 5, 10, 10);
            if (viewState.isSelected(node.id())) {
                // A 14 px outline, 2 px outside the icon on each side.
                guiGraphics.renderOutline(anchor.x() - 7, anchor.y() - 7, 14, 14, 0xFF2F2112);
            }
        }
    }

    private void renderStopBadge(GuiGraphics guiGraphics, StopBadge badge) {
        TradeAtlasUi.blitStopBadgeIcon(guiGraphics, badge.x(), badge.y(), BADGE_SIZE, BADGE_SIZE);
        if (viewState.isSelected(badge.stop().id())) {
            guiGraphics.renderOutline(badge.x() - 1, badge.y() - 1, BADGE_SIZE + 2, BADGE_SIZE + 2, 0xFFF3F5F7);
        }
        String number = String.valueOf(badge.number());
        guiGraphics.pose().pushPose();
        // Moves to the centre of the 9 px badge and scales the text to 62%. Offsetting by half the
        // text size in the scaled space centres the number; popPose then restores the transform.
        guiGraphics.pose().translate(badge.x() + 5.0F, badge.y() + 5.0F, 0.0F);
        guiGraphics.pose().scale(0.62F, 0.62F, 1.0F);
        guiGraphics.drawString(font, number, -font.width(number) / 2, -font.lineHeight / 2, 0xFFF3F5F7, false);
        guiGraphics.pose().popPose();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (prompt != null) {
            // Every click goes to the prompt and is consumed. The prompt closes only through its
            // submit or cancel callbacks.
            prompt.mouseClicked(mouseX, mouseY, button);
            return true;
        }
        if (menu != null) {
            // A click outside the menu closes it and is consumed, so it does not also select
            // something on the map.
            if (menu.isMouseOver(mouseX, mouseY)) {
                menu.mouseClicked(mouseX, mouseY, button);
            } else {
                menu = null;
            }
            return true;
        }
        // A click over the tabs, drawers or hint bar is consumed even if that widget ignores it,
        // so the map underneath never receives it.
        if (topTabs.mouseClicked(mouseX, mouseY, button) || topTabs.isMouseOver(mouseX, mouseY) || infoCard.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        if (detailDrawer.mouseClicked(mouseX, mouseY, button) || detailDrawer.isMouseOver(mouseX, mouseY)) {
            return true;
        }
        if (legendDrawer.mouseClicked(mouseX, mouseY, button) || legendDrawer.isMouseOver(mouseX, mouseY)) {
            return true;
        }
        if (hintBar.isMouseOver(mouseX, mouseY)) {
            return true;
        }
        // Coordinates are truncated to whole pixels for the map hit tests.
        return mapClicked((int) mouseX, (int) mouseY, button);
    }

    private boolean mapClicked(int mouseX, int mouseY, int button) {
        // Only the left and right buttons act on the map.
        if (button != 0 && button != 1) {
            return false;
        }
        // Badges are tested first because they are drawn over nodes; the first hit ends the
        // search.
        for (StopBadge badge : stopBadges()) {
            if (mouseX >= badge.x() && mouseX < badge.x() + BADGE_SIZE && mouseY >= badge.y() && mouseY < badge.y() + BADGE_SIZE) {
                if (button == 0) {
                    viewState.selectRouteStop(badge.route().id(), badge.stop().id());
                } else {
                    openStopMenu(badge.route(), badge.stop(), mouseX, mouseY);
                }
                return true;
            }
        }
        for (TradeAtlasNode node : state.nodes()) {
            TradeAtlasMapAnchor anchor = anchorOf(node);
            // Square hit test: both axis distances must be at most 6 px.
            if (Math.abs(mouseX - anchor.x()) <= NODE_HIT_RADIUS && Math.abs(mouseY - anchor.y()) <= NODE_HIT_RADIUS) {
                if (button == 0) {
                    nodeSelected(node);
                } else {
                    openNodeMenu(node, mouseX, mouseY);
                }
                return true;
            }
        }
        for (TradeAtlasRouteSegmentView view : segmentViews()) {
            // Segments are tested after nodes, so a click near a node on a route picks the node.
            if (distanceToSegment(mouseX, mouseY, view) <= SEGMENT_HIT_DISTANCE) {
                if (button == 0) {
                    viewState.selectRouteSegment(view.route().id(), view.segment().id());
                } else {
                    openSegmentMenu(view.route(), view.segment(), mouseX, mouseY);
                }
                return true;
            }
        }
        // A right click on empty map opens the locate menu; a left click there is left unhandled.
        if (button == 1) {
            openLocateMenu(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling is swallowed while the menu or prompt is open; otherwise only the info card
        // can scroll.
        if (prompt != null || menu != null) {
            return true;
        }
        return infoCard.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (prompt != null) {
            // Keys go to the prompt and never reach super, so Escape cannot close the atlas while
            // typing.
            return prompt.keyPressed(keyCode, scanCode, modifiers);
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape closes the menu first, then tries leaveMode. It reaches super, which closes
            // the screen, only when there is no menu and leaveMode returns false.
            if (menu != null) {
                menu = null;
                return true;
            }
            if (viewState.leaveMode()) {
                return true;
            }
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        return prompt != null && prompt.charTyped(codePoint, modifiers);
    }

    // Left click on a node, on the map or in the node list: the mode's action, or select it.
    private void nodeSelected(TradeAtlasNode node) {
        Optional<UUID> startId = viewState.createStartNodeId();
        Optional<UUID> editedId = viewState.editedRouteId();
        if (startId.isPresent()) {
            // Clicking the start node again does nothing and stays in create mode.
            if (!startId.get().equals(node.id())) {
                // The clicked node is sent as targetId and the start node as nodeId. The mode ends
                // at once, without waiting for the server's reply.
                sendRouteAction(TradeRouteActionPayload.Action.CREATE, null, node.id(), startId.get(), "", null);
                viewState.leaveMode();
            }
        } else if (editedId.isPresent()) {
            // Edit mode stays active, so successive clicks append stops in click order.
            sendRouteAction(TradeRouteActionPayload.Action.APPEND_STOP, editedId.get(), null, node.id(), "", null);
        } else {
            viewState.selectNode(node.id());
        }
    }

    private void openNodeMenu(TradeAtlasNode node, int x, int y) {
        List<TradeAtlasPaperMenuWidget.Entry> entries = new ArrayList<>();
        // The first entry sets or clears the target depending on whether this node is already the
        // current target.
        if (node.id().equals(state.currentTargetNodeId().orElse(null))) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.clear_target",
                    () -> sendAtlasAction(TradeAtlasActionPayload.Action.CLEAR_TARGET, null, node.id())));
        } else {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.set_target",
                    () -> sendAtlasAction(TradeAtlasActionPayload.Action.SET_TARGET, null, node.id())));
        }
        // Teleport and view data are offered only to creative players.
        if (minecraft.player.isCreative()) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.teleport",
                    () -> PacketDistributor.sendToServer(new TeleportToNodePayload(node.id()))));
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.view_data",
                    () -> sendAtlasAction(TradeAtlasActionPayload.Action.VIEW_DATA, null, node.id())));
        }
        // Rumours are offered only for nodes that have a theme.
        if (node.themeName().isPresent()) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.rumors",
                    () -> sendAtlasAction(TradeAtlasActionPayload.Action.RUMORS, null, node.id())));
        }
        Optional<UUID> editedId = viewState.editedRouteId();
        // The last entry depends on the mode: append while editing, cancel while creating,
        // otherwise start a new route from this node.
        if (editedId.isPresent()) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.append_stop",
                    () -> sendRouteAction(TradeRouteActionPayload.Action.APPEND_STOP, editedId.get(), null, node.id(), "", null)));
        } else if (viewState.isCreatingRoute()) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.cancel_route", viewState::leaveMode));
        } else {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.node.start_route", () -> viewState.startCreatingRoute(node.id())));
        }
        openMenu(x, y, Component.literal(TradeAtlasUi.buildNodeDisplayName(node)), null, entries);
    }

    private void openRouteMenu(TradeRoute route, int x, int y) {
        List<TradeAtlasPaperMenuWidget.Entry> entries = new ArrayList<>();
        addRouteEntries(entries, route);
        openMenu(x, y, Component.literal(route.name()), null, entries);
    }

    private void addRouteEntries(List<TradeAtlasPaperMenuWidget.Entry> entries, TradeRoute route) {
        // The first entry toggles edit mode for this route.
        if (route.id().equals(viewState.editedRouteId().orElse(null))) {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.route.finish_edit", viewState::leaveMode));
        } else {
            entries.add(entry("gui.ruralroutes.trade_atlas.menu.route.edit", () -> viewState.startEditingRoute(route.id())));
        }
        entries.add(entry("gui.ruralroutes.trade_atlas.menu.route.rename", () -> openPrompt(
                "gui.ruralroutes.trade_atlas.prompt.rename",
                route.name(),
                text -> sendRouteAction(TradeRouteActionPayload.Action.RENAME, route.id(), null, null, text, null)
        )));
        // The label shows the current visibility, but the action is a toggle, so the server
        // decides the result.
        entries.add(entry(state.isRouteVisible(route.id()) ? "gui.ruralroutes.trade_atlas.menu.route.hide" : "gui.ruralroutes.trade_atlas.menu.route.show",
                () -> sendRouteAction(TradeRouteActionPayload.Action.TOGGLE_VISIBLE, route.id(), null, null, "", null)));
        entries.add(entry(route.status() == TradeRouteStatus.PAUSED ? "gui.ruralroutes.trade_atlas.menu.route.resume" : "gui.ruralroutes.trade_atlas.menu.route.pause",
                () -> sendRouteAction(TradeRouteActionPayload.Action.TOGGLE_PAUSED, route.id(), null, null, "", null)));
        entries.add(entry("gui.ruralroutes.trade_atlas.menu.route.delete", () -> {
            // Leaves edit mode first, so viewState does not keep the id of a route being deleted.
            if (route.id().equals(viewState.editedRouteId().orElse(null))) {
                viewState.leaveMode();
            }
            sendRouteAction(TradeRouteActionPayload.Action.DELETE, route.id(), null, null, "", null);
        }));
    }

    // A segment's menu: its direction and note, then its route's entries.
    private void openSegmentMenu(TradeRoute route, TradeRouteSegment segment, int x, int y) {
        List<TradeAtlasPaperMenuWidget.Entry> entries = new ArrayList<>();
        // One entry per direction; the segment's current direction is shown disabled.
        for (TradeRouteDirection direction : TradeRouteDirection.values()) {
            String key = "gui.ruralroutes.trade_atlas.menu.segment." + direction.name().toLowerCase(Locale.ROOT);
            if (direction == segment.direction()) {
                entries.add(TradeAtlasPaperMenuWidget.Entry.disabled(Component.translatable(key)));
            } else {
                entries.add(entry(key, () -> sendRouteAction(
                        TradeRouteActionPayload.Action.SET_SEGMENT_DIRECTION, route.id(), segment.id(), null, "", direction)));
            }
        }
        entries.add(entry("gui.ruralroutes.trade_atlas.menu.segment.note", () -> openPrompt(
                "gui.ruralroutes.trade_atlas.prompt.segment_note",
                segment.note(),
                text -> sendRouteAction(TradeRouteActionPayload.Action.SET_SEGMENT_NOTE, route.id(), segment.id(), null, text, null)
        )));
        addRouteEntries(entries, route);
        Component title = Component.literal(route.name() + " " + TradeAtlasUi.buildSegmentDirectionLabel(route, segment));
        openMenu(x, y, title, null, entries);
    }

    private void openStopMenu(TradeRoute route, TradeRouteStop stop, int x, int y) {
        // Fixed entries, so an immutable list is enough.
        List<TradeAtlasPaperMenuWidget.Entry> entries = List.of(
                entry("gui.ruralroutes.trade_atlas.menu.stop.note", () -> openPrompt(
                        "gui.ruralroutes.trade_atlas.prompt.stop_note",
                        stop.note(),
                        text -> sendRouteAction(TradeRouteActionPayload.Action.SET_STOP_NOTE, route.id(), stop.id(), null, text, null)
                )),
                entry("gui.ruralroutes.trade_atlas.menu.stop.remove",
                        () -> sendRouteAction(TradeRouteActionPayload.Action.REMOVE_STOP, route.id(), stop.id(), null, "", null))
        );
        // Shows "?" when the stop's node is not in the current state.
        String title = state.findNodeById(stop.nodeId()).map(TradeAtlasUi::buildNodeDisplayName).orElse("?");
        openMenu(x, y, Component.literal(title), null, entries);
    }

    private void openLocateMenu(int x, int y) {
        List<TradeAtlasPaperMenuWidget.Entry> entries = new ArrayList<>();
        entries.add(entry("gui.ruralroutes.trade_atlas.menu.locate.nearest",
                () -> sendAtlasAction(TradeAtlasActionPayload.Action.LOCATE_NEAREST, null, null)));
        // One locate entry per village style.
        for (VillageStyle style : VillageStyle.values()) {
            entries.add(entry(
                    Component.translatable("gui.ruralroutes.trade_atlas.menu.locate.style", Component.translatable(style.translationKey())),
                    () -> sendAtlasAction(TradeAtlasActionPayload.Action.LOCATE_STYLE, style, null)
            ));
        }
        entries.add(entry("gui.ruralroutes.trade_atlas.menu.locate.cancel",
                () -> sendAtlasAction(TradeAtlasActionPayload.Action.CANCEL_LOCATE, null, null)));
        // The cost shown in the footer is computed once, from the state at the moment the menu
        // opens.
        Component footer = Component.translatable(
                "gui.ruralroutes.trade_atlas.menu.locate.cost",
                TradeAtlasLocateCost.describe(TradeAtlasLocateCost.costFor(state))
        );
        openMenu(x, y, Component.translatable("gui.ruralroutes.trade_atlas.menu.locate.title"), footer, entries);
    }

    private TradeAtlasPaperMenuWidget.Entry entry(String key, Runnable action) {
        // Translates the key and delegates to the Component overload.
        return entry(Component.translatable(key), action);
    }

    // Each entry closes the menu before its action runs (which may open a prompt).
    private TradeAtlasPaperMenuWidget.Entry entry(Component label, Runnable action) {
        return TradeAtlasPaperMenuWidget.Entry.enabled(label, () -> {
            menu = null;
            action.run();
        });
    }

    private void openMenu(int x, int y, Component title, @Nullable Component footer, List<TradeAtlasPaperMenuWidget.Entry> entries) {
        // Replaces any menu that is already open.
        menu = new TradeAtlasPaperMenuWidget(x, y, 0, 0, width, height, title, footer, entries);
    }

    private void openPrompt(String titleKey, String initialValue, Consumer<String> onSubmit) {
        // Placed so its top-left is 76 px left of and 36 px above the screen centre.
        prompt = new TradeAtlasTextPromptWidget(
                width / 2 - 76,
                height / 2 - 36,
                0,
                0,
                width,
                height,
                Component.translatable(titleKey),
                initialValue,
                text -> {
                    // The prompt is cleared before the callback runs, so the action can open a
                    // menu or prompt of its own.
                    prompt = null;
                    onSubmit.accept(text);
                },
                () -> prompt = null
        );
    }

    private static void sendAtlasAction(TradeAtlasActionPayload.Action action, @Nullable VillageStyle style, @Nullable UUID nodeId) {
        // Null arguments become empty Optionals in the payload.
        PacketDistributor.sendToServer(new TradeAtlasActionPayload(action, Optional.ofNullable(style), Optional.ofNullable(nodeId)));
    }

    private static void sendRouteAction(
            TradeRouteActionPayload.Action action,
            @Nullable UUID routeId,
            @Nullable UUID targetId,
            @Nullable UUID nodeId,
            String text,
            @Nullable TradeRouteDirection direction
    ) {
        // Text is never null; actions that have no text send "".
        PacketDistributor.sendToServer(new TradeRouteActionPayload(
                action,
                Optional.ofNullable(routeId),
                Optional.ofNullable(targetId),
                Optional.ofNullable(nodeId),
                text,
                Optional.ofNullable(direction)
        ));
    }

    private int mapCenterX() {
        return width / 2;
    }

    private int mapCenterY() {
        return height / 2;
    }

    private double playerX() {
        return minecraft.player.getX();
    }

    private double playerZ() {
        return minecraft.player.getZ();
    }

    // World x/z around the player at a fixed scale; nodes off the map are kept at its border, clear of the drawers.
    private TradeAtlasMapAnchor anchorOf(TradeAtlasNode node) {
        // Adding 0.5 aims at the block centre, and floor keeps rounding consistent for negative
        // offsets. For example, a node at x = 100 with the player at 20.3 gives floor(80.2 / 4) =
        // 20 px right of centre.
        int x = mapCenterX() + (int) Math.floor((node.position().getX() + 0.5D - playerX()) / BLOCKS_PER_PIXEL);
        int y = mapCenterY() + (int) Math.floor((node.position().getZ() + 0.5D - playerZ()) / BLOCKS_PER_PIXEL);
        // x is clamped to [33, width - 33] and y to [8, height - 24]. With a height of 240, a node
        // far to the south sits at y = 216.
        return new TradeAtlasMapAnchor(Math.max(SIDE_MARGIN, Math.min(width - SIDE_MARGIN, x)), Math.max(8, Math.min(height - 24, y)));
    }

    private List<TradeAtlasRouteSegmentView> segmentViews() {
        List<TradeAtlasRouteSegmentView> views = new ArrayList<>();
        // Only visible routes produce segments, so hidden routes are neither drawn nor clickable.
        for (TradeRoute route : state.visibleRoutes()) {
            for (TradeRouteSegment segment : route.segments()) {
                Optional<TradeAtlasNode> from = route.findStop(segment.fromStopId()).flatMap(stop -> state.findNodeById(stop.nodeId()));
                Optional<TradeAtlasNode> to = route.findStop(segment.toStopId()).flatMap(stop -> state.findNodeById(stop.nodeId()));
                // A segment is skipped when either stop is missing from its route or its node is
                // missing from the state.
                if (from.isEmpty() || to.isEmpty()) {
                    continue;
                }
                TradeAtlasMapAnchor fromAnchor = anchorOf(from.get());
                TradeAtlasMapAnchor toAnchor = anchorOf(to.get());
                // The two ids are put in a fixed order, so A→B and B→A between the same two nodes
                // share one key.
                String overlapKey = from.get().id().compareTo(to.get().id()) < 0
                        ? from.get().id() + ":" + to.get().id()
                        : to.get().id() + ":" + from.get().id();
                views.add(new TradeAtlasRouteSegmentView(route, segment, fromAnchor.x(), fromAnchor.y(), toAnchor.x(), toAnchor.y(), overlapKey));
            }
        }
        return views;
    }

    // Numbered badges above and right of each stop's node, side by side where several stops share a node.
    private List<StopBadge> stopBadges() {
        List<StopBadge> badges = new ArrayList<>();
        Map<UUID, Integer> perNode = new HashMap<>();
        for (TradeRoute route : state.visibleRoutes()) {
            for (int i = 0; i < route.stops().size(); i++) {
                TradeRouteStop stop = route.stops().get(i);
                Optional<TradeAtlasNode> node = state.findNodeById(stop.nodeId());
                if (node.isEmpty()) {
                    continue;
                }
                // merge returns the new count for the node, so subtracting 1 gives a 0-based slot.
                // The count spans all visible routes: the third stop at one node gets slot 2,
                // drawn 6 + 20 = 26 px right of the anchor.
                int index = perNode.merge(node.get().id(), 1, Integer::sum) - 1;
                TradeAtlasMapAnchor anchor = anchorOf(node.get());
                // The badge shows the stop's 1-based position in its own route. Rendering and hit
                // testing both rebuild this list, so their positions match.
                badges.add(new StopBadge(route, stop, i + 1, anchor.x() + 6 + index * (BADGE_SIZE + 1), anchor.y() - 14));
            }
        }
        return badges;
    }

    /**
     * Projects the point onto the segment, clamps the projection to the segment's ends, and
     * returns the pixel distance to that nearest point. For segment (0,0)–(10,0), a click at (5,2)
     * gives t = 0.5 and distance 2, which is a hit. A click at (14,0) clamps t from 1.4 to 1 and
     * gives distance 4, which is a miss.
     */
    private static double distanceToSegment(int x, int y, TradeAtlasRouteSegmentView view) {
        double dx = view.toX() - view.fromX();
        double dy = view.toY() - view.fromY();
        double lengthSquared = dx * dx + dy * dy;
        // For a zero-length segment t is fixed at 0, so the distance is measured to its start
        // point.
        double t = lengthSquared == 0.0D ? 0.0D : ((x - view.fromX()) * dx + (y - view.fromY()) * dy) / lengthSquared;
        t = Math.max(0.0D, Math.min(1.0D, t));
        double px = view.fromX() + t * dx - x;
        double py = view.fromY() + t * dy - y;
        return Math.sqrt(px * px + py * py);
    }

    /**
     * x and y are the badge's top-left corner in screen pixels; number is the stop's 1-based index
     * in its route.
     */
    private record StopBadge(TradeRoute route, TradeRouteStop stop, int number, int x, int y) {
    }
}
