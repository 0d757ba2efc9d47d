package galvivo.mods.randomsounds.mixin;

import galvivo.mods.randomsounds.randomizer.BlockModelRandomizer;
import galvivo.mods.randomsounds.randomizer.ItemModelRandomizer;

import net.minecraft.client.resources.model.ModelManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * TAIL targets only the last return, so an early return from reload skips both shufflers.
 */
@Mixin(ModelManager.class)
public class ModelManagerReloadMixin {

    /**
     * Both model shufflers read what this reload baked, so they run once it has finished.
     */
    @Inject(method = "reload", at = @At("TAIL"))
    private void onReload(CallbackInfo ci) {
        BlockModelRandomizer.shuffle();
        ItemModelRandomizer.shuffle();
    }
}
