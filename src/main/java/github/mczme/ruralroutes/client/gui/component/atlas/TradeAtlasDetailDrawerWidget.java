/*
 * Draws the trade atlas side drawer that shows details of whatever the shared view state has
 * selected: a node, a route stop, a route segment, or nothing. While closed, only a narrow edge
 * strip is painted, wider on hover, with a vertical title, and a left click anywhere on it opens
 * the drawer; while open, a click in the top hotspot closes it. The open drawer picks a renderer
 * by selection type, and each renderer feeds rows to a DetailLayout that advances a y cursor and
 * skips anything that would pass the bottom margin. updateState must be called when a new atlas
 * state arrives, because every frame resolves the selection against the stored state.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.core.atlas.AtlasNodeStatus;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;
import github.mczme.ruralroutes.core.atlas.TradeRoute;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Open/closed and the selection live in viewState; state is only read to resolve that selection
 * and the current target.
 */
public final class TradeAtlasDetailDrawerWidget {
	private static final int CONTENT_INSET_X = 12;
	private static final int CONTENT_TOP = 35;
	private static final int CONTENT_BOTTOM_INSET = 8;
	private static final int SECTION_GAP = 4;
	private static final int SECTION_TITLE_HEIGHT = 9;
	private static final int ROW_GAP = 2;
	/**
	 * This is a floor on the label's width cap, not on the label itself, so a short label still
	 * takes only its natural width.
	 */
	private static final int ROW_LABEL_MIN_WIDTH = 22;
	private static final int ROW_VALUE_GAP = 3;
	private static final int MAX_ROW_VALUE_LINES = 2;
	/**
	 * MAX_ROW_VALUE_LINES caps wrapped row values, while MAX_TEXT_LINES caps stop and segment
	 * notes.
	 */
	private static final int MAX_TEXT_LINES = 3;

	private final int expandedX;
	private final int collapsedX;
	private final int y;
	private final int height;
	private final TradeAtlasViewState viewState;
	/**
	 * Kept non-final so updateState can swap it; lookups made during a frame use whichever state
	 * was set last.
	 */
	private TradeAtlasState state;

	public TradeAtlasDetailDrawerWidget(
			final int expandedX,
			final int collapsedX,
			final int y,
			final int height,
			final TradeAtlasState state,
			final TradeAtlasViewState viewState
	) {
		this.expandedX = expandedX;
		this.collapsedX = collapsedX;
		this.y = y;
		this.height = height;
		this.state = state;
		this.viewState = viewState;
	}

	public void updateState(final TradeAtlasState state) {
		this.state = state;
	}

