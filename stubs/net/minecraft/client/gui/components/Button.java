// Stand-in of Minecraft's Button: a widget that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * Ignores the size, and tooltip ignores its tooltip, while Minecraft's builder applies
         * both.
         */
        public Builder size(int width, int height) {
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            return this;
        }

        public Button build() {
            return new Button(message, onPress);
        }
    }
}
