/*
 * Draws trade routes on an atlas map as speckled, hand-inked pixel lines with arrowheads, plus the
 * dashed placement preview and a small legend sample. Every public drawing call funnels into
 * drawInkLine and drawRouteArrowHead, which place single-pixel fills through GuiGraphics.
 * Per-pixel choices (dropouts, bleed, shadow, edge side) come from inkHash on a seed built from
 * route and segment ids or block positions, so a given line looks the same every frame instead of
 * flickering. Each Style derives its centre, edge, bleed and shadow colours from one ARGB input,
 * with alphas scaled by that input's alpha. The class holds no state, so calls can come in any
 * order.
 */
package github.mczme.ruralroutes.client.gui.component.atlas.map;

import github.mczme.ruralroutes.core.atlas.TradeRouteDirection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

/**
 * Renders classic Minecraft map-style route artwork and transient route drafts.
 */
public final class TradeAtlasRouteInkRenderer {
    /**
     * Visual state for regular routes, drafts, paused routes, emphasis, and route-placement preview.
     */
    public enum Style {
        REGULAR,
        DRAFT,
        PAUSED,
        EMPHASIZED,
        PREVIEW
    }

    /** Draws the placement preview line between two candidate map anchors. */
    public void drawPreviewLine(
            GuiGraphics guiGraphics,
            int fromX,
            int fromY,
            int toX,
            int toY,
            int color,
            BlockPos from,
            BlockPos to
    ) {
        // The seed mixes both anchor positions, so the dash phase and grain stay fixed while the
        // anchors are unchanged and shift when either one moves.
        drawInkLine(guiGraphics, fromX, fromY, toX, toY, color, previewInkSeed(from, to), Style.PREVIEW);
    }

    /** Draws a compact legend sample that reuses the real route-ink treatment. */
    public void drawLegendRouteSample(GuiGraphics guiGraphics, int x, int y, int color) {
        // The line sits five pixels below the given top. It is 12 pixels long, so drawInkLine
        // takes its steps <= 12 path and draws every pixel without grain dropouts.
        int lineY = y + 5;
        // A constant seed keeps the legend sample identical each frame.
        drawInkLine(guiGraphics, x, lineY, x + 12, lineY, color, 0x5A17, Style.REGULAR);
        // At length 12 the arrow passes the 10-pixel minimum. Traced with position 0.52, the tip
        // lands at x + round(6.24 + 3) = x + 9, and the wing base is at x + 4.
        drawRouteArrowHead(guiGraphics, x, lineY, x + 12, lineY, 0.52, routeInkColor(color, Style.REGULAR));
    }

    /** Draws one route segment, including optional endpoint loop and edit-mode highlighting. */
    public void drawRouteSegment(
            GuiGraphics guiGraphics,
            TradeAtlasRouteSegmentView view,
            int color,
            Style style,
            boolean editingRoute,
            float editPulse
    ) {
        double deltaX = view.toX() - view.fromX();
        double deltaY = view.toY() - view.fromY();
        // With integer endpoints, any non-zero delta gives a length of at least 1, so the branch
        // below catches only segments whose two ends map to the same pixel.
        double length = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        // In edit mode the input alpha is replaced outright by a pulsing 176..255, not scaled.
        int routeColor = editingRoute ? withAlpha(color, editRouteAlpha(editPulse)) : color;
        // A zero-length segment cannot show a line or a direction, so it is drawn as a 16x16
        // square loop around the point instead.
        if (length < 1.0D) {
            if (editingRoute) {
                drawEditRouteLoopUnderlay(guiGraphics, view.fromX(), view.fromY(), editPulse);
            }
            drawRouteLoop(guiGraphics, view.fromX(), view.fromY(), routeInkColor(routeColor, style));
            return;
        }
        // The underlay is drawn first so the ink line and arrow paint over it.
        if (editingRoute) {
            drawEditRouteUnderlay(guiGraphics, view.fromX(), view.fromY(), view.toX(), view.toY(), editPulse);
        }
        drawInkLine(
                guiGraphics,
                view.fromX(),
                view.fromY(),
                view.toX(),
                view.toY(),
                routeColor,
                routeInkSeed(view),
                style
        );
        // The arrow uses the same style-adjusted colour as the line centre, so a paused or
        // emphasized route keeps a matching arrow.
        drawSegmentDirection(guiGraphics, view.segment().direction(), view.fromX(), view.fromY(), view.toX(), view.toY(), routeInkColor(routeColor, style));
    }

