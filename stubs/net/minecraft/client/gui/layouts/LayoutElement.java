// Stand-in of Minecraft's LayoutElement: something a layout holds and whose widgets it visits (nothing is
// placed or drawn here).
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
    void visitWidgets(Consumer<AbstractWidget> visitor);
}
