// Stand-in of Minecraft's SimpleTexture: one PNG, decoded when it is loaded (no GPU upload here).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
    private final Identifier location;
    private int width;
    private int height;

    public SimpleTexture(Identifier location) {
        this.location = location;
    }

    /** Fails for a missing file or one that is not an image. */
    public void load(ResourceManager resourceManager) throws IOException {
        try (InputStream in = resourceManager.getResource(location).orElseThrow(() -> new IOException("missing " + location)).open()) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new IOException("not an image: " + location);
            width = image.getWidth();
            height = image.getHeight();
        }
    }

    @Override
    public String toString() {
        return location + " (" + width + "x" + height + ")";
    }
}
