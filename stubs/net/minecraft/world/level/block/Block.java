// Stand-in of Minecraft's Block: holds one state per variant name.
package net.minecraft.world.level.block;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Map<String, BlockState> states = new TreeMap<>();

    /** The state named by a block-state variant such as "" or "lit=true"; the same object every time. */
    public BlockState getState(String variant) {
        return states.computeIfAbsent(variant, v -> new BlockState(this, v));
    }

    public Collection<BlockState> getStates() {
        return states.values();
    }
}
