/*
 * A small text-entry prompt drawn as a paper tag, placed at an anchor point but pushed back inside
 * a bounding rectangle. The host screen must forward render, mouse-click, key and character events
 * to it, and a true return means the prompt consumed the event. Enter or the apply button passes
 * the edit box's current text to the submit callback, and Escape or the cancel button runs the
 * cancel callback. All other input goes to the embedded edit box.
 */
package github.mczme.ruralroutes.client.gui.component.atlas;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class TradeAtlasTextPromptWidget {
    private static final int WIDTH = 152;
    private static final int HEIGHT = 72;
    private static final int TEXT_COLOR = 0xFF2F2112;
    private static final int BUTTON_HOVER = 0x33FFFFFF;

    private final Component title;
    private final Consumer<String> onSubmit;
    private final Runnable onCancel;
    private final int x;
    private final int y;
    private final EditBox editBox;

    public TradeAtlasTextPromptWidget(
            int anchorX,
            int anchorY,
            int boundsX,
            int boundsY,
            int boundsWidth,
            int boundsHeight,
            Component title,
            String initialValue,
            Consumer<String> onSubmit,
            Runnable onCancel
    ) {
        this.title = Objects.requireNonNull(title, "title");
        this.onSubmit = Objects.requireNonNull(onSubmit, "onSubmit");
        this.onCancel = Objects.requireNonNull(onCancel, "onCancel");
        // Example: anchorX 300, boundsX 0, boundsWidth 320 gives a maximum of 168, so x becomes
        // 168 and the 152-wide tag ends exactly at 320. If the bounds are narrower than the tag,
        // the maximum collapses to boundsX and the tag pins to the left edge.
        this.x = clamp(anchorX, boundsX, boundsX + Math.max(0, boundsWidth - WIDTH));
        this.y = clamp(anchorY, boundsY, boundsY + Math.max(0, boundsHeight - HEIGHT));

        Font font = Minecraft.getInstance().font;
        // Inset 10 px on each side (132 wide), between the title row at y+9 and the divider line
        // at y+39.
        this.editBox = new EditBox(font, x + 10, y + 25, WIDTH - 20, 14, title);
        this.editBox.setMaxLength(64);
        // A null initial value starts the box empty instead of being handed to setValue.
        this.editBox.setValue(initialValue == null ? "" : initialValue);
        // Focused up front so typing reaches the box without a first click.
        this.editBox.setFocused(true);
        this.editBox.setBordered(false);
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        TradeAtlasUi.blitPaperTag(guiGraphics, x, y, WIDTH, HEIGHT);
        guiGraphics.drawString(
                font,
                TradeAtlasUi.ellipsize(font, title.getString(), WIDTH - 20),
                x + 10,
                y + 9,
                TEXT_COLOR,
                false
        );
        guiGraphics.fill(x + 9, y + 39, x + WIDTH - 9, y + 40, 0x66785D36);
        editBox.render(guiGraphics, mouseX, mouseY, partialTick);

        renderButton(guiGraphics, font, mouseX, mouseY, applyX(), y + 50, Component.translatable("gui.ruralroutes.trade_atlas.prompt.apply"));
        renderButton(guiGraphics, font, mouseX, mouseY, cancelX(), y + 50, Component.translatable("gui.ruralroutes.trade_atlas.prompt.cancel"));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks inside the tag are handled; outside clicks return false so the caller
        // can react, for example by dismissing the prompt.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        if (isApplyAt(mouseX, mouseY)) {
            submit();
            return true;
        }
        if (isCancelAt(mouseX, mouseY)) {
            onCancel.run();
            return true;
        }
        // The prompt owns clicks inside its paper tag; keep underlying editor UI from reacting.
        editBox.mouseClicked(mouseX, mouseY, button);
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            submit();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            onCancel.run();
            return true;
        }
        // Unhandled keys return the edit box's result, so keys it ignores still reach the caller.
        return editBox.keyPressed(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char codePoint, int modifiers) {
        return editBox.charTyped(codePoint, modifiers);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return TradeAtlasShellUi.isInside(mouseX, mouseY, x, y, WIDTH, HEIGHT);
    }

    private void submit() {
        // Submitting does not close the prompt itself; the callback decides what happens next.
        onSubmit.accept(editBox.getValue());
    }

    private void renderButton(GuiGraphics guiGraphics, Font font, int mouseX, int mouseY, int buttonX, int buttonY, Component label) {
        // The 48x13 button size here must match the hit boxes in isApplyAt and isCancelAt, or
        // hover and clicks would disagree.
        boolean hovered = TradeAtlasShellUi.isInside(mouseX, mouseY, buttonX, buttonY, 48, 13);
        if (hovered) {
            guiGraphics.fill(buttonX, buttonY, buttonX + 48, buttonY + 13, BUTTON_HOVER);
        }
        guiGraphics.drawCenteredString(font, label, buttonX + 24, buttonY + 2, TradeAtlasShellUi.TEXT_DARK);
    }

    private boolean isApplyAt(double mouseX, double mouseY) {
        return TradeAtlasShellUi.isInside(mouseX, mouseY, applyX(), y + 50, 48, 13);
    }

    private boolean isCancelAt(double mouseX, double mouseY) {
        return TradeAtlasShellUi.isInside(mouseX, mouseY, cancelX(), y + 50, 48, 13);
    }

    private int applyX() {
        // Apply spans x+18 to x+66.
        return x + 18;
    }

    private int cancelX() {
        // With WIDTH 152 this is x+86, so cancel spans x+86 to x+134, mirroring apply's 18 px
        // margin with a 20 px gap between them.
        return x + WIDTH - 66;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