    /**
     * Calculates a pulse value used by route edit highlighting.
     */
    public static float editRoutePulse(long gameTime, float partialTick) {
        // Gives a value between 0 and 1. At 0.16 radians per tick, one cycle takes about 39 ticks,
        // and partialTick smooths the motion between ticks.
        return 0.5F + (0.5F * Mth.sin((gameTime + partialTick) * 0.16F));
    }

    /**
     * Lightens a route tint while preserving alpha through existing color helpers.
     */
    public static int tintColor(int color, boolean emphasized) {
        // Adds 28 or 10 to each RGB channel, capped at 255. Alpha is left unchanged.
        return emphasized ? lighten(color, 28) : lighten(color, 10);
    }

    private static int editRouteAlpha(float pulse) {
        // Maps pulse 0 to alpha 176 and pulse 1 to 255. The clamp keeps the value a valid byte if
        // the pulse falls outside 0..1.
        return clamp((int) (176.0F + (pulse * 79.0F)));
    }

    private static void drawRouteLoop(GuiGraphics guiGraphics, int x, int y, int color) {
        // The outline spans x-8..x+8, centred on the anchor.
        guiGraphics.renderOutline(x - 8, y - 8, 16, 16, color);
    }

    private static void drawEditRouteLoopUnderlay(GuiGraphics guiGraphics, int x, int y, float pulse) {
        // One pixel larger on each side than the loop outline, so it frames the loop rather than
        // covering it.
        guiGraphics.renderOutline(x - 9, y - 9, 18, 18, editRouteUnderlayColor(pulse));
    }

    private static void drawEditRouteUnderlay(
            GuiGraphics guiGraphics,
            int fromX,
            int fromY,
            int toX,
            int toY,
            float pulse
    ) {
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;
        double length = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        if (length < 1.0D) {
            return;
        }

        // The rounded unit normal is an integer pixel offset. For a horizontal segment with deltaX
        // 10, it is (0, 1). For a 45-degree segment, it rounds to (-1, 1). The rails sit one pixel
        // to either side.
        int normalX = (int) Math.round(-deltaY / length);
        int normalY = (int) Math.round(deltaX / length);
        int railColor = editRouteUnderlayColor(pulse);
        // The centre rail gets half the rail alpha, but never less than 24, so it stays faintly
        // visible when the pulse is low.
        int centerColor = withAlpha(railColor, Math.max(24, colorAlpha(railColor) / 2));
        drawPixelLine(guiGraphics, fromX, fromY, toX, toY, centerColor);
        drawPixelLine(
                guiGraphics,
                fromX + normalX,
                fromY + normalY,
                toX + normalX,
                toY + normalY,
                railColor
        );
        drawPixelLine(
                guiGraphics,
                fromX - normalX,
                fromY - normalY,
                toX - normalX,
                toY - normalY,
                railColor
        );
    }

    private static int editRouteUnderlayColor(float pulse) {
        // Alpha pulses from 60 to 144 over the fixed RGB 0x5F3E20, the same RGB used for ink
        // shadows.
        return (clamp((int) (60.0F + (pulse * 84.0F))) << 24) | 0x005F3E20;
    }

    private static void drawSegmentDirection(
            GuiGraphics guiGraphics,
            TradeRouteDirection direction,
            int fromX,
            int fromY,
            int toX,
            int toY,
            int color
    ) {
        // Bidirectional segments get one arrow from each end at 46% of the length, so the two
        // heads sit apart near the middle.
        if (direction == TradeRouteDirection.BIDIRECTIONAL) {
            drawRouteArrowHead(guiGraphics, fromX, fromY, toX, toY, 0.46D, color);
            drawRouteArrowHead(guiGraphics, toX, toY, fromX, fromY, 0.46D, color);
            return;
        }
        // Reverse arrows point from the segment's end back toward its start.
        if (direction == TradeRouteDirection.REVERSE) {
            drawRouteArrowHead(guiGraphics, toX, toY, fromX, fromY, 0.50D, color);
            return;
        }

        // Any other direction value, including null, falls through to a single forward arrow.
        drawRouteArrowHead(guiGraphics, fromX, fromY, toX, toY, 0.50D, color);
    }

