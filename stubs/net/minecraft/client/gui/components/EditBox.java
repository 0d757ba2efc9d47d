// Stand-in of Minecraft's EditBox: a text box whose responder hears every new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int width, int height, Component message) {
        super(message);
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    /**
     * Stores text unchecked, while Minecraft's EditBox first filters and length-limits it.
     */
    public void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }
}
