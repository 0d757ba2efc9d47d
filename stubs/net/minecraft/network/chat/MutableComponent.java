// Stand-in of Minecraft's MutableComponent: a text with the components appended to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translate;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translate ? Language.getOrDefault(text) : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
}
