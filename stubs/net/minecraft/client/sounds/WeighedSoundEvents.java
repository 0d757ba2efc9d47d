// Stand-in of Minecraft's WeighedSoundEvents: the weighted sounds of one sound event.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.Sound;

public class WeighedSoundEvents {
    private final List<Weighted<Sound>> list = new ArrayList<>();

    public void addSound(Weighted<Sound> sound) {
        list.add(sound);
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
