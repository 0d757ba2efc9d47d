// Stand-in of Minecraft's BlockState: a block and the variant that names the state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final String variant;

    public BlockState(Block block, String variant) {
        this.block = block;
        this.variant = variant;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(block) + "[" + variant + "]";
    }
}