	public void render(
			final GuiGraphics guiGraphics,
			final int mouseX,
			final int mouseY,
			final float partialTick
	) {
		final var font = Minecraft.getInstance().font;
		final var title = Component.translatable("gui.ruralroutes.trade_atlas.drawer.detail");
		if (!this.viewState.isDetailDrawerOpen()) {
			final var hovered = this.isMouseOver(mouseX, mouseY);
			// The strip's right edge stays fixed and hovering grows it leftward; with collapsedX
			// 100, an edge width of 6 and a hover width of 10, rightX is 106 and visibleX becomes
			// 96 on hover.
			final var visibleWidth = hovered
					? TradeAtlasShellUi.DRAWER_HOVER_EDGE_WIDTH
					: TradeAtlasShellUi.DRAWER_EDGE_WIDTH;
			final var rightX = this.collapsedX + TradeAtlasShellUi.DRAWER_EDGE_WIDTH;
			final var visibleX = rightX - visibleWidth;
			// The full-width panel is drawn at visibleX but clipped to the strip, so only its left
			// edge shows; the scissor is disabled before the label so later drawing is not
			// clipped.
			guiGraphics.enableScissor(visibleX, this.y, rightX, this.y + this.height);
			TradeAtlasShellUi.renderDrawerPanel(
					guiGraphics,
					font,
					visibleX,
					this.y,
					TradeAtlasShellUi.DRAWER_WIDTH,
					this.height,
					title,
					false,
					hovered
			);
			guiGraphics.disableScissor();
			TradeAtlasShellUi.drawVerticalLabel(
					guiGraphics,
					font,
					title.getString(),
					visibleX + 3,
					this.y + 16,
					TradeAtlasShellUi.TEXT_DARK
			);
			return;
		}

		// The open panel is drawn unhovered; the hover look is applied only to the close band, by
		// highlightCloseHotspot.
		TradeAtlasShellUi.renderDrawerPanel(
				guiGraphics,
				font,
				this.expandedX,
				this.y,
				TradeAtlasShellUi.DRAWER_WIDTH,
				this.height,
				title,
				false,
				false
		);
		if (this.isCloseHotspotAt(mouseX, mouseY)) {
			this.highlightCloseHotspot(guiGraphics, font, title);
		}
		TradeAtlasShellUi.drawDrawerHeading(guiGraphics, font, title.getString(), this.expandedX + 18, this.y + 18, 80);
		final var contentX = this.expandedX + CONTENT_INSET_X;
		final var contentY = this.y + CONTENT_TOP;
		// The content width loses the inset on both sides, and contentBottom keeps a margin above
		// the drawer's lower edge that every layout row respects.
		final var contentWidth = TradeAtlasShellUi.DRAWER_WIDTH - CONTENT_INSET_X * 2;
		final var contentBottom = this.y + this.height - CONTENT_BOTTOM_INSET;

		// Each detail renderer falls back to the empty view when its selection no longer resolves
		// in the current state.
		switch (this.viewState.selectionType()) {
			case NODE -> this.renderNodeDetail(guiGraphics, font, contentX, contentY, contentWidth, contentBottom);
			case ROUTE_STOP -> this.renderRouteStopDetail(guiGraphics, font, contentX, contentY, contentWidth, contentBottom);
			case ROUTE_SEGMENT -> this.renderRouteSegmentDetail(guiGraphics, font, contentX, contentY, contentWidth, contentBottom);
			case NONE -> this.renderEmptyDetail(guiGraphics, font, contentX, contentY, contentWidth, contentBottom);
		}
	}

	/**
	 * Only the left button (0) counts, and true is returned to consume the click only when the
	 * drawer was actually toggled.
	 */
	public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
		if (button != 0 || !this.isToggleAt(mouseX, mouseY)) {
			return false;
		}

