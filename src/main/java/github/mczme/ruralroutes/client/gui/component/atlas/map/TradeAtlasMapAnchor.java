package github.mczme.ruralroutes.client.gui.component.atlas.map;

/**
 * Resolved or preferred screen anchor for a node on the atlas map.
 */
public record TradeAtlasMapAnchor(int x, int y) {
}
