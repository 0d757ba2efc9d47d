// Stand-in of Minecraft's TextureManager: textures by path, kept from one reload to the next.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new TreeMap<>();
    private ResourceManager resourceManager;

    public void register(Identifier path, AbstractTexture texture) {
        byPath.put(path, texture);
    }

    /** Loads the texture first, so one that fails to load is not registered. */
    public void registerAndLoad(Identifier path, SimpleTexture texture) throws IOException {
        texture.load(resourceManager);
        register(path, texture);
    }

    /**
     * An unknown path gives null here; the game loads and registers it instead.
     */
    public AbstractTexture getTexture(Identifier path) {
        return byPath.get(path);
    }

    public Iterable<Identifier> getPaths() {
        return byPath.keySet();
    }

    /** Loads each registered texture again from the new resources. */
    public void reload(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
        try {
            for (AbstractTexture texture : byPath.values()) {
                if (texture instanceof SimpleTexture simple) simple.load(resourceManager);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
