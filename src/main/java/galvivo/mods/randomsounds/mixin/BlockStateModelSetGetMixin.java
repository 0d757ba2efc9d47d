package galvivo.mods.randomsounds.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import galvivo.mods.randomsounds.randomizer.BlockModelRandomizer;

import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hooks the return of BlockStateModelSet.get, so every caller sees the shuffled model, including
 * the block models that Main.print lists and the tests compare.
 */
@Mixin(BlockStateModelSet.class)
public class BlockStateModelSetGetMixin {

    /**
     * Every lookup of a state's model goes through the shuffle map; states it does not hold keep
     * their own model.
     */
    @ModifyReturnValue(method = "get", at = @At("RETURN"))
    private BlockStateModel onGet(BlockStateModel original, BlockState state) {
        return BlockModelRandomizer.getShuffledModel(state, original);
    }
}
