// Stand-in of Minecraft's Sound: one sound file of an event, with its weight.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.Weighted;
import net.minecraft.resources.Identifier;

public class Sound implements Weighted<Sound> {
    private final Identifier location;
    private final int weight;

    public Sound(Identifier location, int weight) {
        this.location = location;
        this.weight = weight;
    }

    @Override
    public String toString() {
        return weight == 1 ? location.toString() : location + "*" + weight;
    }
}