		this.viewState.toggleDetailDrawer();
		return true;
	}

	public boolean isMouseOver(final double mouseX, final double mouseY) {
		// While closed, the hit area is the hover-width strip ending at collapsedX plus the edge
		// width, which is the same area drawn when hovered, so the pointer can enter the strip
		// across its wider size.
		final var x = this.viewState.isDetailDrawerOpen() ? this.expandedX : this.collapsedX + TradeAtlasShellUi.DRAWER_EDGE_WIDTH - TradeAtlasShellUi.DRAWER_HOVER_EDGE_WIDTH;
		final var width = this.viewState.isDetailDrawerOpen() ? TradeAtlasShellUi.DRAWER_WIDTH : TradeAtlasShellUi.DRAWER_HOVER_EDGE_WIDTH;
		return TradeAtlasShellUi.isInside(mouseX, mouseY, x, this.y, width, this.height);
	}

	/**
	 * While closed, any point on the strip opens the drawer; while open, only the top hotspot
	 * closes it, so clicks on the content are not consumed.
	 */
	private boolean isToggleAt(final double mouseX, final double mouseY) {
		if (!this.viewState.isDetailDrawerOpen()) {
			return this.isMouseOver(mouseX, mouseY);
		}

		return this.isCloseHotspotAt(mouseX, mouseY);
	}

	/**
	 * The hotspot spans the full drawer width from its top edge down DRAWER_CLOSE_HOTSPOT_HEIGHT
	 * pixels, and it is never hit while the drawer is closed.
	 */
	private boolean isCloseHotspotAt(final double mouseX, final double mouseY) {
		return this.viewState.isDetailDrawerOpen() && TradeAtlasShellUi.isInside(
				mouseX,
				mouseY,
				this.expandedX,
				this.y,
				TradeAtlasShellUi.DRAWER_WIDTH,
				TradeAtlasShellUi.DRAWER_CLOSE_HOTSPOT_HEIGHT
		);
	}

	private void highlightCloseHotspot(
			final GuiGraphics guiGraphics,
			final Font font,
			final Component title
	) {
		// The whole panel is redrawn in its hovered style but scissored to the hotspot band, so
		// only that band changes over the panel already drawn.
		guiGraphics.enableScissor(
				this.expandedX,
				this.y,
				this.expandedX + TradeAtlasShellUi.DRAWER_WIDTH,
				this.y + TradeAtlasShellUi.DRAWER_CLOSE_HOTSPOT_HEIGHT
		);
		TradeAtlasShellUi.renderDrawerPanel(
				guiGraphics,
				font,
				this.expandedX,
				this.y,
				TradeAtlasShellUi.DRAWER_WIDTH,
				this.height,
				title,
				false,
				true
		);
		guiGraphics.disableScissor();
	}

	private void renderEmptyDetail(
			final GuiGraphics guiGraphics,
			final Font font,
			final int contentX,
			final int contentY,
			final int width,
			final int contentBottom
	) {
		final var layout = new DetailLayout(guiGraphics, font, contentX, contentY, width, contentBottom);
		layout.title(Component.translatable("gui.ruralroutes.trade_atlas.detail.none").getString());
		// The hint is limited to two wrapped lines.
		layout.note(Component.translatable("gui.ruralroutes.trade_atlas.detail.none_hint").getString(), 2);
	}

	private void renderNodeDetail(
			final GuiGraphics guiGraphics,
			final Font font,
			final int contentX,
			final int contentY,
			final int width,
			final int contentBottom
	) {
		final var selected = this.viewState.selectedNode(this.state);
		if (selected.isEmpty()) {
			this.renderEmptyDetail(guiGraphics, font, contentX, contentY, width, contentBottom);
			return;
		}

		final var node = selected.get();
		final var layout = new DetailLayout(guiGraphics, font, contentX, contentY, width, contentBottom);
		// The title is outlined when this node is the current target.
		layout.title(TradeAtlasUi.buildNodeDisplayName(node), this.isCurrentTarget(node));
		layout.compactRow(
				"gui.ruralroutes.trade_atlas.detail.node_status",
				Component.translatable(node.status().translationKey()).getString(),
				TradeAtlasUi.colorForStatus(node.status())
		);
		layout.compactRow("gui.ruralroutes.trade_atlas.detail.style", Component.translatable(node.style().translationKey()).getString(), TradeAtlasShellUi.TEXT_DARK);
		// Theme uses a wrapping row rather than a compact one, so a long theme label breaks onto
		// up to two lines instead of shrinking.
		layout.row(
				"gui.ruralroutes.trade_atlas.detail.theme",
				node.themeName()
						.map(TradeAtlasUi::themeLabel)
						.orElse(Component.translatable("gui.ruralroutes.trade_atlas.detail.theme_unknown").getString())
		);

		// The coordinate string goes through compactRow, so a long position is scaled down to stay
		// on one line.
		layout.compactRow("gui.ruralroutes.trade_atlas.detail.position", this.compactPosition(node.position()), TradeAtlasShellUi.TEXT_DARK);
		// The context heading is always drawn; the invalid notice follows it only for INVALID
		// nodes.
		layout.section("gui.ruralroutes.trade_atlas.detail.section.context");

		final var invalid = node.status() == AtlasNodeStatus.INVALID;
		if (invalid) {
			layout.row("gui.ruralroutes.trade_atlas.detail.invalid_notice", Component.translatable("gui.ruralroutes.trade_atlas.detail.invalid_hint").getString());
		}
	}

	private void renderRouteStopDetail(
			final GuiGraphics guiGraphics,
			final Font font,
			final int contentX,
			final int contentY,
			final int width,
			final int contentBottom
	) {
		final var route = this.viewState.selectedRoute(this.state);
		final var stop = this.viewState.selectedRouteStop(this.state);
		// Both the route and the stop must resolve, otherwise the empty view is shown.
		if (route.isEmpty() || stop.isEmpty()) {
			this.renderEmptyDetail(guiGraphics, font, contentX, contentY, width, contentBottom);
			return;
		}

		// If the stop's node is absent from state, "?" appears both as the title and in the node
		// row.
		final var title = this.state.findNodeById(stop.get().nodeId())
				.map(TradeAtlasUi::buildNodeDisplayName)
				.orElse("?");
		final var layout = new DetailLayout(guiGraphics, font, contentX, contentY, width, contentBottom);
		layout.title(title);
		layout.section("gui.ruralroutes.trade_atlas.detail.section.stop");
		layout.row("gui.ruralroutes.trade_atlas.detail.route", route.get().name());
		layout.row("gui.ruralroutes.trade_atlas.detail.node", title);
		// A blank note stays a single row passed through blankDash; a non-blank note gets its own
		// section and up to three wrapped lines.
		if (stop.get().note().isBlank()) {
			layout.row("gui.ruralroutes.trade_atlas.detail.note", TradeAtlasShellUi.blankDash(stop.get().note()));
		} else {
			layout.section("gui.ruralroutes.trade_atlas.detail.section.note");
			layout.note(stop.get().note(), MAX_TEXT_LINES);
		}
	}

	private void renderRouteSegmentDetail(
			final GuiGraphics guiGraphics,
			final Font font,
			final int contentX,
			final int contentY,
			final int width,
			final int contentBottom
	) {
		final var route = this.viewState.selectedRoute(this.state);
		final var segment = this.viewState.selectedRouteSegment(this.state);
		if (route.isEmpty() || segment.isEmpty()) {
			this.renderEmptyDetail(guiGraphics, font, contentX, contentY, width, contentBottom);
			return;
		}

		final var layout = new DetailLayout(guiGraphics, font, contentX, contentY, width, contentBottom);
		// The route name serves as the title, and the endpoints below are resolved through the
		// route's stops to their nodes.
		layout.title(route.get().name());
		layout.section("gui.ruralroutes.trade_atlas.detail.section.segment");
		layout.row("gui.ruralroutes.trade_atlas.detail.route", route.get().name());
		layout.row("gui.ruralroutes.trade_atlas.detail.from", this.segmentEndpointLabel(route.get(), segment.get().fromStopId()));
		layout.row("gui.ruralroutes.trade_atlas.detail.to", this.segmentEndpointLabel(route.get(), segment.get().toStopId()));
		layout.row("gui.ruralroutes.trade_atlas.detail.direction", TradeAtlasUi.buildSegmentDirectionLabel(route.get(), segment.get()));
		if (segment.get().note().isBlank()) {
			layout.row("gui.ruralroutes.trade_atlas.detail.note", TradeAtlasShellUi.blankDash(segment.get().note()));
		} else {
			layout.section("gui.ruralroutes.trade_atlas.detail.section.note");
			layout.note(segment.get().note(), MAX_TEXT_LINES);
		}
	}

	private String compactPosition(final BlockPos position) {
		// For example, BlockPos(10, 64, -5) gives "X10 Y64 Z-5".
		return "X" + position.getX() + " Y" + position.getY() + " Z" + position.getZ();
	}

	private boolean isCurrentTarget(final TradeAtlasNode node) {
		// Returns false when no target is set.
		return this.state.currentTargetNodeId()
				.isPresent() && this.state.currentTargetNodeId().get().equals(node.id());
	}

	private String segmentEndpointLabel(final TradeRoute route, final UUID stopId) {
		// Either a stop id missing from the route or a stop whose node is missing from state
		// yields "?".
		return route.findStop(stopId)
				.flatMap(stop -> this.state.findNodeById(stop.nodeId()))
				.map(TradeAtlasUi::buildNodeDisplayName)
				.orElse("?");
	}

	private static String label(final String labelKey) {
		// Resolves the translation key to text in the client's current language.
		return Component.translatable(labelKey).getString();
	}

	/**
	 * A cursor for one render pass, built fresh for each detail view so y starts at the content
	 * top every frame; x, width and bottom stay fixed while y only grows.
	 */
	private static final class DetailLayout {
		private final GuiGraphics guiGraphics;
		private final Font font;
		private final int x;
		private final int width;
		private final int bottom;
		private int y;

		private DetailLayout(
				final GuiGraphics guiGraphics,
				final Font font,
				final int x,
				final int y,
				final int width,
				final int bottom
		) {
			this.guiGraphics = guiGraphics;
			this.font = font;
			this.x = x;
			this.y = y;
			this.width = width;
			this.bottom = bottom;
		}

		private void title(final String title) {
			this.title(title, false);
		}

		private void title(final String title, final boolean highlighted) {
			// The title needs SECTION_TITLE_HEIGHT of room but advances 13 pixels, leaving space
			// below it.
			if (!this.hasRoom(SECTION_TITLE_HEIGHT)) {
				return;
			}

			final var displayTitle = TradeAtlasUi.ellipsize(this.font, title, this.width);
			if (highlighted) {
				// The outline sits 2 pixels outside the text and is capped at the content width;
				// for example, text 60 wide in a width of 126 gives an outline 65 wide.
				final var outlineWidth = Math.min(
						this.width,
						this.font.width(displayTitle) + 5
				);
				this.guiGraphics.renderOutline(
						this.x - 2,
						this.y - 2,
						outlineWidth,
						this.font.lineHeight + 4,
						0xFFE5BE73
				);
			}
			this.guiGraphics.drawString(this.font, displayTitle, this.x, this.y, TradeAtlasShellUi.TEXT_DARK, false);
			this.y += 13;
		}

		private void section(final String labelKey) {
			if (!this.hasRoom(SECTION_TITLE_HEIGHT)) {
				return;
			}
			// The gap is added before the second check, so when the heading no longer fits the gap
			// is still consumed; with y at bottom minus 10, the first check passes, y moves to
			// bottom minus 6, and the heading is skipped.
			if (this.y > this.bottom) {
				return;
			}
			this.y += SECTION_GAP;
			if (!this.hasRoom(SECTION_TITLE_HEIGHT)) {
				return;
			}
			this.guiGraphics.drawString(this.font, TradeAtlasUi.ellipsize(this.font, label(labelKey), this.width), this.x, this.y, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
			this.y += SECTION_TITLE_HEIGHT;
		}

		private void row(final String labelKey, final String value) {
			this.row(labelKey, value, TradeAtlasShellUi.TEXT_DARK);
		}

		private void row(final String labelKey, final String value, final int valueColor) {
			if (!this.hasRoom(this.font.lineHeight)) {
				return;
			}

			final var label = label(labelKey);
			// The label is capped at the larger of 22 and half the width; with width 126 the cap
			// is 63, so a 40-pixel label gives a value starting 43 pixels in, with 83 pixels for
			// the value.
			final var labelWidth = Math.min(this.font.width(label), Math.max(ROW_LABEL_MIN_WIDTH, this.width / 2));
			final var valueX = this.x + labelWidth + ROW_VALUE_GAP;
			final var valueWidth = this.width - labelWidth - ROW_VALUE_GAP;
			// A value that fits goes on the label's line; otherwise the label takes its own
			// full-width line and the value wraps below it at full width.
			if (this.font.width(value) <= valueWidth) {
				this.guiGraphics.drawString(this.font, TradeAtlasUi.ellipsize(this.font, label, labelWidth), this.x, this.y, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
				this.guiGraphics.drawString(this.font, value, valueX, this.y, valueColor, false);
				this.y += this.font.lineHeight + ROW_GAP;
				return;
			}

			this.guiGraphics.drawString(this.font, TradeAtlasUi.ellipsize(this.font, label, this.width), this.x, this.y, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
			this.y += this.font.lineHeight;
			final var lines = this.font.split(Component.literal(value), this.width);
			// Wrapped lines past the cap are dropped with no ellipsis.
			final var visibleLines = Math.min(MAX_ROW_VALUE_LINES, lines.size());
			for (var i = 0; i < visibleLines; i++) {
				// Room is rechecked for each line, and returning here also skips the trailing
				// ROW_GAP.
				if (!this.hasRoom(this.font.lineHeight)) {
					return;
				}
				this.guiGraphics.drawString(this.font, lines.get(i), this.x, this.y, valueColor, false);
				this.y += this.font.lineHeight;
			}
			this.y += ROW_GAP;
		}

		/**
		 * Never wraps; the value always takes exactly one line, shrunk if necessary.
		 */
		private void compactRow(final String labelKey, final String value, final int valueColor) {
			if (!this.hasRoom(this.font.lineHeight)) {
				return;
			}

			final var label = label(labelKey);
			final var labelWidth = Math.min(this.font.width(label), Math.max(ROW_LABEL_MIN_WIDTH, this.width / 2));
			this.guiGraphics.drawString(this.font, TradeAtlasUi.ellipsize(this.font, label, labelWidth), this.x, this.y, TradeAtlasShellUi.TEXT_MUTED_DARK, false);
			this.drawScaledText(value, this.x + labelWidth + ROW_VALUE_GAP, this.y, this.width - labelWidth - ROW_VALUE_GAP, valueColor);
			this.y += this.font.lineHeight + ROW_GAP;
		}

		// Shrinks text that is wider than maxWidth so it fits on a single line.
		private void drawScaledText(
				final String text,
				final int textX,
				final int textY,
				final int maxWidth,
				final int color
		) {
			// The value can have zero or negative space only when the content width is tiny, and
			// then it is not drawn.
			if (maxWidth <= 0) {
				return;
			}

			final var textWidth = this.font.width(text);
			if (textWidth <= maxWidth) {
				this.guiGraphics.drawString(this.font, text, textX, textY, color, false);
				return;
			}

			// Text 100 wide with a maxWidth of 80 gives a scale of 0.8; the translation is done
			// before scaling so the top-left corner stays at textX, textY, and pop restores the
			// pose for later draws.
			final var scale = (float) maxWidth / textWidth;
			final var poseStack = this.guiGraphics.pose();
			poseStack.pushPose();
			poseStack.translate(textX, textY, 0.0F);
			poseStack.scale(scale, scale, 1.0F);
			this.guiGraphics.drawString(this.font, text, 0, 0, color, false);
			poseStack.popPose();
		}

		/**
		 * Unlike row, there is no label; lines wrap at the full width, and at most maxLines are
		 * drawn.
		 */
		private void note(final String value, final int maxLines) {
			if (!this.hasRoom(this.font.lineHeight)) {
				return;
			}

			final var lines = this.font.split(Component.literal(value), this.width);
			final var visibleLines = Math.min(maxLines, lines.size());
			for (var i = 0; i < visibleLines; i++) {
				if (!this.hasRoom(this.font.lineHeight)) {
					return;
				}
				this.guiGraphics.drawString(this.font, lines.get(i), this.x, this.y, TradeAtlasShellUi.TEXT_DARK, false);
				this.y += this.font.lineHeight;
			}
			this.y += ROW_GAP;
		}

		private boolean hasRoom(final int rowHeight) {
			// An element fits when its lower edge is at or above bottom; with bottom 200, y 191
			// and a line height of 9, it fits exactly.
			return this.y + rowHeight <= this.bottom;
		}
	}
}
