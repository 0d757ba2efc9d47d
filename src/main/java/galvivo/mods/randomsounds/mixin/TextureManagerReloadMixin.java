/*
 * Hooks the end of TextureManager.reload so TextureRandomizer rebuilds its texture mapping from
 * the resources that reload just used.
 */
package galvivo.mods.randomsounds.mixin;

import galvivo.mods.randomsounds.randomizer.TextureRandomizer;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TextureManager.class)
public class TextureManagerReloadMixin {

    /**
     * Re-keys the textures after the texture manager has reloaded them from the new resources.
     */
    @Inject(method = "reload", at = @At("TAIL"))
    private void onReload(ResourceManager resourceManager, CallbackInfo ci) {
        // The reloading manager, cast from the mixin's this, goes along with the reload's own
        // resource manager.
        TextureRandomizer.rebuild((TextureManager) (Object) this, resourceManager);
    }
}
