// Stand-in for Minecraft 1.21.1's Font: a Java2D font (DejaVu Sans) sized to vanilla's 9-unit line; measures and wraps text.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    // Glyph tops sit at the text's y and the baseline 7 units below, as with vanilla's glyphs.
    static final int BASELINE = 7;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    public final int lineHeight = 9;
    private final java.awt.Font awtFont = new java.awt.Font("DejaVu Sans", java.awt.Font.PLAIN, 1).deriveFont(9.0F);

    public int width(String text) {
        return (int) Math.ceil(advance(text));
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        for (int end = 1; end <= text.length(); end++) {
            if (advance(text.substring(0, end)) > maxWidth) {
                return text.substring(0, end - 1);
            }
        }
        return text;
    }

    // Word wrap like vanilla's StringSplitter: break at the last space that fits (dropping it), else inside the word.
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (advance(rest) > maxWidth) {
                int fit = Math.max(1, plainSubstrByWidth(rest, maxWidth).length());
                int space = rest.lastIndexOf(' ', fit);
                int end = space > 0 ? space : fit;
                String line = rest.substring(0, end);
                lines.add(() -> line);
                rest = rest.substring(end).startsWith(" ") ? rest.substring(end + 1) : rest.substring(end);
            }
            String last = rest;
            lines.add(() -> last);
        }
        return lines;
    }

    java.awt.Font awtFont() {
        return awtFont;
    }

    private float advance(String text) {
        return (float) awtFont.getStringBounds(text, CONTEXT).getWidth();
    }
}
