package galvivo.mods.randomsounds.mixin;

import java.util.Map;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the model manager's baked item models so the item model shuffler can replace the whole
 * map.
 */
@Mixin(ModelManager.class)
public interface ModelManagerAccessor {

    /**
     * The name must match ModelManager's field exactly; Mixin fails when applying otherwise.
     */
    @Accessor("bakedItemStackModels")
    Map<Identifier, ItemModel> getBakedItemStackModels();

    @Accessor("bakedItemStackModels")
    void setBakedItemStackModels(Map<Identifier, ItemModel> models);
}
