// Stand-in of Minecraft's BuiltInRegistries: the block registry, filled from the block states of the loaded resources.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    public static final class Registry<T> {
        private final Map<Identifier, T> byId = new TreeMap<>();

        /**
         * Never frozen here, unlike the game's registries.
         */
        public T register(Identifier id, T value) {
            byId.put(id, value);
            return value;
        }

        public T getValue(Identifier id) {
            return byId.get(id);
        }

        public Iterable<T> getValues() {
            return byId.values();
        }

        /** Null for a value that was never registered. */
        public Identifier getKey(T value) {
            for (Map.Entry<Identifier, T> entry : byId.entrySet()) {
                if (entry.getValue() == value) return entry.getKey();
            }
            return null;
        }
    }
}
