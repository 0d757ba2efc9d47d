/*
 * Builds a seeded permutation of block-state models and serves it through a lookup. shuffle reads
 * the model set's state-to-model map, puts entries into per-namespace groups or one global group,
 * shuffles each group's models with its own forked RandomSource, and stores the result in a static
 * map. getShuffledModel answers from that map and falls back to the caller's model. shuffle must
 * run after the model set is loaded, and until it does every state keeps its own model.
 */
package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.mixin.BlockStateModelSetAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRandomizer {

    /**
     * Starts empty, so lookups before the first shuffle, or while randomizing is off, return the
     * original model.
     */
    private static Map<BlockState, BlockStateModel> shuffleMap = Map.of();

    public static void shuffle() {
        if (!SeedManager.shouldRandomize(SeedManager.RandomizerType.BLOCK_MODELS)) {
            shuffleMap = Map.of();
            return;
        }

        ShuffleScope scope = SeedManager.getShuffleScope(SeedManager.RandomizerType.BLOCK_MODELS);
        BlockStateModelSet modelSet = Minecraft.getInstance().getModelManager().getBlockStateModelSet();
        Map<BlockState, BlockStateModel> modelByState =
                ((BlockStateModelSetAccessor) modelSet).getModelByState();
        // With fewer than two states there is nothing to swap, and clearing the map also drops a
        // shuffle left from an earlier run.
        if (modelByState == null || modelByState.size() < 2) {
            shuffleMap = Map.of();
            return;
        }

        // Within a group, entries keep the iteration order of modelByState, and that order decides
        // which state receives which shuffled model.
        Map<String, List<Map.Entry<BlockState, BlockStateModel>>> groups = new LinkedHashMap<>();
        for (Map.Entry<BlockState, BlockStateModel> entry : modelByState.entrySet()) {
            groups.computeIfAbsent(groupKey(entry.getKey(), scope), k -> new ArrayList<>())
                    .add(entry);
        }

        // Build into a fresh map then assign it, so the getter always sees a complete result
        Map<BlockState, BlockStateModel> newMap = new HashMap<>();
        for (Map.Entry<String, List<Map.Entry<BlockState, BlockStateModel>>> group : groups.entrySet()) {
            shuffleGroup(group.getKey(), group.getValue(), newMap);
        }
        shuffleMap = newMap;
    }

    private static void shuffleGroup(String groupKey,
                                     List<Map.Entry<BlockState, BlockStateModel>> group,
                                     Map<BlockState, BlockStateModel> out) {
        ArrayList<BlockStateModel> models = new ArrayList<>(group.size());
        for (Map.Entry<BlockState, BlockStateModel> entry : group) {
            models.add(entry.getValue());
        }

        // The salt includes the group key, so the group "minecraft" uses
        // block_model_shuffle_minecraft and gets a permutation independent of other groups. A
        // group with a single model skips the shuffle and maps that model to itself.
        if (models.size() >= 2) {
            RandomSource random = SeedManager.getForked(
                    Identifier.fromNamespaceAndPath("galvivo_randomizer",
                            "block_model_shuffle_" + groupKey),
                    SeedManager.RandomizerType.BLOCK_MODELS);
            // Fisher–Yates: each position i swaps with a uniform j in [0, i]. For three models,
            // i=2 picks j from 0..2, then i=1 picks j from 0..1.
            for (int i = models.size() - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                BlockStateModel tmp = models.get(i);
                models.set(i, models.get(j));
                models.set(j, tmp);
            }
        }

        // Position i of the shuffled list pairs with entry i of the group, so each state gets
        // exactly one model taken from its own group.
        for (int i = 0; i < group.size(); i++) {
            out.put(group.get(i).getKey(), models.get(i));
        }
    }

    public static BlockStateModel getShuffledModel(BlockState state, BlockStateModel original) {
        return shuffleMap.getOrDefault(state, original);
    }

    /**
     * Blocks the registry can't name share the "unknown" group, and any scope other than
     * PER_NAMESPACE uses a single global group.
     */
    private static String groupKey(BlockState state, ShuffleScope scope) {
        if (scope == ShuffleScope.PER_NAMESPACE) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            return id == null ? "unknown" : id.getNamespace();
        }
        return "global";
    }
}
