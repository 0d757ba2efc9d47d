// Stand-in of the game's screen holder: the screen shown now, initialised when it is set.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(minecraft, minecraft.windowWidth, minecraft.windowHeight);
    }

    public Screen getScreen() {
        return screen;
    }
}
