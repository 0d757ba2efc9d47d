// Stand-in of Minecraft's SpriteLoader: stitches the PNGs under textures/<directory>/, plus the missing
// sprite, into an atlas's regions.
package net.minecraft.client.renderer.texture;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class SpriteLoader {
    /** The atlas being stitched. */
    private final Identifier location;

    private SpriteLoader(Identifier location) {
        this.location = location;
    }

    public static SpriteLoader create(TextureAtlas atlas) {
        return new SpriteLoader(atlas.location());
    }

    public CompletableFuture<Preparations> loadAndStitch(ResourceManager resourceManager, String directory) {
        return CompletableFuture.supplyAsync(() -> {
            Map<Identifier, TextureAtlasSprite> regions = new TreeMap<>();
            String prefix = "textures/";
            resourceManager.listResources(prefix + directory, id -> id.getPath().endsWith(".png")).keySet().forEach(file -> {
                String path = file.getPath();
                Identifier name = Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(prefix.length(), path.length() - 4));
                // Each sprite keeps only its name, and the PNG is never opened here, so a broken
                // image is still listed; the game decodes every image it stitches and fails on a
                // bad one.
                regions.put(name, new TextureAtlasSprite(name));
            });
            Identifier missing = MissingTextureAtlasSprite.getLocation();
            regions.put(missing, new TextureAtlasSprite(missing));
            return new Preparations(regions, CompletableFuture.completedFuture(null));
        });
    }

    public record Preparations(Map<Identifier, TextureAtlasSprite> regions, CompletableFuture<Void> readyForUpload) {
    }
}
