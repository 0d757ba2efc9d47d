// Stand-in of Minecraft's ModelManager: on every reload it stitches the three atlases and rebuilds the
// block-state models (blockstates/<name>.json) and the baked item models (items/<name>.json).
package net.minecraft.client.resources.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.texture.SpriteLoader;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    /** Atlas by the texture folder it is stitched from. */
    private final Map<String, TextureAtlas> atlases = new LinkedHashMap<>();
    private BlockStateModelSet blockStateModelSet = new BlockStateModelSet(Map.of());
    private Map<Identifier, ItemModel> bakedItemStackModels = Map.of();

    public ModelManager(TextureManager textureManager) {
        for (String name : List.of("blocks", "items", "particles")) {
            TextureAtlas atlas = new TextureAtlas(Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/" + name + ".png"));
            atlases.put(name.substring(0, name.length() - 1), atlas);
            textureManager.register(atlas.location(), atlas);
        }
    }

    public void reload(ResourceManager resourceManager) {
        atlases.forEach((directory, atlas) ->
                SpriteLoader.create(atlas).loadAndStitch(resourceManager, directory).thenAccept(atlas::upload).join());

        Map<BlockState, BlockStateModel> modelByState = new LinkedHashMap<>();
        readJson(resourceManager, "blockstates", (id, json) -> {
            Block block = BuiltInRegistries.BLOCK.getValue(id);
            // A blockstates file with no matching block adds a new block to the registry here; the
            // game's block registry is fixed in code and never grows from resource files.
            if (block == null) block = BuiltInRegistries.BLOCK.register(id, new Block());
            // A file with only multipart, or a variant given as an array of weighted models, fails
            // here, while the game reads both forms.
            for (Map.Entry<String, JsonElement> variant : json.getAsJsonObject("variants").entrySet()) {
                Identifier model = Identifier.parse(variant.getValue().getAsJsonObject().get("model").getAsString());
                modelByState.put(block.getState(variant.getKey()), new BlockStateModel(model));
            }
        });
        blockStateModelSet = new BlockStateModelSet(modelByState);

        Map<Identifier, ItemModel> items = new TreeMap<>();
        readJson(resourceManager, "items", (id, json) ->
                items.put(id, new ItemModel(Identifier.parse(json.getAsJsonObject("model").get("model").getAsString()))));
        bakedItemStackModels = items;
    }

    /** Each <folder>/<name>.json, by <namespace>:<name>. */
    private static void readJson(ResourceManager resourceManager, String folder, BiConsumer<Identifier, JsonObject> reader) {
        for (Map.Entry<Identifier, Resource> file : resourceManager.listResources(folder, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = file.getKey().getPath();
            Identifier id = Identifier.fromNamespaceAndPath(file.getKey().getNamespace(),
                    path.substring(folder.length() + 1, path.length() - ".json".length()));
            reader.accept(id, file.getValue().readJson());
        }
    }

    public Collection<TextureAtlas> getAtlases() {
        return atlases.values();
    }

    public BlockStateModelSet getBlockStateModelSet() {
        return blockStateModelSet;
    }

    public ItemModel getItemModel(Identifier item) {
        return bakedItemStackModels.get(item);
    }

    public Iterable<Identifier> getItems() {
        return bakedItemStackModels.keySet();
    }
}
