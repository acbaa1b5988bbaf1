// Stand-in for Minecraft 1.21.1's FormattedCharSequence: one laid-out line of text (the stand-in keeps it as plain text).
package net.minecraft.util;

public interface FormattedCharSequence {
    // Host-side: the line's characters, for Font and GuiGraphics.
    String text();
}
