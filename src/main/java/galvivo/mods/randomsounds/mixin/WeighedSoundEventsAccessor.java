/*
 * Mixin accessor exposing WeighedSoundEvents' private weighted sound list; SoundRandomizer clears
 * and refills it to move sounds between events.
 */
package galvivo.mods.randomsounds.mixin;

import java.util.List;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.client.sounds.Weighted;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(WeighedSoundEvents.class)
public interface WeighedSoundEventsAccessor {

    @Accessor("list")
    List<Weighted<Sound>> getList();
}
