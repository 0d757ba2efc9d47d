// Stand-in of Minecraft's RandomSupport: seeds that differ on every call.
package net.minecraft.world.level.levelgen;

import java.util.concurrent.atomic.AtomicLong;

public final class RandomSupport {
    private static final AtomicLong UNIQUIFIER = new AtomicLong(8682522807148012L);

    public static long generateUniqueSeed() {
        return UNIQUIFIER.updateAndGet(u -> u * 1181783497276652981L) ^ System.nanoTime();
    }
}
