/*
 * Shuffles the sound registry each time the sound manager's apply finishes.
 */
package galvivo.mods.randomsounds.mixin;

import galvivo.mods.randomsounds.randomizer.SoundRandomizer;

import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundManager.class)
public class SoundManagerApplyMixin {

    /**
     * Runs once apply has filled the registry from the reloaded sounds.json files.
     */
    @Inject(method = "apply", at = @At("TAIL"))
    private void onApply(CallbackInfo ci) {
        // The cast through Object turns the mixin's this into the SoundManager it is merged into,
        // since a direct cast would not compile.
        SoundRandomizer.shuffle((SoundManager) (Object) this);
    }
}
