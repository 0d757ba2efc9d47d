// Stand-in of Minecraft's Component: text, literal or translated through the loaded lang files.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }

    String getString();
}
