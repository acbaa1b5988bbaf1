// Host-side: renders the open client screen into a PNG at 2x GUI units, for play mode screenshots and tests.
package standin;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public final class ScreenCapture {
    // Stands for the game world seen behind the screen.
    private static final int WORLD_COLOR = 0xFF5F7F4A;

    private ScreenCapture() {
    }

    public static BufferedImage render(Screen screen, int mouseX, int mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        BufferedImage image = new BufferedImage(
                minecraft.getWindow().getGuiScaledWidth() * GuiGraphics.SCALE,
                minecraft.getWindow().getGuiScaledHeight() * GuiGraphics.SCALE,
                BufferedImage.TYPE_INT_ARGB
        );
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, image);
        guiGraphics.fill(0, 0, guiGraphics.guiWidth(), guiGraphics.guiHeight(), WORLD_COLOR);
        if (screen != null) {
            screen.render(guiGraphics, mouseX, mouseY, 0.0F);
        }
        return image;
    }

    public static void save(Screen screen, int mouseX, int mouseY, Path png) throws IOException {
        BufferedImage image = render(screen, mouseX, mouseY);
        if (png.toAbsolutePath().getParent() != null) {
            Files.createDirectories(png.toAbsolutePath().getParent());
        }
        ImageIO.write(image, "png", png.toFile());
    }
}
