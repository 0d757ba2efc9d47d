// Stand-in of Minecraft's AbstractWidget: a widget with a message (nothing is drawn here).
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements LayoutElement {
    private Component message;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /**
     * Ignores the width, unlike Minecraft's AbstractWidget, which stores it.
     */
    public void setWidth(int width) {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        visitor.accept(this);
    }
}
