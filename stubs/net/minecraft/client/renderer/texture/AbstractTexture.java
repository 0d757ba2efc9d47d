// Stand-in of Minecraft's AbstractTexture: something the texture manager holds under a path.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
