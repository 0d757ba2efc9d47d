// Stand-in of Minecraft's RandomSource: a seeded source that really draws (java.util.Random underneath).
package net.minecraft.util;

import java.util.Random;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public long nextLong() {
        return random.nextLong();
    }

    /** A factory of sources derived from this one's next draw. */
    public PositionalRandomFactory forkPositional() {
        return new PositionalRandomFactory(nextLong());
    }
}
