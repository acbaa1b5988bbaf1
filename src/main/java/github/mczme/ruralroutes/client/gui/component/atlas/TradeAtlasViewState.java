/*
 * Client-side view state of the open atlas screen: the active info tab and whether its card is
 * open, a scroll offset per tab, two drawers, the current selection, and the route create or edit
 * mode. Selections keep only ids. The selected node, route, stop or segment is looked up again in
 * the TradeAtlasState passed to each getter, so it becomes empty once that state no longer
 * contains it. Creating and editing exclude each other: starting one clears the other, and
 * leaveMode clears both.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.atlas.TradeRouteSegment;
import github.mczme.ruralroutes.core.atlas.TradeRouteStop;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Client-only view state of the open atlas: info tab, list scrolling, selection, drawers and route modes.
 */
public final class TradeAtlasViewState {
    public enum InfoTab {
        BROWSE,
        NODES,
        ROUTES
    }

    public enum SelectionType {
        NONE,
        NODE,
        ROUTE_STOP,
        ROUTE_SEGMENT
    }

    /**
     * Stored offsets can go out of range after a list shrinks. Readers should go through
     * infoListScrollOffset, which clamps on every read. A tab with no entry counts as offset 0.
     */
    private final Map<InfoTab, Integer> scrollOffsets = new EnumMap<>(InfoTab.class);
    private InfoTab activeInfoTab = InfoTab.BROWSE;
    private boolean infoCardOpen;
    private boolean legendDrawerOpen;
    private boolean detailDrawerOpen;

    private SelectionType selectionType = SelectionType.NONE;
    /**
     * Only NODE selections set selectedNodeId. Stop and segment selections set selectedRouteId
     * plus selectedPartId, which holds the stop or segment id. select overwrites all three, so ids
     * from a previous kind of selection never linger.
     */
    private UUID selectedNodeId;
    private UUID selectedRouteId;
    private UUID selectedPartId;

    private UUID createStartNodeId;
    private UUID editedRouteId;

    public InfoTab activeInfoTab() {
        return activeInfoTab;
    }

    /** Selecting the open tab closes the card; any other tab opens the card on it. */
    public void selectInfoTab(InfoTab tab) {
        if (infoCardOpen && activeInfoTab == tab) {
            infoCardOpen = false;
            return;
        }
        activeInfoTab = tab;
        infoCardOpen = true;
    }

    public boolean isInfoCardOpen() {
        return infoCardOpen;
    }

    /**
     * Writes clamped offsets back for NODES and ROUTES so the stored values match the current list
     * sizes. BROWSE is not touched.
     */
    public void clampInfoLists(int nodeCount, int routeCount, int maxRows) {
        scrollOffsets.put(InfoTab.NODES, infoListScrollOffset(InfoTab.NODES, nodeCount, maxRows));
        scrollOffsets.put(InfoTab.ROUTES, infoListScrollOffset(InfoTab.ROUTES, routeCount, maxRows));
    }

    public int infoListScrollOffset(InfoTab tab, int totalRows, int maxRows) {
        // The maximum offset is the number of rows that do not fit. With 12 rows and 5 visible the
        // maximum is 7, so a stored 9 becomes 7 and a negative value becomes 0. If every row fits,
        // the maximum is 0.
        int max = Math.max(0, totalRows - maxRows);
        return Math.max(0, Math.min(max, scrollOffsets.getOrDefault(tab, 0)));
    }

    public void scrollInfoList(InfoTab tab, int delta, int totalRows, int maxRows) {
        // The first put adds delta to the already clamped offset, and the second clamps the sum.
        // With a maximum of 7, offset 6 plus delta 3 stores 9 and is then cut to 7. Overshoot
        // therefore never builds up past the end.
        scrollOffsets.put(tab, infoListScrollOffset(tab, totalRows, maxRows) + delta);
        scrollOffsets.put(tab, infoListScrollOffset(tab, totalRows, maxRows));
    }

    public SelectionType selectionType() {
        return selectionType;
    }

