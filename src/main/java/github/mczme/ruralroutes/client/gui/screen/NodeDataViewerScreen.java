/*
 * Shows six labelled rows for one node on a centred paper panel, each cut to fit the panel width.
 * A creative player also sees a set-theme link. Clicking the link creates a text prompt, and while
 * the prompt exists it receives every click, key and typed character. Submitting closes the viewer
 * back to its parent first, then sends a ConfigToolApplyPayload with the node id and the entered
 * theme.
 */
package github.mczme.ruralroutes.client.gui.screen;

import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasTextPromptWidget;
import github.mczme.ruralroutes.client.gui.component.atlas.TradeAtlasUi;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.network.packet.ConfigToolApplyPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * The server's data for one atlas node, listed on a paper panel; a creative player can set the node's theme.
 * Closing (or applying a theme) returns to the screen it was opened from.
 */
public class NodeDataViewerScreen extends Screen {
    /**
     * The panel size is fixed; the layout below puts six rows and the link inside its 118 px
     * height.
     */
    private static final int PANEL_WIDTH = 260;
    private static final int PANEL_HEIGHT = 118;
    private static final int ROW_HEIGHT = 12;
    /**
     * ARGB colours with full alpha, for body text and the clickable link.
     */
    private static final int TEXT_DARK = 0xFF2F2112;
    private static final int LINK_COLOR = 0xFF2F4F8F;

    /**
     * Restored by onClose. When null, setScreen(null) closes the GUI entirely.
     */
    @Nullable
    private final Screen parent;
    private final TradeAtlasNode node;
    @Nullable
    private TradeAtlasTextPromptWidget prompt;

    public NodeDataViewerScreen(@Nullable Screen parent, TradeAtlasNode node) {
        super(Component.translatable("gui.ruralroutes.node_data.title"));
        this.parent = parent;
        this.node = node;
    }

    @Nullable
    public Screen parent() {
        return parent;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The default screen rendering runs first, so the panel and text are drawn over it.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        int x = panelX();
        int y = panelY();
        TradeAtlasUi.blitNotePanel(guiGraphics, x, y, PANEL_WIDTH, PANEL_HEIGHT);
        guiGraphics.drawString(font, title, x + 10, y + 8, TEXT_DARK, false);
        BlockPos pos = node.position();
        // Each row uses the key gui.ruralroutes.node_data.<field>, with the value passed as its
        // argument. The theme shows "-" when the node has none.
        List<Component> rows = List.of(
            row("id", Component.literal(node.id().toString())),
            row("style", Component.translatable(node.style().translationKey())),
            row("status", Component.translatable(node.status().translationKey())),
            row("position", Component.literal(pos.getX() + ", " + pos.getY() + ", " + pos.getZ())),
            row("dimension", Component.literal(node.dimensionId().toString())),
            row("theme", Component.literal(node.themeName().orElse("-")))
        );
        for (int i = 0; i < rows.size(); i++) {
            // Rows are cut to 240 px, which leaves 10 px of padding on each side of the 260 px
            // panel.
            String text = TradeAtlasUi.ellipsize(font, rows.get(i).getString(), PANEL_WIDTH - 20);
            // Rows start 24 px below the panel top, 12 px apart: the sixth row is at y+84, clear
            // of the link at y+100.
            guiGraphics.drawString(font, text, x + 10, y + 24 + i * ROW_HEIGHT, TEXT_DARK, false);
        }
        if (canEdit()) {
            guiGraphics.drawString(font, Component.translatable("gui.ruralroutes.node_data.set_theme"), x + 10, setThemeY(), LINK_COLOR, false);
        }
        if (prompt != null) {
            prompt.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (prompt != null) {
            // A click the prompt does not handle dismisses it. The click is consumed either way,
            // so it never reaches the panel.
            if (!prompt.mouseClicked(mouseX, mouseY, button)) {
                prompt = null;
            }
            return true;
        }
        int x = panelX() + 10;
        // The hit box is the link text's width and one font line high, and only the left button
        // counts.
        if (canEdit() && button == 0 && mouseX >= x && mouseX < x + font.width(Component.translatable("gui.ruralroutes.node_data.set_theme"))
                && mouseY >= setThemeY() && mouseY < setThemeY() + font.lineHeight) {
            // The prompt appears 4 px below the link and starts with the node's current theme, or
            // empty when there is none. Cancelling just drops it.
            prompt = new TradeAtlasTextPromptWidget(
                x, setThemeY() + font.lineHeight + 4, 0, 0, width, height,
                Component.translatable("gui.ruralroutes.node_data.theme_prompt"),
                node.themeName().orElse(""),
                this::applyTheme,
                () -> prompt = null
            );
            return true;
        }
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (prompt != null) {
            // Super is not called while the prompt is open, so Escape cannot close the viewer
            // then.
            return prompt.keyPressed(keyCode, scanCode, modifiers);
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // With no prompt open, typed characters are dropped.
        return prompt != null && prompt.charTyped(codePoint, modifiers);
    }

    @Override
    public void onClose() {
        // Goes back to the screen this was opened from, instead of closing every screen.
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    // Back to the atlas first, so the state sync that answers lands on it.
    private void applyTheme(String theme) {
        onClose();
        PacketDistributor.sendToServer(new ConfigToolApplyPayload(node.id(), theme));
    }

    private boolean canEdit() {
        // Read on every render and click, so the link follows game mode changes while the screen
        // is open.
        return minecraft.player.isCreative();
    }

    private Component row(String field, Component value) {
        return Component.translatable("gui.ruralroutes.node_data." + field, value);
    }

    private int panelX() {
        // Centred horizontally; for example, a width of 400 gives x = 70.
        return (width - PANEL_WIDTH) / 2;
    }

    private int panelY() {
        return (height - PANEL_HEIGHT) / 2;
    }

    private int setThemeY() {
        // The link sits 18 px above the panel bottom, which is y+100 for the 118 px panel.
        return panelY() + PANEL_HEIGHT - 18;
    }
}
