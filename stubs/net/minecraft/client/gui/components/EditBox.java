// Stand-in for Minecraft 1.21.1's EditBox: a one-line text field with cursor, editing keys and vanilla's drawing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class EditBox {
    private static final int TEXT_COLOR = 0xE0E0E0;
    private static final int CURSOR_COLOR = 0xFFD0D0D0;

    private final Font font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean focused;
    private int cursorPos;
    private int displayPos;

    /**
     * The message argument is not stored here, and no filter, responder or editable flag exists,
     * all of which vanilla's EditBox keeps.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            moveCursorTo(Math.min(cursorPos, length));
        }
    }

    public void setValue(String text) {
        // No filter runs here and nothing is notified; vanilla's setValue refuses text that its
        // filter rejects and calls the responder on a change.
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorTo(value.length());
    }

    public String getValue() {
        return value;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    // Vanilla's renderWidget; the cursor does not blink here, so screenshots always show it.
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (bordered) {
            guiGraphics.fill(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            guiGraphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        }
        int cursor = cursorPos - displayPos;
        String shown = font.plainSubstrByWidth(value.substring(displayPos), innerWidth());
        boolean cursorShown = cursor >= 0 && cursor <= shown.length();
        int textX = bordered ? x + 4 : x;
        int textY = bordered ? y + (height - 8) / 2 : y;
        int endX = textX;
        if (!shown.isEmpty()) {
            endX = guiGraphics.drawString(font, cursorShown ? shown.substring(0, cursor) : shown, textX, textY, TEXT_COLOR);
        }
        boolean insideText = cursorPos < value.length() || value.length() >= maxLength;
        int cursorX = endX;
        if (!cursorShown) {
            cursorX = cursor > 0 ? textX + width : textX;
        } else if (insideText) {
            cursorX = endX - 1;
            endX--;
        }
        if (!shown.isEmpty() && cursorShown && cursor < shown.length()) {
            guiGraphics.drawString(font, shown.substring(cursor), endX, textY, TEXT_COLOR);
        }
        if (focused && cursorShown) {
            if (insideText) {
                guiGraphics.fill(cursorX, textY - 1, cursorX + 1, textY + 1 + font.lineHeight, CURSOR_COLOR);
            } else {
                guiGraphics.drawString(font, "_", cursorX, textY, TEXT_COLOR);
            }
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
            return false;
        }
        int offset = (int) Math.floor(mouseX) - x - (bordered ? 4 : 0);
        String shown = font.plainSubstrByWidth(value.substring(displayPos), innerWidth());
        moveCursorTo(font.plainSubstrByWidth(shown, offset).length() + displayPos);
        return true;
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!focused) {
            return false;
        }
        switch (keyCode) {
            // Only these six keys are handled here, with no selection. Vanilla also selects with
            // Shift, moves and deletes by word with Ctrl, and has Ctrl shortcuts to select all,
            // copy, cut and paste.
            case GLFW.GLFW_KEY_BACKSPACE -> deleteText(-1);
            case GLFW.GLFW_KEY_DELETE -> deleteText(1);
            case GLFW.GLFW_KEY_RIGHT -> moveCursorTo(cursorPos + 1);
            case GLFW.GLFW_KEY_LEFT -> moveCursorTo(cursorPos - 1);
            case GLFW.GLFW_KEY_HOME -> moveCursorTo(0);
            case GLFW.GLFW_KEY_END -> moveCursorTo(value.length());
            default -> {
                return false;
            }
        }
        return true;
    }

    public boolean charTyped(char codePoint, int modifiers) {
        if (!focused) {
            return false;
        }
        // Vanilla's StringUtil.isAllowedChatCharacter.
        if (codePoint == '\u00a7' || codePoint < ' ' || codePoint == 127) {
            return false;
        }
        if (value.length() < maxLength) {
            value = value.substring(0, cursorPos) + codePoint + value.substring(cursorPos);
            moveCursorTo(cursorPos + 1);
        }
        return true;
    }

    private void deleteText(int count) {
        int target = Math.max(0, Math.min(value.length(), cursorPos + count));
        int start = Math.min(target, cursorPos);
        int end = Math.max(target, cursorPos);
        if (start != end) {
            value = value.substring(0, start) + value.substring(end);
            moveCursorTo(start);
        }
    }

    private void moveCursorTo(int position) {
        cursorPos = Math.max(0, Math.min(value.length(), position));
        // Scroll so the cursor stays in view, as vanilla's scrollTo does.
        displayPos = Math.min(displayPos, value.length());
        int shownEnd = displayPos + font.plainSubstrByWidth(value.substring(displayPos), innerWidth()).length();
        if (cursorPos > shownEnd) {
            displayPos += cursorPos - shownEnd;
        } else if (cursorPos < displayPos) {
            displayPos = cursorPos;
        }
    }

    private int innerWidth() {
        return bordered ? width - 8 : width;
    }
}
