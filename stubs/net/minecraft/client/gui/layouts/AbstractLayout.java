// Stand-in of Minecraft's AbstractLayout: keeps its children in order.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public abstract class AbstractLayout implements Layout {
    protected final List<LayoutElement> children = new ArrayList<>();

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    /** Cell alignment has no effect where nothing is drawn. */
    public AbstractLayout defaultCellSetting() {
        return this;
    }

    public AbstractLayout alignHorizontallyCenter() {
        return this;
    }

    /**
     * Places nothing, unlike Minecraft's layouts.
     */
    @Override
    public void arrangeElements() {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }
}
