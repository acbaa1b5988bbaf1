/*
 * Lists the rumours of one theme on a centred paper panel whose height grows with the number of
 * rumours. Each rumour takes two lines: a translated sentence chosen by its family with its target
 * as the argument, and below it the rule id, indented and muted. An empty list shows a single
 * placeholder line. Closing returns to the parent screen.
 */
package github.mczme.ruralroutes.client.gui.screen;

import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasUi;
import github.mczme.ruralroutes.core.rumor.Rumor;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The rumours of a node's theme, one per market rule, listed on a paper panel.
 * Closing returns to the screen it was opened from.
 */
public class RumorBoardScreen extends Screen {
    private static final int PANEL_WIDTH = 300;
    private static final int ROW_HEIGHT = 22;
    private static final int TEXT_DARK = 0xFF2F2112;
    private static final int TEXT_MUTED = 0xFF6B5636;

    @Nullable
    private final Screen parent;
    private final List<Rumor> rumors;

    public RumorBoardScreen(@Nullable Screen parent, String theme, List<Rumor> rumors) {
        // The title embeds the theme's display label, and render cuts it to the panel width.
        super(Component.translatable("gui.ruralroutes.rumor_board.title", TradeAtlasUi.themeLabel(theme)));
        this.parent = parent;
        // The list is stored as given and drawn as-is on every frame.
        this.rumors = rumors;
    }

    public List<Rumor> rumors() {
        return rumors;
    }

    @Nullable
    public Screen parent() {
        return parent;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The height is 30 px for the title plus 22 px per rumour, with at least one row for the
        // empty message. Three rumours give 96 px; none gives 52.
        int panelHeight = 30 + Math.max(1, rumors.size()) * ROW_HEIGHT;
        int x = (width - PANEL_WIDTH) / 2;
        int y = (height - panelHeight) / 2;
        TradeAtlasUi.blitNotePanel(guiGraphics, x, y, PANEL_WIDTH, panelHeight);
        guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, title.getString(), PANEL_WIDTH - 20), x + 10, y + 8, TEXT_DARK, false);
        if (rumors.isEmpty()) {
            guiGraphics.drawString(font, Component.translatable("gui.ruralroutes.rumor_board.empty"), x + 10, y + 26, TEXT_MUTED, false);
        }
        for (int i = 0; i < rumors.size(); i++) {
            Rumor rumor = rumors.get(i);
            int rowY = y + 26 + i * ROW_HEIGHT;
            Component line = Component.translatable(
                "gui.ruralroutes.rumor.family." + rumor.family().name().toLowerCase(Locale.ROOT),
                rumor.target()
            );
            guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, line.getString(), PANEL_WIDTH - 20), x + 10, rowY, TEXT_DARK, false);
            // The rule id is indented 8 px further, so its width limit is 8 px smaller and it
            // keeps the same right edge.
            guiGraphics.drawString(font, TradeAtlasUi.ellipsize(font, rumor.ruleId().toString(), PANEL_WIDTH - 28), x + 18, rowY + 10, TEXT_MUTED, false);
        }
    }

    @Override
    public void onClose() {
        // Returns to the screen this was opened from.
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
