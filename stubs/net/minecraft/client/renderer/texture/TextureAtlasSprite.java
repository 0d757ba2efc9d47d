// Stand-in of Minecraft's TextureAtlasSprite: the image of one location in an atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {
    private final Identifier contents;

    public TextureAtlasSprite(Identifier contents) {
        this.contents = contents;
    }

    /** Names the image the sprite was stitched from. */
    @Override
    public String toString() {
        return contents.toString();
    }
}
