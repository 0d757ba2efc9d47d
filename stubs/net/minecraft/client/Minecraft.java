// Stand-in of Minecraft's client: holds the managers, the window size and the screen, and runs the
// resource reload that the mod's mixins join.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static Minecraft instance;

    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    /** The window's size in GUI pixels. */
    public final int windowWidth = 427;
    public final int windowHeight = 240;
    private final List<Path> packRoots;
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager(textureManager);

    /** The roots of the resource packs, lowest priority first. */
    public Minecraft(List<Path> packRoots) {
        this.packRoots = packRoots;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Unlike the game's, which runs in the background and returns a future, this reload finishes
     * before returning.
     */
    public void reloadResourcePacks() {
        ResourceManager resourceManager = new ResourceManager(packRoots);
        Language.load(resourceManager);
        soundManager.apply(resourceManager);
        modelManager.reload(resourceManager);
        textureManager.reload(resourceManager);
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }
}