    public boolean isSelected(UUID id) {
        // Matches either the selected node or the selected stop or segment id; a route id alone
        // never counts. With nothing selected both fields are null, and equals returns false.
        return id.equals(selectedNodeId) || id.equals(selectedPartId);
    }

    /** Selects a node and opens the detail drawer on it. */
    public void selectNode(UUID nodeId) {
        select(SelectionType.NODE, nodeId, null, null);
    }

    public void selectRouteStop(UUID routeId, UUID stopId) {
        select(SelectionType.ROUTE_STOP, null, routeId, stopId);
    }

    public void selectRouteSegment(UUID routeId, UUID segmentId) {
        select(SelectionType.ROUTE_SEGMENT, null, routeId, segmentId);
    }

    /**
     * Every selection reopens the detail drawer, even if the user closed it before.
     */
    private void select(SelectionType type, UUID nodeId, UUID routeId, UUID partId) {
        selectionType = type;
        selectedNodeId = nodeId;
        selectedRouteId = routeId;
        selectedPartId = partId;
        detailDrawerOpen = true;
    }

    public Optional<TradeAtlasNode> selectedNode(TradeAtlasState state) {
        // Only a NODE selection yields a node. If the node has since left the state, the lookup
        // returns empty.
        return selectionType == SelectionType.NODE ? state.findNodeById(selectedNodeId) : Optional.empty();
    }

    public Optional<TradeRoute> selectedRoute(TradeAtlasState state) {
        // The selection type is not checked here. A stop or segment selection yields its route,
        // while a node selection yields empty because select left selectedRouteId null.
        return selectedRouteId == null ? Optional.empty() : state.findRoute(selectedRouteId);
    }

    public Optional<TradeRouteStop> selectedRouteStop(TradeAtlasState state) {
        // The stop is searched inside the selected route. The result is empty if either the route
        // or the stop is gone.
        return selectionType == SelectionType.ROUTE_STOP ? selectedRoute(state).flatMap(route -> route.findStop(selectedPartId)) : Optional.empty();
    }

    public Optional<TradeRouteSegment> selectedRouteSegment(TradeAtlasState state) {
        return selectionType == SelectionType.ROUTE_SEGMENT ? selectedRoute(state).flatMap(route -> route.findSegment(selectedPartId)) : Optional.empty();
    }

    public boolean isLegendDrawerOpen() {
        return legendDrawerOpen;
    }

    public void toggleLegendDrawer() {
        legendDrawerOpen = !legendDrawerOpen;
    }

    public boolean isDetailDrawerOpen() {
        return detailDrawerOpen;
    }

    public void toggleDetailDrawer() {
        detailDrawerOpen = !detailDrawerOpen;
    }

    public boolean isCreatingRoute() {
        return createStartNodeId != null;
    }

    public Optional<UUID> createStartNodeId() {
        return Optional.ofNullable(createStartNodeId);
    }

    public boolean isEditingRoute() {
        return editedRouteId != null;
    }

    public Optional<UUID> editedRouteId() {
        return Optional.ofNullable(editedRouteId);
    }

    public Optional<TradeRoute> editedRoute(TradeAtlasState state) {
        // The route is resolved through the given state, so it becomes empty if it was deleted
        // while being edited.
        return editedRouteId().flatMap(state::findRoute);
    }

    public void startCreatingRoute(UUID startNodeId) {
        // Starting to create a route drops any edit in progress.
        createStartNodeId = startNodeId;
        editedRouteId = null;
    }

    public void startEditingRoute(UUID routeId) {
        // Starting to edit a route drops any route being created.
        editedRouteId = routeId;
        createStartNodeId = null;
    }

    /** Leaves the create or edit mode; returns whether one was active. */
    public boolean leaveMode() {
        // The result is computed before both fields are cleared, so it reports the mode that was
        // active on entry.
        boolean active = isCreatingRoute() || isEditingRoute();
        createStartNodeId = null;
        editedRouteId = null;
        return active;
    }
}
