// Stand-in of Minecraft's ScrollableLayout: holds its content within a maximum height (no scrolling here).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.Layout;

public class ScrollableLayout implements Layout {
    private final Layout content;

    public ScrollableLayout(Minecraft minecraft, Layout content, int maxHeight) {
        this.content = content;
    }

    public void setMaxHeight(int maxHeight) {
    }

    @Override
    public void arrangeElements() {
        content.arrangeElements();
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        content.visitWidgets(visitor);
    }
}
