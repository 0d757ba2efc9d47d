/*
 * Lists the four shuffle modes offered for sound, texture and model settings.
 */
package galvivo.mods.randomsounds.config;

public enum ShuffleScope {
    OFF,
    GLOBAL,
    PER_CATEGORY,
    PER_NAMESPACE,
}
