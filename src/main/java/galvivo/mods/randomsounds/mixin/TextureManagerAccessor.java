/*
 * Mixin accessor exposing TextureManager's private map from texture identifier to loaded
 * AbstractTexture, returning the field itself.
 */
package galvivo.mods.randomsounds.mixin;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TextureManager.class)
public interface TextureManagerAccessor {

    @Accessor("byPath")
    Map<Identifier, AbstractTexture> getByPath();
}
