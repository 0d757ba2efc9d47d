// Stand-in of Minecraft's TextureAtlas: the sprites of one stitched atlas, by location.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;

public class TextureAtlas extends AbstractTexture {
    private final Identifier location;
    private Map<Identifier, TextureAtlasSprite> texturesByName = Map.of();

    public TextureAtlas(Identifier location) {
        this.location = location;
    }

    public Identifier location() {
        return location;
    }

    /**
     * Only copies the sprite map; nothing is sent to the GPU, unlike the game's atlas.
     */
    public void upload(SpriteLoader.Preparations preparations) {
        texturesByName = new TreeMap<>(preparations.regions());
    }

    public Map<Identifier, TextureAtlasSprite> getTextures() {
        return texturesByName;
    }

    @Override
    public String toString() {
        return "atlas " + location;
    }
}
