package galvivo.mods.randomsounds.randomizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/// Redistributes {@link TextureAtlasSprite} → location mappings inside a completed sprite atlas.
///
/// Called from {@link galvivo.mods.randomsounds.mixin.SpriteLoaderLoadAndStitchMixin} once the
/// atlas preparations are ready for upload.
///
/// The missing texture location is excluded from the shuffle and keeps its own sprite.
public class TextureAtlasRandomizer {

    /**
     * The regions map is rewritten in place; sprites stay but are assigned to other locations.
     */
    public static void shuffleRegions(
            Map<Identifier, TextureAtlasSprite> regions,
            Identifier atlasLocation) {

        if (!SeedManager.shouldRandomize(SeedManager.RandomizerType.ATLAS)) return;
        if (!SeedManager.isAtlasInScope(atlasLocation)) return;
        if (regions == null || regions.size() < 2) return;

        Identifier missingLoc = MissingTextureAtlasSprite.getLocation();

        // Snapshot and exclude missing-texture entry
        ArrayList<Map.Entry<Identifier, TextureAtlasSprite>> entries =
                new ArrayList<>(regions.entrySet());
        // The missing-texture sprite is taken out so the fallback keeps its own image.
        entries.removeIf(e -> e.getKey().equals(missingLoc));

        if (entries.size() < 2) return;

        // Extract locations, shuffle, redistribute sprites
        ArrayList<Identifier> shuffledLocations =
                new ArrayList<>(entries.stream().map(Map.Entry::getKey).toList());

        RandomSource random = SeedManager.getForked(
                Identifier.fromNamespaceAndPath("galvivo_randomizer",
                        "atlas_" + atlasLocation.getPath().replace('/', '_')),
                SeedManager.RandomizerType.ATLAS);

        for (int i = shuffledLocations.size() - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            Identifier tmp = shuffledLocations.get(i);
            shuffledLocations.set(i, shuffledLocations.get(j));
            shuffledLocations.set(j, tmp);
        }

        // Build the shuffled map separately; the missing texture keeps its original sprite
        Map<Identifier, TextureAtlasSprite> shuffled = new HashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            shuffled.put(shuffledLocations.get(i), entries.get(i).getValue());
        }
        // This puts the missing location back even if it was never in regions, in which case its
        // value is null.
        shuffled.put(missingLoc, regions.get(missingLoc));

        // Write back into the original map
        regions.clear();
        regions.putAll(shuffled);
    }
}
