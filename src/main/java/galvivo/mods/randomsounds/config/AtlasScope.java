package galvivo.mods.randomsounds.config;

/**
 * Scope for atlas-based textures (blocks, items, particles).
 */
public enum AtlasScope {
    /**
     * Atlas shuffling is disabled; this is also the default in a new config.
     */
    OFF,
    BLOCKS,
    ITEMS,
    PARTICLES,
    ALL,
}
