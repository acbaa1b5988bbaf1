// Stand-in for Minecraft 1.21.1's Minecraft: the client singleton with its font, open screen, player, level and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public final Font font = new Font();
    @Nullable
    public Screen screen;
    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    private final Window window = new Window(520, 300);

    public static Minecraft getInstance() {
        return instance;
    }

    // Host-side: a fresh client (no screen, player or level) for each play session or test.
    public static Minecraft reset() {
        instance = new Minecraft();
        return instance;
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() {
        return window;
    }
}
