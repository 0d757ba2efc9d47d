/*
 * Mixin accessor exposing SoundManager's private registry map, whose WeighedSoundEvents entries
 * SoundRandomizer groups by scope and then refills in place.
 */
package galvivo.mods.randomsounds.mixin;

import java.util.Map;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(SoundManager.class)
public interface SoundManagerAccessor {

    @Accessor("registry")
    Map<Identifier, WeighedSoundEvents> getRegistry();
}
