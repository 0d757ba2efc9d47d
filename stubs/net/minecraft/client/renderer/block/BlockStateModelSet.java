// Stand-in of Minecraft's BlockStateModelSet: the model of every block state.
package net.minecraft.client.renderer.block;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateModelSet {
    private final Map<BlockState, BlockStateModel> modelByState;

    public BlockStateModelSet(Map<BlockState, BlockStateModel> modelByState) {
        this.modelByState = modelByState;
    }

    /** What the game asks for when it draws a state. */
    public BlockStateModel get(BlockState state) {
        return modelByState.get(state);
    }
}
