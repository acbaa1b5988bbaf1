package github.mczme.ruralroutes.client.gui.component.atlas.map;

import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.atlas.TradeRouteSegment;

/**
 * Screen-space view model for one route segment.
 */
public record TradeAtlasRouteSegmentView(
        TradeRoute route,
        TradeRouteSegment segment,
        int fromX,
        int fromY,
        int toX,
        int toY,
        String overlapKey
) {
}
