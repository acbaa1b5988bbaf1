/*
 * A small popup menu drawn on a paper tag, with an optional title, one row per entry and an
 * optional muted footer. The constructor measures every text with the client font, fixes the width
 * and height, and clamps the anchor into the given bounds, so all geometry is final before the
 * first render. render and mouseClicked both place rows through rowY, so drawn rows and clickable
 * rows line up. Any left click inside the box is consumed, even one that misses every row.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public final class TradeAtlasPaperMenuWidget {
    private static final int MIN_WIDTH = 84;
    private static final int MAX_WIDTH = 150;
    private static final int PADDING_X = 8;
    private static final int PADDING_Y = 7;
    private static final int ROW_HEIGHT = 13;
    private static final int TITLE_HEIGHT = 13;
    private static final int FOOTER_HEIGHT = 12;
    private static final int TEXT_DISABLED = 0xFF9A8360;
    private static final int ROW_HOVER = 0x33FFFFFF;

    private final List<Entry> entries;
    @Nullable
    private final Component title;
    @Nullable
    private final Component footer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public TradeAtlasPaperMenuWidget(
            int anchorX,
            int anchorY,
            int boundsX,
            int boundsY,
            int boundsWidth,
            int boundsHeight,
            @Nullable Component title,
            @Nullable Component footer,
            List<Entry> entries
    ) {
        // The list is copied, so later changes to the caller's list cannot get out of step with
        // the height computed below. A null list fails at once.
        this.entries = List.copyOf(Objects.requireNonNull(entries, "entries"));
        this.title = title;
        this.footer = footer;

        Font font = Minecraft.getInstance().font;
        int contentWidth = 0;
        if (title != null) {
            contentWidth = Math.max(contentWidth, font.width(title));
        }
        if (footer != null) {
            contentWidth = Math.max(contentWidth, font.width(footer));
        }
        for (Entry entry : entries) {
            contentWidth = Math.max(contentWidth, font.width(entry.label()));
        }

        // The widest text plus padding, held between 84 and 150. Example: a widest label of 100
        // pixels gives 116. A 200-pixel label gives 150, and render then ellipsizes it to 134
        // pixels.
        this.width = Math.min(MAX_WIDTH, Math.max(MIN_WIDTH, contentWidth + PADDING_X * 2));
        // Example: a title, three entries and a footer give 14 + 13 + 39 + 12 = 78 pixels.
        this.height = PADDING_Y * 2 + (title == null ? 0 : TITLE_HEIGHT)
                + entries.size() * ROW_HEIGHT
                + (footer == null ? 0 : FOOTER_HEIGHT);

        // The upper limit keeps the whole menu inside the bounds. When the menu is wider than the
        // bounds, Math.max(0, ...) pins it to boundsX instead of giving a maximum below the
        // minimum. Example: bounds 0..200, width 116 and anchor 150 give x = 84.
        this.x = clamp(anchorX, boundsX, boundsX + Math.max(0, boundsWidth - width));
        this.y = clamp(anchorY, boundsY, boundsY + Math.max(0, boundsHeight - height));
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        TradeAtlasUi.blitPaperTag(guiGraphics, x, y, width, height);

        // The title sits 2 pixels into its 13-pixel band, the same offset the row text uses.
        int lineY = y + PADDING_Y;
        if (title != null) {
            guiGraphics.drawString(
                    font,
                    TradeAtlasUi.ellipsize(font, title.getString(), width - PADDING_X * 2),
                    x + PADDING_X,
                    lineY + 2,
                    TradeAtlasShellUi.TEXT_DARK,
                    false
            );
            lineY += TITLE_HEIGHT;
        }

        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            int rowY = rowY(i);
            // Disabled rows get no hover highlight. The hit box is inset 4 pixels on each side,
            // the same box mouseClicked tests.
            boolean hovered = entry.enabled()
                    && TradeAtlasShellUi.isInside(mouseX, mouseY, x + 4, rowY, width - 8, ROW_HEIGHT);
            if (hovered) {
                guiGraphics.fill(x + 5, rowY, x + width - 5, rowY + ROW_HEIGHT, ROW_HOVER);
            }
            int color = entry.enabled() ? TradeAtlasShellUi.TEXT_DARK : TEXT_DISABLED;
            guiGraphics.drawString(
                    font,
                    TradeAtlasUi.ellipsize(font, entry.label().getString(), width - PADDING_X * 2),
                    x + PADDING_X,
                    rowY + 2,
                    color,
                    false
            );
        }

        if (footer != null) {
            // Measured up from the bottom edge, so the footer stays below the last row whatever
            // the row count.
            int footerY = y + height - PADDING_Y - FOOTER_HEIGHT + 2;
            guiGraphics.drawString(
                    font,
                    TradeAtlasUi.ellipsize(font, footer.getString(), width - PADDING_X * 2),
                    x + PADDING_X,
                    footerY,
                    TEXT_DISABLED,
                    false
            );
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled, and clicks outside the menu are left for other
        // widgets.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (TradeAtlasShellUi.isInside(mouseX, mouseY, x + 4, rowY(i), width - 8, ROW_HEIGHT)) {
                // A disabled row still consumes the click but runs nothing.
                if (entry.enabled()) {
                    entry.action().run();
                }
                return true;
            }
        }
        // A click on padding, the title or the footer still returns true, so it does not reach
        // what lies behind the menu.
        return true;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, width, height);
    }

    private int rowY(int rowIndex) {
        // This must follow the layout render draws: top padding, the optional title band, then
        // rows 13 pixels apart.
        return y + PADDING_Y + (title == null ? 0 : TITLE_HEIGHT) + rowIndex * ROW_HEIGHT;
    }

    private static int clamp(int value, int min, int max) {
        // If min exceeds max, min wins. The constructor never passes a max below min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * One menu row. The label and the action may not be null.
     */
    public record Entry(Component label, boolean enabled, Runnable action) {
        public Entry {
            label = Objects.requireNonNull(label, "label");
            action = Objects.requireNonNull(action, "action");
        }

        public static Entry enabled(Component label, Runnable action) {
            return new Entry(label, true, action);
        }

        /**
         * A disabled entry gets a no-op action, so the non-null rule holds.
         */
        public static Entry disabled(Component label) {
            return new Entry(label, false, () -> {
            });
        }
    }
}
