// Stand-in for Minecraft 1.21.1's GuiGraphics: draws fills, text and textures with Java2D into an image at 2x GUI units.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    // Image pixels per GUI unit.
    public static final int SCALE = 2;
    private static final Map<ResourceLocation, Optional<BufferedImage>> TEXTURES = new HashMap<>();

    private final Minecraft minecraft;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissorStack = new ArrayDeque<>();
    private final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    // Host-side: draws into the target, which is guiWidth() x guiHeight() at SCALE.
    public GuiGraphics(Minecraft minecraft, BufferedImage target) {
        this.minecraft = minecraft;
        this.graphics = target.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    public PoseStack pose() {
        return pose;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        Rectangle area = new Rectangle(minX * SCALE, minY * SCALE, (maxX - minX) * SCALE, (maxY - minY) * SCALE);
        if (!scissorStack.isEmpty()) {
            area = area.intersection(scissorStack.peek());
        }
        scissorStack.push(area.isEmpty() ? new Rectangle() : area);
    }

    public void disableScissor() {
        // Popping an empty stack throws NoSuchElementException here, whereas vanilla's scissor
        // stack throws IllegalStateException.
        scissorStack.pop();
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        prepare();
        graphics.setColor(new Color(tint(color), true));
        graphics.fill(new Rectangle2D.Float(Math.min(minX, maxX), Math.min(minY, maxY), Math.abs(maxX - minX), Math.abs(maxY - minY)));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Like vanilla's Font: a colour without alpha is drawn opaque; the shadow is a quarter as bright, one unit down-right.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        if (dropShadow) {
            drawText(font, text, x + 1, y + 1, (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2));
        }
        drawText(font, text, x, y, argb);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void blit(
            ResourceLocation atlasLocation,
            int x,
            int y,
            int width,
            int height,
            float uOffset,
            float vOffset,
            int uWidth,
            int vHeight,
            int textureWidth,
            int textureHeight
    ) {
        BufferedImage texture = texture(atlasLocation);
        // A texture that cannot be found is skipped here, whereas vanilla draws its
        // magenta-and-black missing texture in its place.
        if (texture == null || width <= 0 || height <= 0) {
            return;
        }
        // UVs are fractions of the declared texture size, mapped onto the image's real size.
        int u0 = texel(uOffset, textureWidth, texture.getWidth());
        int v0 = texel(vOffset, textureHeight, texture.getHeight());
        int u1 = texel(uOffset + uWidth, textureWidth, texture.getWidth());
        int v1 = texel(vOffset + vHeight, textureHeight, texture.getHeight());
        if (u1 <= u0 || v1 <= v0) {
            return;
        }
        BufferedImage region = texture.getSubimage(u0, v0, u1 - u0, v1 - v0);
        if (color[0] != 1.0F || color[1] != 1.0F || color[2] != 1.0F || color[3] != 1.0F) {
            region = new RescaleOp(color.clone(), new float[4], null).filter(region, null);
        }
        prepare();
        graphics.drawImage(region, x, y, width, height, null);
    }

    private void drawText(Font font, String text, int x, int y, int argb) {
        prepare();
        graphics.setFont(font.awtFont());
        graphics.setColor(new Color(tint(argb), true));
        graphics.drawString(text, (float) x, (float) (y + Font.BASELINE));
    }

    private void prepare() {
        graphics.setTransform(new AffineTransform());
        graphics.setClip(scissorStack.peek());
        AffineTransform transform = AffineTransform.getScaleInstance(SCALE, SCALE);
        transform.concatenate(pose.transform());
        graphics.setTransform(transform);
    }

    private int tint(int argb) {
        int alpha = channel(argb >>> 24, color[3]);
        int red = channel((argb >> 16) & 0xFF, color[0]);
        int green = channel((argb >> 8) & 0xFF, color[1]);
        int blue = channel(argb & 0xFF, color[2]);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    private static int channel(int value, float factor) {
        return Math.min(255, Math.round(value * factor));
    }

    private static int texel(float offset, int declaredSize, int realSize) {
        return Math.max(0, Math.min(realSize, Math.round(offset / declaredSize * realSize)));
    }

    // A texture missing from the classpath draws nothing.
    private static BufferedImage texture(ResourceLocation location) {
        return TEXTURES.computeIfAbsent(location, key -> {
            String path = "assets/" + key.getNamespace() + "/" + key.getPath();
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) {
                    return Optional.empty();
                }
                BufferedImage read = ImageIO.read(in);
                BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
                argb.getGraphics().drawImage(read, 0, 0, null);
                return Optional.of(argb);
            } catch (IOException e) {
                // An unreadable texture throws here, whereas vanilla logs the failure and falls
                // back to the missing texture.
                throw new UncheckedIOException(e);
            }
        }).orElse(null);
    }
}
