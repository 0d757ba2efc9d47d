/*
 * Mixin accessor exposing BlockStateModelSet's private map from block state to model, which
 * BlockModelRandomizer reads to build its shuffled lookup.
 */
package galvivo.mods.randomsounds.mixin;

import java.util.Map;

import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockStateModelSet.class)
public interface BlockStateModelSetAccessor {

    /**
     * Returns the field itself, so BlockModelRandomizer only reads through it.
     */
    @Accessor("modelByState")
    Map<BlockState, BlockStateModel> getModelByState();
}
