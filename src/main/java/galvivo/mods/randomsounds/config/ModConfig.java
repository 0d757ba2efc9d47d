/*
 * Plain mutable settings record that Gson fills from JSON and ConfigScreen fills from its fields;
 * seeds default to 0 and every scope to OFF.
 */
package galvivo.mods.randomsounds.config;

public class ModConfig {
    public long soundSeed;
    public long textureSeed;
    public long modelSeed;
    public ShuffleScope soundScope = ShuffleScope.OFF;
    public AtlasScope atlasScope = AtlasScope.OFF;
    public ShuffleScope textureScope = ShuffleScope.OFF;
    public ShuffleScope blockModelScope = ShuffleScope.OFF;
    public ShuffleScope itemModelScope = ShuffleScope.OFF;

    /**
     * Copies field by field; the scopes are enum constants and the seeds primitives, so the copy
     * shares no mutable state with this one.
     */
    public ModConfig copy() {
        ModConfig c = new ModConfig();
        c.soundSeed = this.soundSeed;
        c.textureSeed = this.textureSeed;
        c.modelSeed = this.modelSeed;
        c.soundScope = this.soundScope;
        c.atlasScope = this.atlasScope;
        c.textureScope = this.textureScope;
        c.blockModelScope = this.blockModelScope;
        c.itemModelScope = this.itemModelScope;
        return c;
    }

    /**
     * Replaces any null scope with OFF, e.g. one written as null in the JSON; seeds are primitives
     * and never null.
     */
    public void normalize() {
        if (this.soundScope == null) {
            this.soundScope = ShuffleScope.OFF;
        }
        if (this.atlasScope == null) {
            this.atlasScope = AtlasScope.OFF;
        }
        if (this.textureScope == null) {
            this.textureScope = ShuffleScope.OFF;
        }
        if (this.blockModelScope == null) {
            this.blockModelScope = ShuffleScope.OFF;
        }
        if (this.itemModelScope == null) {
            this.itemModelScope = ShuffleScope.OFF;
        }
    }
}
