/*
 * Shuffles which image the client texture manager serves under each texture identifier, using a
 * seed and scope from SeedManager. rebuild reads the manager's identifier-to-texture map through
 * an accessor and restores it from a static backup. It then registers the loose PNGs under
 * textures, groups the non-atlas entries with groupKey and permutes each group with a seeded
 * random. The backup is shared between calls: it is created on the first shuffled rebuild and
 * dropped when the scope is OFF, which puts the originals back.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.mixin.TextureManagerAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

public class TextureRandomizer {

    /**
     * Null until a shuffled rebuild runs; it holds each identifier's original texture object so
     * that later rebuilds and OFF can undo the permutation.
     */
    private static Map<Identifier, AbstractTexture> textureBackup = null;

    public static void rebuild(TextureManager textureManager, ResourceManager resourceManager) {
        Map<Identifier, AbstractTexture> byPath = ((TextureManagerAccessor) textureManager).getByPath();
        // With nothing registered there is nothing to shuffle, and the backup is left untouched.
        if (byPath == null || byPath.isEmpty()) return;

        ShuffleScope scope = SeedManager.getShuffleScope(SeedManager.RandomizerType.TEXTURES);

        if (scope == ShuffleScope.OFF) {
            // Revert if we backed up
            if (textureBackup != null) {
                byPath.putAll(textureBackup);
                textureBackup = null;
            }
            return;
        }

        // Each rebuild starts from the originals, so one seed and scope give one arrangement
        if (textureBackup != null) {
            byPath.putAll(textureBackup);
        }

        // Populate byPath with ALL textures from PNG files before shuffling
        Map<Identifier, Resource> allTextures = resourceManager.listResources("textures",
                resourceId -> resourceId.getPath().endsWith(".png"));
        for (Identifier id : allTextures.keySet()) {
            // Atlas PNGs and identifiers that are already loaded are skipped, so existing texture
            // objects are not replaced here.
            if (!byPath.containsKey(id) && !id.getPath().startsWith("textures/atlas/")) {
                try {
                    // A PNG that fails to load stays unregistered and takes no part in the
                    // shuffle.
                    textureManager.registerAndLoad(id, new SimpleTexture(id));
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // Backup original mapping on first run
        if (textureBackup == null) {
            // Taken after the extra PNGs are registered, so OFF restores those too; textures
            // registered since the last rebuild join it as they are, still under their own keys.
            textureBackup = new HashMap<>();
        }
        // putIfAbsent keeps the first recorded original for each key and adds only keys not seen
        // before.
        byPath.forEach(textureBackup::putIfAbsent);

        // Group by category
        Map<String, List<Identifier>> categories = new HashMap<>();
        for (Map.Entry<Identifier, AbstractTexture> entry : byPath.entrySet()) {
            // Skip atlases
            if (entry.getValue() instanceof TextureAtlas) continue;

            Identifier id = entry.getKey();
            categories.computeIfAbsent(groupKey(id, scope), k -> new ArrayList<>()).add(id);
        }

        // Build swap map: original identifier -> replace with another identifier from same category
        Map<Identifier, Identifier> shuffleMapping = new HashMap<>();
        for (Map.Entry<String, List<Identifier>> categoryEntries : categories.entrySet()) {
            List<Identifier> keys = categoryEntries.getValue();
            // A group of one has nothing to swap with, so its texture stays in place.
            if (keys.size() < 2) continue;

            List<Identifier> shuffledKeys = new ArrayList<>(keys);
            // The fork is keyed by the group name, so a group's order depends only on the seed and
            // that name, not on how the other groups are iterated.
            RandomSource random = SeedManager.getForked(
                    Identifier.fromNamespaceAndPath("galvivo_randomizer", "texture_" + categoryEntries.getKey()),
                    SeedManager.RandomizerType.TEXTURES);
            // Fisher-Yates: each position i takes a random slot from 0 to i, which gives a uniform
            // permutation.
            for (int i = shuffledKeys.size() - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                Identifier temp = shuffledKeys.get(i);
                shuffledKeys.set(i, shuffledKeys.get(j));
                shuffledKeys.set(j, temp);
            }

            for (int i = 0; i < keys.size(); i++) {
                // With keys [a,b,c] shuffled to [c,a,b], the mapping is a->c, b->a, c->b.
                shuffleMapping.put(keys.get(i), shuffledKeys.get(i));
            }
        }

        // Apply shuffled mapping
        Map<Identifier, AbstractTexture> newByPath = new HashMap<>();
        for (Map.Entry<Identifier, AbstractTexture> entry : byPath.entrySet()) {
            // The texture loaded for a is stored under c, so a request for c draws a's image.
            // Atlases and single-entry groups keep their own key, and because each group maps onto
            // itself no two entries collide.
            Identifier targetKey = shuffleMapping.getOrDefault(entry.getKey(), entry.getKey());
            newByPath.put(targetKey, entry.getValue());
        }
        byPath.clear();
        byPath.putAll(newByPath);
    }

    private static String groupKey(Identifier id, ShuffleScope scope) {
        return switch (scope) {
            case PER_CATEGORY -> {
                // textures/block/stone.png -> block
                String path = id.getPath();
                if (path.startsWith("textures/")) path = path.substring("textures/".length());
                // A file directly under textures, such as textures/foo.png, falls into "other".
                yield path.contains("/") ? path.substring(0, path.indexOf('/')) : "other";
            }
            case PER_NAMESPACE -> id.getNamespace();
            // Any other scope puts every texture into one shared group.
            default -> "global";
        };
    }
}