    private static void drawInkLine(
            GuiGraphics guiGraphics,
            int fromX,
            int fromY,
            int toX,
            int toY,
            int color,
            int seed,
            Style style
    ) {
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Stepping along the longer axis gives one pixel per step with no gaps, endpoints
        // included.
        int steps = Math.max(Math.abs(deltaX), Math.abs(deltaY));
        if (steps == 0) {
            guiGraphics.fill(fromX, fromY, fromX + 1, fromY + 1, routeInkColor(color, style));
            return;
        }

        // Not below 1, so the normal division stays finite. The zero-step case has already
        // returned.
        double length = Math.max(1.0D, Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)));
        int normalX = (int) Math.round(-deltaY / length);
        int normalY = (int) Math.round(deltaX / length);
        int centerColor = routeInkColor(color, style);
        int bodyEdgeColor = routeInkBodyEdgeColor(color, style);
        int edgeColor = routeInkEdgeColor(color, style);
        int shadowColor = routeInkShadowColor(style, color);
        int emphasisEdgeColor = withAlpha(centerColor, scaledAlpha(120, centerColor));
        // At each step, layers are painted in a fixed order: shadow on the negative-normal side,
        // the centre pixel, an optional body-edge pixel, an optional bleed pixel, and the emphasis
        // edge last so it overlays the shadow.
        for (int step = 0; step <= steps; step++) {
            if (!shouldDrawInkPixel(step, steps, seed, style)) {
                continue;
            }
            int x = fromX + Math.round((deltaX * (float) step) / steps);
            int y = fromY + Math.round((deltaY * (float) step) / steps);
            if (shouldDrawInkShadow(step, seed, style)) {
                guiGraphics.fill(x - normalX, y - normalY, x - normalX + 1, y - normalY + 1, shadowColor);
            }
            guiGraphics.fill(x, y, x + 1, y + 1, centerColor);
            if (shouldDrawInkBodyEdge(step, seed, style)) {
                // The body edge stays on one side for the whole line, because that side depends
                // only on the seed.
                int side = inkBodyEdgeSide(seed, style);
                guiGraphics.fill(x + (normalX * side), y + (normalY * side), x + (normalX * side) + 1, y + (normalY * side) + 1, bodyEdgeColor);
            }
            if (shouldDrawInkBleed(step, seed, style)) {
                // The bleed side is rehashed each step, so bleed pixels scatter to both sides.
                int side = (inkHash(seed, step + 97) & 1) == 0 ? 1 : -1;
                guiGraphics.fill(x + (normalX * side), y + (normalY * side), x + (normalX * side) + 1, y + (normalY * side) + 1, edgeColor);
            }
            // Emphasized lines get a second edge on every step except those where step % 3 == 1.
            if (style == Style.EMPHASIZED && step % 3 != 1) {
                guiGraphics.fill(x - normalX, y - normalY, x - normalX + 1, y - normalY + 1, emphasisEdgeColor);
            }
        }
    }

    private static boolean shouldDrawInkPixel(int step, int steps, int seed, Style style) {
        if (style == Style.DRAFT) {
            // Drafts repeat every 10 pixels, with 8 drawn and 2 skipped. The low seed bits shift
            // the dash phase so neighbouring drafts do not line up.
            int dashPhase = Math.floorMod(step + (seed & 3), 10);
            if (dashPhase > 7) {
                return false;
            }
        } else if (style == Style.PREVIEW) {
            // Previews use a shorter 7-pixel cycle: 5 drawn, 2 skipped.
            int dashPhase = Math.floorMod(step + (seed & 1), 7);
            if (dashPhase > 4) {
                return false;
            }
        }

        // Lines of 12 steps or fewer keep every non-dash pixel, so short segments do not lose
        // visible chunks.
        if (steps <= 12 || style == Style.EMPHASIZED) {
            return true;
        }

        // Grain is 0..31. Regular and draft lines drop 1 pixel in 32, preview drops 2 in 32, and
        // paused drops 4 in 32.
        int grain = inkHash(seed, step) & 31;
        return switch (style) {
            case REGULAR -> grain != 0;
            case DRAFT -> grain > 0;
            case PAUSED -> grain > 3;
            case EMPHASIZED -> true;
            case PREVIEW -> grain > 1;
        };
    }

    private static boolean shouldDrawInkBleed(int step, int seed, Style style) {
        // Grain is 0..15, so regular lines bleed on 6 of 16 steps and emphasized lines on 9.
        int grain = inkHash(seed, step + 41) & 15;
        return switch (style) {
            case REGULAR -> grain < 6;
            case DRAFT -> grain < 5;
            case PAUSED -> grain < 3;
            case EMPHASIZED -> grain < 9;
            case PREVIEW -> grain < 5;
        };
    }

    private static boolean shouldDrawInkBodyEdge(int step, int seed, Style style) {
        // Grain is 0..7, so regular lines get a body edge on 6 of 8 steps, paused lines on 3, and
        // emphasized lines on every step.
        int grain = inkHash(seed, step + 113) & 7;
        return switch (style) {
            case REGULAR -> grain < 6;
            case DRAFT -> grain < 5;
            case PAUSED -> grain < 3;
            case EMPHASIZED -> true;
            case PREVIEW -> grain < 5;
        };
    }

    private static int inkBodyEdgeSide(int seed, Style style) {
        // Emphasized lines always use side -1, the same side as the emphasis edge and the shadow,
        // which thickens that one side.
        return style == Style.EMPHASIZED ? -1 : ((inkHash(seed, 17) & 1) == 0 ? 1 : -1);
    }

    private static boolean shouldDrawInkShadow(int step, int seed, Style style) {
        // Shadow chances out of 8: emphasized 5, regular 3, draft and preview 2, paused 1.
        int grain = inkHash(seed, step + 73) & 7;
        return switch (style) {
            case REGULAR -> grain < 3;
            case DRAFT, PREVIEW -> grain < 2;
            case PAUSED -> grain < 1;
            case EMPHASIZED -> grain < 5;
        };
    }

    private static int routeInkBodyEdgeColor(int color, Style style) {
        int base = switch (style) {
            case PAUSED -> desaturate(color, 0.60D);
            case EMPHASIZED -> lighten(color, 18);
            default -> color;
        };
        int alpha = switch (style) {
            case REGULAR -> 168;
            case DRAFT, PREVIEW -> 148;
            case PAUSED -> 114;
            case EMPHASIZED -> 200;
        };
        // Every style alpha is scaled by the input alpha. With input alpha 128, the regular body
        // edge becomes 168 * 128 / 255 = 84.
        return withAlpha(base, scaledAlpha(alpha, color));
    }

    private static int routeInkColor(int color, Style style) {
        return switch (style) {
            case REGULAR -> color;
            case DRAFT -> withAlpha(color, scaledAlpha(244, color));
            case PAUSED -> withAlpha(desaturate(color, 0.55D), scaledAlpha(196, color));
            // Emphasized lines lighten the centre by 30 but keep the input alpha as is.
            case EMPHASIZED -> withAlpha(lighten(color, 30), colorAlpha(color));
            case PREVIEW -> withAlpha(color, scaledAlpha(234, color));
        };
    }

    private static int routeInkEdgeColor(int color, Style style) {
        int base = switch (style) {
            case PAUSED -> desaturate(color, 0.70D);
            case EMPHASIZED -> lighten(color, 46);
            default -> lighten(color, 18);
        };
        int alpha = switch (style) {
            case REGULAR -> 102;
            case DRAFT -> 82;
            case PAUSED -> 58;
            case EMPHASIZED -> 146;
            case PREVIEW -> 88;
        };
        return withAlpha(base, scaledAlpha(alpha, color));
    }

    private static int routeInkShadowColor(Style style, int color) {
        int alpha = switch (style) {
            case REGULAR -> 50;
            case DRAFT, PREVIEW -> 42;
            case PAUSED -> 30;
            case EMPHASIZED -> 74;
        };
        // The shadow ignores the route's RGB entirely. Only the input alpha carries through.
        return (scaledAlpha(alpha, color) << 24) | 0x005F3E20;
    }

    private static void drawRouteArrowHead(
            GuiGraphics guiGraphics,
            int fromX,
            int fromY,
            int toX,
            int toY,
            double position,
            int color
    ) {
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;
        double length = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        // Segments shorter than 10 pixels get no arrowhead, because the 5-pixel head would crowd
        // or overrun them.
        if (length < 10.0D) {
            return;
        }

        double unitX = deltaX / length;
        double unitY = deltaY / length;
        double normalX = -unitY;
        double normalY = unitX;
        // The tip is placed at the given fraction of the length plus 3 pixels forward. The base
        // sits 5 pixels back from the tip, and the wings reach 3 pixels to each side of the base.
        int centerX = (int) Math.round(fromX + (deltaX * position) + (unitX * 3.0D));
        int centerY = (int) Math.round(fromY + (deltaY * position) + (unitY * 3.0D));
        double baseX = centerX - (unitX * 5.0D);
        double baseY = centerY - (unitY * 5.0D);
        int leftX = (int) Math.round(baseX + (normalX * 3.0D));
        int leftY = (int) Math.round(baseY + (normalY * 3.0D));
        int rightX = (int) Math.round(baseX - (normalX * 3.0D));
        int rightY = (int) Math.round(baseY - (normalY * 3.0D));
        int arrowColor = withAlpha(lighten(color, 18), colorAlpha(color));
        int shadowColor = (scaledAlpha(106, color) << 24) | 0x005F3E20;
        // Shadow strokes one pixel lower are drawn first so the arrow strokes land on top.
        drawPixelLine(guiGraphics, leftX, leftY + 1, centerX, centerY + 1, shadowColor);
        drawPixelLine(guiGraphics, rightX, rightY + 1, centerX, centerY + 1, shadowColor);
        drawPixelLine(guiGraphics, leftX, leftY, centerX, centerY, arrowColor);
        drawPixelLine(guiGraphics, rightX, rightY, centerX, centerY, arrowColor);
    }

    private static void drawPixelLine(GuiGraphics guiGraphics, int fromX, int fromY, int toX, int toY, int color) {
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        int steps = Math.max(Math.abs(deltaX), Math.abs(deltaY));
        if (steps == 0) {
            guiGraphics.fill(fromX, fromY, fromX + 1, fromY + 1, color);
            return;
        }
        // Both endpoints are filled, and each intermediate point is rounded to the nearest pixel.
        for (int step = 0; step <= steps; step++) {
            int x = fromX + Math.round((deltaX * (float) step) / steps);
            int y = fromY + Math.round((deltaY * (float) step) / steps);
            guiGraphics.fill(x, y, x + 1, y + 1, color);
        }
    }

    private static int routeInkSeed(TradeAtlasRouteSegmentView view) {
        // Combines the route id and segment id hashes, so each segment keeps its own stable ink
        // pattern across frames.
        return (view.route().id().hashCode() * 31) + view.segment().id().hashCode();
    }

    private static int previewInkSeed(BlockPos from, BlockPos to) {
        int seed = from.hashCode();
        seed = (seed * 31) + to.hashCode();
        return seed;
    }

    private static int inkHash(int seed, int step) {
        // Int multiplication wraps on overflow, which is part of the mixing. The result can be
        // negative, so callers mask off low bits before comparing.
        int hash = seed ^ (step * 0x7F4A7C15);
        hash ^= hash >>> 16;
        hash *= 0x45D9F3B;
        hash ^= hash >>> 16;
        return hash;
    }

    private static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha with the clamped value.
        return (color & 0x00FFFFFF) | (clamp(alpha) << 24);
    }

    private static int colorAlpha(int color) {
        // The unsigned shift keeps the alpha positive for colours whose top bit is set.
        return (color >>> 24) & 0xFF;
    }

    private static int scaledAlpha(int alpha, int color) {
        // Computed as alpha * inputAlpha / 255, truncated. An input alpha of 0 always yields 0, so
        // transparent input stays transparent in every derived colour.
        return clamp((int) ((long) alpha * colorAlpha(color) / 0xFF));
    }

    private static int lighten(int color, int amount) {
        int alpha = (color >>> 24) & 0xFF;
        // Each channel is capped at 255 independently, so strong lightening drifts toward white.
        int red = Math.min(255, ((color >> 16) & 0xFF) + amount);
        int green = Math.min(255, ((color >> 8) & 0xFF) + amount);
        int blue = Math.min(255, (color & 0xFF) + amount);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int desaturate(int color, double amount) {
        int alpha = (color >>> 24) & 0xFF;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        // Integer luminance uses 30/59/11 percent weights for red, green and blue.
        int luminance = ((red * 30) + (green * 59) + (blue * 11)) / 100;
        red = mixChannel(red, luminance, amount);
        green = mixChannel(green, luminance, amount);
        blue = mixChannel(blue, luminance, amount);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int mixChannel(int source, int target, double amount) {
        // Moves a channel the given fraction toward the target. For example, red 200 with
        // luminance 100 and amount 0.55 becomes 200 - 55 = 145.
        return clamp((int) Math.round(source + ((target - source) * amount)));
    }

    private static int clamp(int value) {
        return Mth.clamp(value, 0, 255);
    }
}
