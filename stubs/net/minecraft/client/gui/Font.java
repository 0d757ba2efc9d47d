// Stand-in of Minecraft's Font (nothing is drawn here).
package net.minecraft.client.gui;

public class Font {
}
