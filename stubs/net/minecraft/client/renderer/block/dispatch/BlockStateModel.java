// Stand-in of Minecraft's BlockStateModel: the baked model that a block-state variant names.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.resources.Identifier;

public class BlockStateModel {
    private final Identifier model;

    public BlockStateModel(Identifier model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return model.toString();
    }
}
