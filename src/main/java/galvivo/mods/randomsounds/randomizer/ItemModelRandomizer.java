/*
 * Permutes the baked item stack models among their identifiers and writes the result back into the
 * ModelManager. Entries are put into per-namespace groups or one global group, and each group is
 * shuffled with a RandomSource forked from the model seed and salted by the group key. The new map
 * then replaces the old field. No state is kept here, so when randomizing is off, whatever map is
 * installed stays as it is.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.mixin.ModelManagerAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Shuffles Minecraft's baked item stack models.
 *
 * {@link ModelManager} holds {@code bakedItemStackModels} (Identifier → ItemModel).
 * A new shuffled map is built and replaces the original through {@link ModelManagerAccessor}.
 */
public class ItemModelRandomizer {

    public static void shuffle() {
        if (!SeedManager.shouldRandomize(SeedManager.RandomizerType.ITEM_MODELS)) return;

        ShuffleScope scope = SeedManager.getShuffleScope(SeedManager.RandomizerType.ITEM_MODELS);
        ModelManagerAccessor acc = (ModelManagerAccessor) Minecraft.getInstance().getModelManager();

        Map<Identifier, ItemModel> baked = acc.getBakedItemStackModels();
        // With fewer than two models there is nothing to swap, so the installed map is left
        // untouched.
        if (baked == null || baked.size() < 2) {
            return;
        }

        // Group by namespace or global.
        Map<String, List<Map.Entry<Identifier, ItemModel>>> groups = new LinkedHashMap<>();
        for (Map.Entry<Identifier, ItemModel> e : baked.entrySet()) {
            groups.computeIfAbsent(groupKey(e.getKey(), scope), k -> new ArrayList<>()).add(e);
        }

        Map<Identifier, ItemModel> newMap = new HashMap<>();
        for (Map.Entry<String, List<Map.Entry<Identifier, ItemModel>>> g : groups.entrySet()) {
            shuffleGroup(g.getKey(), g.getValue(), newMap);
        }
        // The replacement holds the same keys as before; only the model each identifier points to
        // changes.
        acc.setBakedItemStackModels(newMap);
    }

    private static void shuffleGroup(String groupKey,
                                     List<Map.Entry<Identifier, ItemModel>> group,
                                     Map<Identifier, ItemModel> out) {
        ArrayList<ItemModel> models = new ArrayList<>(group.size());
        for (Map.Entry<Identifier, ItemModel> e : group) {
            models.add(e.getValue());
        }

        // Item models share the model seed with block models, but the item_model_shuffle_ prefix
        // gives a different stream from a block group with the same key.
        if (models.size() >= 2) {
            RandomSource random = SeedManager.getForked(
                    Identifier.fromNamespaceAndPath("galvivo_randomizer",
                            "item_model_shuffle_" + groupKey),
                    SeedManager.RandomizerType.ITEM_MODELS);
            for (int i = models.size() - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                ItemModel tmp = models.get(i);
                models.set(i, models.get(j));
                models.set(j, tmp);
            }
        }

        for (int i = 0; i < group.size(); i++) {
            out.put(group.get(i).getKey(), models.get(i));
        }
    }

    /**
     * Every scope other than PER_NAMESPACE, including PER_CATEGORY, puts all items in one global
     * group.
     */
    private static String groupKey(Identifier id, ShuffleScope scope) {
        return scope == ShuffleScope.PER_NAMESPACE ? id.getNamespace() : "global";
    }
}
