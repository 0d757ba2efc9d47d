// Stand-in of Minecraft's Weighted: an entry of a sound event, drawn by weight.
package net.minecraft.client.sounds;

public interface Weighted<T> {
}
