/*
 * Draws a row of tabs, one for each InfoTab constant in declaration order, and sets the shared
 * view state's active tab on a left click. render and tabAt step across the tabs by width plus
 * gap, so drawn and clickable positions match. Each tab is a texture tinted with its own color,
 * which is stronger when active and lightened on hover. While the info card is open, the active
 * tab also gets a small marker below it. totalWidth gives the row's span for callers that place
 * the row.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class TradeAtlasTopTabsWidget {
    public static final int WIDTH = 46;
    public static final int HEIGHT = 16;
    public static final int GAP = 4;

    private static final int BROWSE_COLOR = 0xFFE7C98A;
    private static final int BROWSE_ACTIVE_COLOR = 0xFFFFDFA0;
    private static final int NODES_COLOR = 0xFFD8A93D;
    private static final int NODES_ACTIVE_COLOR = 0xFFFFC54B;
    private static final int ROUTES_COLOR = 0xFFA3523D;
    private static final int ROUTES_ACTIVE_COLOR = 0xFFD96A4A;
    private static final int TEXT_COLOR = 0xFF160F08;

    private final int x;
    private final int y;
    private final TradeAtlasViewState viewState;

    public TradeAtlasTopTabsWidget(int x, int y, TradeAtlasViewState viewState) {
        this.x = x;
        this.y = y;
        this.viewState = viewState;
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        int tabX = x;
        for (TradeAtlasViewState.InfoTab tab : TradeAtlasViewState.InfoTab.values()) {
            boolean active = viewState.activeInfoTab() == tab;
            boolean hovered = TradeAtlasShellUi.isInside(mouseX, mouseY, tabX, y, WIDTH, HEIGHT);
            renderTintedTab(guiGraphics, tabX, tab, active, hovered);
            // A nub 7 pixels wide and 3 pixels tall under the middle of the active tab, drawn in
            // its active color and overlapping the tab's bottom row by one pixel.
            if (active && viewState.isInfoCardOpen()) {
                guiGraphics.fill(tabX + WIDTH / 2 - 3, y + HEIGHT - 1, tabX + WIDTH / 2 + 4, y + HEIGHT + 2, tabColor(tab, true, false));
            }
            String label = Component.translatable(TradeAtlasShellUi.tabKey(tab)).getString();
            // Centers the label: a 30-pixel label on a 46-pixel tab starts 8 pixels in.
            guiGraphics.drawString(font, label, tabX + (WIDTH - font.width(label)) / 2, y + 6, TEXT_COLOR, false);
            tabX += WIDTH + GAP;
        }
    }

    private void renderTintedTab(GuiGraphics guiGraphics, int tabX, TradeAtlasViewState.InfoTab tab, boolean active, boolean hovered) {
        int color = tabColor(tab, active, hovered);
        // setColor multiplies the texture by the color's channels. It is reset to white right
        // after, so later drawing is not tinted.
        guiGraphics.setColor(red(color), green(color), blue(color), 1.0F);
        // The texture is drawn one pixel higher and 6 pixels taller than the 16-pixel hit box.
        TradeAtlasUi.blitTab(guiGraphics, tabX, y - 1, WIDTH, HEIGHT + 6);
        guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static int tabColor(TradeAtlasViewState.InfoTab tab, boolean active, boolean hovered) {
        int color = switch (tab) {
            case BROWSE -> active ? BROWSE_ACTIVE_COLOR : BROWSE_COLOR;
            case NODES -> active ? NODES_ACTIVE_COLOR : NODES_COLOR;
            case ROUTES -> active ? ROUTES_ACTIVE_COLOR : ROUTES_COLOR;
        };
        // Only inactive tabs are lightened on hover, so the active color never changes.
        return hovered && !active ? lighten(color) : color;
    }

    private static int lighten(int color) {
        // Adds 18 to each channel, caps it at 255 and forces full alpha. Example: 0xD8A93D becomes
        // 0xEABB4F.
        int r = Math.min(255, ((color >> 16) & 0xFF) + 18);
        int g = Math.min(255, ((color >> 8) & 0xFF) + 18);
        int b = Math.min(255, (color & 0xFF) + 18);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static float red(int color) {
        // Turns a channel into the 0..1 range that setColor takes.
        return ((color >> 16) & 0xFF) / 255.0F;
    }

    private static float green(int color) {
        return ((color >> 8) & 0xFF) / 255.0F;
    }

    private static float blue(int color) {
        return (color & 0xFF) / 255.0F;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }
        TradeAtlasViewState.InfoTab tab = tabAt(mouseX, mouseY);
        if (tab == null) {
            return false;
        }
        // Any tab hit is passed on, including the one already active.
        viewState.selectInfoTab(tab);
        return true;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return tabAt(mouseX, mouseY) != null;
    }

    /**
     * Returns null when the point falls in a gap or off the row.
     */
    private TradeAtlasViewState.InfoTab tabAt(double mouseX, double mouseY) {
        int tabX = x;
        for (TradeAtlasViewState.InfoTab tab : TradeAtlasViewState.InfoTab.values()) {
            if (TradeAtlasShellUi.isInside(mouseX, mouseY, tabX, y, WIDTH, HEIGHT)) {
                return tab;
            }
            tabX += WIDTH + GAP;
        }
        return null;
    }

    public static int totalWidth() {
        // With the three tabs covered by tabColor: 46 * 3 + 4 * 2 = 146 pixels.
        return WIDTH * TradeAtlasViewState.InfoTab.values().length + GAP * (TradeAtlasViewState.InfoTab.values().length - 1);
    }
}
