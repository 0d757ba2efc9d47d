// Stand-in of Minecraft's ItemModel: the baked model of an item, from its items/<name>.json.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;

public class ItemModel {
    private final Identifier model;

    public ItemModel(Identifier model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return model.toString();
    }
}
