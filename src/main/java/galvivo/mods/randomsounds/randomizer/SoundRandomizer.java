package galvivo.mods.randomsounds.randomizer;

import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.mixin.SoundManagerAccessor;
import galvivo.mods.randomsounds.mixin.WeighedSoundEventsAccessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.Weighted;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/**
 * Reassigns sound variants between registry keys, changing each event's list in place.
 */
public class SoundRandomizer {

    /**
     * Shuffles sound registry mappings in-place.
     *
     * The registry maps each key (e.g. {@code minecraft:block.stone.step}) to
     * a WeighedSoundEvents object. Within each scope group all Weighted entries are flattened
     * into one pool, shuffled, then redistributed so every key still owns the same *number*
     * of entries but the actual {@link Weighted} instances are randomized.
     */
    public static void shuffle(SoundManager soundManager) {
        ShuffleScope scope = SeedManager.getShuffleScope(SeedManager.RandomizerType.SOUNDS);
        // Reads the scope directly; OFF also covers the case where the seed manager has no config.
        if (scope == ShuffleScope.OFF) return;

        Map<Identifier, ?> registry = ((SoundManagerAccessor) soundManager).getRegistry();

        if (registry == null || registry.isEmpty()) return;

        // Group registry entries by scope key.
        // Each group contains entries whose Weighted instances will be shuffled together.
        Map<String, List<Map.Entry<Identifier, ?>>> groups = new LinkedHashMap<>();
        for (Map.Entry<Identifier, ?> entry : registry.entrySet()) {
            groups.computeIfAbsent(groupKey(entry.getKey(), scope), k -> new ArrayList<>()).add(entry);
        }

        // Groups are shuffled independently, so sounds only move within a namespace or category.
        for (List<Map.Entry<Identifier, ?>> group : groups.values()) {
            shuffleGroup(group, scope);
        }
    }

    /**
     * For one group: flatten all Weighted entries, shuffle them, redistribute.
     * Each registry key keeps the same NUMBER of entries; only the actual Weighted
     * instances are randomized.
     */
    private static void shuffleGroup(List<Map.Entry<Identifier, ?>> entries,
                                     ShuffleScope scope) {
        ArrayList<Weighted<Sound>> allSounds = new ArrayList<>();
        ArrayList<Integer> counts = new ArrayList<>();

        for (Map.Entry<Identifier, ?> entry : entries) {
            List<Weighted<Sound>> list = ((WeighedSoundEventsAccessor) entry.getValue()).getList();
            // Empty or null lists record a count of 0, so counts stays aligned with entries by
            // index.
            if (list == null || list.isEmpty()) {
                counts.add(0);
                continue;
            }
            counts.add(list.size());
            allSounds.addAll(list);
        }

        // One sound or none cannot be rearranged, so the group is left as it is.
        if (allSounds.size() < 2) return;

        // Deterministic salt derived from the scope name
        Identifier salt = Identifier.fromNamespaceAndPath("galvivo_randomizer",
                "sound_shuffle_" + scope.name().toLowerCase());

        // Fisher-Yates shuffle using a deterministic RandomSource
        RandomSource random = SeedManager.getForked(salt, SeedManager.RandomizerType.SOUNDS);

        for (int i = allSounds.size() - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            Weighted<Sound> tmp = allSounds.get(i);
            allSounds.set(i, allSounds.get(j));
            allSounds.set(j, tmp);
        }

        // Redistribute: each key keeps its count, receives shuffled entries
        int idx = 0;
        for (int i = 0; i < entries.size(); i++) {
            int count = counts.get(i);
            if (count == 0) continue;

            List<Weighted<Sound>> list = ((WeighedSoundEventsAccessor) entries.get(i).getValue()).getList();

            // Lists whose count was 0 are skipped and keep their state; others are cleared and
            // refilled.
            list.clear();
            for (int j = 0; j < count; j++) {
                list.add(allSounds.get(idx++));
            }
        }
    }

    private static String groupKey(Identifier key, ShuffleScope scope) {
        return switch (scope) {
            case PER_NAMESPACE -> key.getNamespace();
            // The category is the path up to the first dot, for example block.stone.step gives
            // block; a path with no dot is its own group.
            case PER_CATEGORY -> {
                String path = key.getPath();
                int dot = path.indexOf('.');
                yield dot >= 0 ? path.substring(0, dot) : path;
            }
            default -> "global";
        };
    }
}
