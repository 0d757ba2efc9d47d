// Stand-in of Minecraft's PositionalRandomFactory: derives a random source from a seed and a name.
package net.minecraft.world.level.levelgen;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public final class PositionalRandomFactory {
    private final long seed;

    public PositionalRandomFactory(long seed) {
        this.seed = seed;
    }

    /** Same seed and same name give the same sequence. */
    public RandomSource fromHashOf(Identifier name) {
        return RandomSource.create(seed ^ name.toString().hashCode() * 0x9E3779B97F4A7C15L);
    }
}
