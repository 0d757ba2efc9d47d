/*
 * Holds the mod configuration and one effective seed each for sounds, textures (shared by atlas
 * and texture shuffles) and models (shared by block and item models). init must run first: until
 * config is set, shouldRandomize returns false and getShuffleScope returns OFF. getForked turns a
 * subsystem seed plus a salt identifier into a repeatable RandomSource. It does this through a
 * positional factory cached per seed, so each randomizer gets an independent but reproducible
 * stream.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.AtlasScope;
import galvivo.mods.randomsounds.config.ModConfig;
import galvivo.mods.randomsounds.config.ShuffleScope;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomSupport;

/// Central seed authority for all randomizer subsystems.
///
/// {@link #init(ModConfig)} sets up the configuration and the effective seeds.
/// Randomizers call {@link #shouldRandomize(RandomizerType)}, {@link #getSeed(RandomizerType)},
/// and {@link #getForked(Identifier, RandomizerType)}.
public class SeedManager {

    public enum RandomizerType {
        SOUNDS, ATLAS, TEXTURES, BLOCK_MODELS, ITEM_MODELS
    }

    /**
     * Stays null until init runs, and the query methods treat null as randomizing switched off.
     */
    private static ModConfig config;

    private static long effectiveSoundSeed;
    private static long effectiveTextureSeed;
    private static long effectiveModelSeed;

    /**
     * Holds the seeds the cached factories were built from; getPositional compares them with the
     * current seed to detect a change.
     */
    private static long cachedSoundSeed;
    private static long cachedTextureSeed;
    private static long cachedModelSeed;

    private static PositionalRandomFactory soundPositional;
    private static PositionalRandomFactory texturePositional;
    private static PositionalRandomFactory modelPositional;

    public static void init(ModConfig cfg) {
        config = cfg;
        // cfg is stored before it is normalized, but both names refer to the same object, so the
        // scopes and seeds read below are the normalized values.
        cfg.normalize();

        boolean soundOn = cfg.soundScope != ShuffleScope.OFF;
        boolean textureOn = cfg.textureScope != ShuffleScope.OFF;
        boolean blockModelOn = cfg.blockModelScope != ShuffleScope.OFF;
        boolean itemModelOn = cfg.itemModelScope != ShuffleScope.OFF;
        // A configured seed of 0 draws a fresh unique seed only when the subsystem is on. For
        // example, soundSeed 0 with sound scope OFF stays 0.
        effectiveSoundSeed = (cfg.soundSeed == 0L && soundOn)
                ? RandomSupport.generateUniqueSeed()
                : cfg.soundSeed;
        // A texture seed is drawn when either the atlas or the texture shuffle is on, since both
        // read effectiveTextureSeed.
        effectiveTextureSeed = (cfg.textureSeed == 0L && (cfg.atlasScope != AtlasScope.OFF || textureOn))
                ? RandomSupport.generateUniqueSeed()
                : cfg.textureSeed;
        effectiveModelSeed = (cfg.modelSeed == 0L && (blockModelOn || itemModelOn))
                ? RandomSupport.generateUniqueSeed()
                : cfg.modelSeed;

        // Clearing the factories makes the next getPositional call rebuild each one from the new
        // effective seed, even if that seed equals the cached one.
        soundPositional = null;
        texturePositional = null;
        modelPositional = null;
    }

    public static boolean shouldRandomize(RandomizerType type) {
        if (config == null) return false;
        return switch (type) {
            case SOUNDS       -> config.soundScope != ShuffleScope.OFF;
            case ATLAS        -> config.atlasScope != AtlasScope.OFF;
            case TEXTURES     -> config.textureScope != ShuffleScope.OFF;
            case BLOCK_MODELS -> config.blockModelScope != ShuffleScope.OFF;
            case ITEM_MODELS  -> config.itemModelScope != ShuffleScope.OFF;
        };
    }

    public static ShuffleScope getShuffleScope(RandomizerType type) {
        if (config == null) return ShuffleScope.OFF;
        return switch (type) {
            case SOUNDS       -> config.soundScope;
            case TEXTURES     -> config.textureScope;
            case BLOCK_MODELS -> config.blockModelScope;
            case ITEM_MODELS  -> config.itemModelScope;
            // The atlas uses its own AtlasScope, so it reports OFF here; isAtlasInScope is the
            // check that applies to it.
            case ATLAS        -> ShuffleScope.OFF;
        };
    }

    /// Returns true if the subject should be randomized in this atlas.
    /// The missing texture sprite is excluded separately by the randomizer.
    public static boolean isAtlasInScope(Identifier atlasLocation) {
        if (config == null || config.atlasScope == AtlasScope.OFF) return false;
        if (config.atlasScope == AtlasScope.ALL) return true;
        // Only the path is compared, so any namespace's textures/atlas/items.png matches ITEMS.
        String path = atlasLocation.getPath();
        return switch (config.atlasScope) {
            case BLOCKS    -> path.equals("textures/atlas/blocks.png");
            case ITEMS     -> path.equals("textures/atlas/items.png");
            case PARTICLES -> path.equals("textures/atlas/particles.png");
            default        -> false;
        };
    }

    /// Returns the effective shared seed for the given subsystem.
    public static long getSeed(RandomizerType type) {
        return switch (type) {
            case SOUNDS -> effectiveSoundSeed;
            case ATLAS, TEXTURES -> effectiveTextureSeed;
            case BLOCK_MODELS, ITEM_MODELS -> effectiveModelSeed;
        };
    }

    /// Returns a {@link RandomSource} seeded deterministically from the shared per-subsystem seed
    /// and the supplied {@code salt} identifier. Same seed + same salt → same sequence.
    ///
    /// Uses the cached positional factory of the subsystem and hashes the salt into it.
    public static RandomSource getForked(Identifier salt, RandomizerType type) {
        return getPositional(type).fromHashOf(salt);
    }

    private static PositionalRandomFactory getPositional(RandomizerType type) {
        long seed = getSeed(type);
        return switch (type) {
            case SOUNDS -> {
                // The null check matters for a seed of 0, which equals the cached default of 0
                // before the first build.
                if (soundPositional == null || cachedSoundSeed != seed) {
                    soundPositional = RandomSource.create(seed).forkPositional();
                    cachedSoundSeed = seed;
                }
                yield soundPositional;
            }
            // ATLAS and TEXTURES share one factory, so the same salt would give both the same
            // stream; callers keep them apart with distinct salts.
            case ATLAS, TEXTURES -> {
                if (texturePositional == null || cachedTextureSeed != seed) {
                    texturePositional = RandomSource.create(seed).forkPositional();
                    cachedTextureSeed = seed;
                }
                yield texturePositional;
            }
            case BLOCK_MODELS, ITEM_MODELS -> {
                if (modelPositional == null || cachedModelSeed != seed) {
                    modelPositional = RandomSource.create(seed).forkPositional();
                    cachedModelSeed = seed;
                }
                yield modelPositional;
            }
        };
    }
}
