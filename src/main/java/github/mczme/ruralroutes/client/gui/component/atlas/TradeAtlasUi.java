/*
 * Static drawing and text helpers for the atlas GUI; no state is kept between calls. Each blit
 * helper maps a fixed name to a PNG under textures/gui/atlas in the mod namespace and stretches
 * the whole image to the given box. The text helpers build localized node and segment labels, turn
 * theme ids into title-case labels, and trim strings to a pixel width with a trailing ellipsis.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.atlas.AtlasNodeStatus;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.atlas.TradeRoute;
import github.mczme.ruralroutes.core.atlas.TradeRouteSegment;
import github.mczme.ruralroutes.core.theme.VillageStyle;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Textures and labels shared by the atlas widgets and screen.
 */
public final class TradeAtlasUi {
    /**
     * Every atlas texture is read as an image exactly this many pixels square, and the full 16x16
     * region is scaled to width by height.
     */
    private static final int TEXTURE_SIZE = 16;
    private static final String ELLIPSIS = "...";

    private TradeAtlasUi() {
    }

    public static void blitNotePanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "note_panel", x, y, width, height);
    }

    public static void blitScrollPanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "scroll_panel", x, y, width, height);
    }

    public static void blitHintBar(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "hint_bar", x, y, width, height);
    }

    public static void blitTab(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "tab", x, y, width, height);
    }

    public static void blitPaperTag(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "paper_tag", x, y, width, height);
    }

    public static void blitTargetIcon(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "target", x, y, width, height);
    }

    public static void blitPlayerIcon(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "player", x, y, width, height);
    }

    public static void blitStopBadgeIcon(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        blit(guiGraphics, "stop_badge", x, y, width, height);
    }

    /** A recorded node shows its village style; a clue or invalid node shows its status. */
    public static void blitNodeIcon(GuiGraphics guiGraphics, TradeAtlasNode node, int x, int y, int width, int height) {
        if (node.status() == AtlasNodeStatus.RECORDED) {
            blitStyleIcon(guiGraphics, node.style(), x, y, width, height);
        } else {
            blitStatusIcon(guiGraphics, node.status(), x, y, width, height);
        }
    }

    public static void blitStatusIcon(GuiGraphics guiGraphics, AtlasNodeStatus status, int x, int y, int width, int height) {
        // The texture name comes from the enum constant, so RECORDED becomes status_recorded.png.
        // Any new status constant needs a matching texture file.
        blit(guiGraphics, "status_" + status.name().toLowerCase(Locale.ROOT), x, y, width, height);
    }

    public static void blitStyleIcon(GuiGraphics guiGraphics, VillageStyle style, int x, int y, int width, int height) {
        // The same naming applies to styles: each VillageStyle constant needs a style_<lowercase
        // name>.png beside the status icons.
        blit(guiGraphics, "style_" + style.name().toLowerCase(Locale.ROOT), x, y, width, height);
    }

    private static void blit(GuiGraphics guiGraphics, String name, int x, int y, int width, int height) {
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, "textures/gui/atlas/" + name + ".png");
        // The arguments draw the box at x,y with size width by height, sampling u,v 0,0 over a
        // 16x16 region of a 16x16 texture. That means the whole image is scaled rather than tiled
        // or cropped.
        guiGraphics.blit(texture, x, y, width, height, 0, 0, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
    }

    /**
     * Text that fits is returned unchanged. Otherwise the text is cut so that the cut plus "..."
     * fits the width. For example, if "..." measures 9 px and width is 50, the kept prefix gets at
     * most 41 px. When width is smaller than the ellipsis, the budget clamps to 0 and the result
     * is just "...", which can still be wider than width.
     */
    public static String ellipsize(Font font, String text, int width) {
        if (font.width(text) <= width) {
            return text;
        }
        return font.plainSubstrByWidth(text, Math.max(0, width - font.width(ELLIPSIS))) + ELLIPSIS;
    }

    /** The node's theme once recorded, its village style before. */
    public static String buildNodeDisplayName(TradeAtlasNode node) {
        // The translation is resolved to a plain string with getString, so the label follows the
        // client's current language.
        return node.themeName()
                .map(TradeAtlasUi::themeLabel)
                .orElseGet(() -> Component.translatable(node.style().translationKey()).getString());
    }

    public static String buildNodeListLabel(TradeAtlasNode node) {
        // The translation gets four arguments: display name, status text, and the X and Z of the
        // node position. The Y coordinate is not shown.
        return Component.translatable(
                "gui.ruralroutes.trade_atlas.node.list_label",
                buildNodeDisplayName(node),
                Component.translatable(node.status().translationKey()),
                node.position().getX(),
                node.position().getZ()
        ).getString();
    }

    /** "plains_grain_market" -> "Plains Grain Market". */
    public static String themeLabel(String themeName) {
        // The namespace is dropped when there is a colon. Without one, indexOf gives -1 and
        // substring(0) keeps the whole string. For example, "ruralroutes:plains_grain_market"
        // becomes "plains_grain_market".
        String path = themeName.substring(themeName.indexOf(':') + 1);
        StringBuilder label = new StringBuilder();
        // Underscores and slashes both split words. Empty pieces from doubled or leading
        // separators are skipped, so no double spaces appear. Only each first letter is
        // uppercased, so "coast/fish__market" becomes "Coast Fish Market".
        for (String word : path.split("[_/]")) {
            if (word.isEmpty()) {
                continue;
            }
            if (!label.isEmpty()) {
                label.append(' ');
            }
            label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return label.toString();
    }

    public static int colorForStatus(AtlasNodeStatus status) {
        // These are fully opaque ARGB colors. The switch covers every constant with no default, so
        // a new status will not compile until it gets a color here.
        return switch (status) {
            case CLUE -> 0xFFB7791F;
            case RECORDED -> 0xFF3E7A2E;
            case INVALID -> 0xFFA23B2A;
        };
    }

    /** Stop numbers as on the map badges, in the segment's travel direction. */
    public static String buildSegmentDirectionLabel(TradeRoute route, TradeRouteSegment segment) {
        // The key comes from the direction constant, so REVERSE uses "...direction.reverse". The
        // from and to stop numbers are its two arguments.
        String key = "gui.ruralroutes.trade_atlas.direction." + segment.direction().name().toLowerCase(Locale.ROOT);
        return Component.translatable(key, stopNumber(route, segment.fromStopId()), stopNumber(route, segment.toStopId())).getString();
    }

    private static String stopNumber(TradeRoute route, UUID stopId) {
        // This is a linear scan over the route's stops. The position is 1-based, so the first stop
        // is "1", and "?" is returned when the id is not among the stops.
        for (int i = 0; i < route.stops().size(); i++) {
            if (route.stops().get(i).id().equals(stopId)) {
                return String.valueOf(i + 1);
            }
        }
        return "?";
    }
}
