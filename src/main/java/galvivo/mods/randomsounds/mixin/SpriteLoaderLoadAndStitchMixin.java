/*
 * Hooks SpriteLoader.loadAndStitch so that TextureAtlasRandomizer reshuffles an atlas's sprite
 * regions before the caller receives the preparations. The shadowed atlas location is passed
 * along, so the randomizer can check scope and salt its random by atlas.
 */
package galvivo.mods.randomsounds.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import galvivo.mods.randomsounds.randomizer.TextureAtlasRandomizer;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(SpriteLoader.class)
public class SpriteLoaderLoadAndStitchMixin {

    @Shadow
    @Final
    private Identifier location;

    /**
     * Chaining on readyForUpload runs the shuffle after the sprites finish loading but before the
     * returned future completes, so consumers only see shuffled regions.
     */
    @ModifyReturnValue(method = "loadAndStitch", at = @At("RETURN"))
    private CompletableFuture<SpriteLoader.Preparations> onLoadAndStitch(
            CompletableFuture<SpriteLoader.Preparations> original) {
        return original.thenCompose(preparations ->
                preparations.readyForUpload().thenApply(unused -> {
                    TextureAtlasRandomizer.shuffleRegions(preparations.regions(), location);
                    return preparations;
                })
        );
    }
}
