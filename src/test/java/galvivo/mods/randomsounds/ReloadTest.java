/*
 * Checks each shuffle against a baseline read with every part off. Each test writes a config
 * through TestGame.start, which constructs the mod again and reloads, then parses the game's
 * printout with results. All tests share one static game, so each start replaces the config and
 * mapping left by the test before it. The checks are that the printout changes, that the multiset
 * of values stays the same, that each scope keeps its boundary (namespace, category, atlas), and
 * that a fixed seed reproduces its result.
 */
package galvivo.mods.randomsounds;

import static galvivo.mods.randomsounds.TestGame.game;
import static galvivo.mods.randomsounds.TestGame.results;
import static galvivo.mods.randomsounds.TestGame.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvivo.mods.randomsounds.randomizer.SeedManager;
import galvivo.mods.randomsounds.randomizer.SeedManager.RandomizerType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReloadTest {
    /**
     * Section key as results stores it: Main.print writes "== atlas " plus the location, and
     * results drops the leading "== ".
     */
    private static final String BLOCKS_ATLAS = "atlas minecraft:textures/atlas/blocks.png";
    /**
     * Every test compares against this printout, taken from an empty config before any test runs.
     */
    private static Map<String, Map<String, String>> original;

    @BeforeAll
    static void startWithEverythingOff() throws Exception {
        // An empty JSON object sets no scope, and StartTest shows that this leaves sounds
        // unshuffled.
        start("{}");
        original = results();
    }

    @Test
    void soundsKeepEachEventsCountAndStayInTheirNamespace() throws Exception {
        start("{\"soundScope\": \"PER_NAMESPACE\", \"soundSeed\": 3}");
        Map<String, String> sounds = results().get("sounds");
        assertNotEquals(original.get("sounds"), sounds);
        // Pooling and sorting every sound shows that sounds were only moved between events, with
        // none added or lost.
        assertEquals(sorted(original.get("sounds").values()), sorted(sounds.values()));
        sounds.forEach((event, list) -> {
            // Values print as bracketed lists, so the comma count compares list lengths: "[a:x,
            // a:y]" splits into 2 on both sides.
            assertEquals(original.get("sounds").get(event).split(",").length, list.split(",").length);
            // Removing the first and last characters strips the brackets before splitting on ", ".
            for (String sound : list.substring(1, list.length() - 1).split(", ")) {
                assertEquals(event.split(":")[0], sound.split(":")[0]);
            }
        });
    }

    @Test
    void inScopeAtlasIsShuffledAroundTheMissingSprite() throws Exception {
        start("{\"atlasScope\": \"BLOCKS\", \"textureSeed\": 1}");
        Map<String, Map<String, String>> results = results();
        Map<String, String> blocks = results.get(BLOCKS_ATLAS);
        assertNotEquals(original.get(BLOCKS_ATLAS), blocks);
        assertEquals(sorted(original.get(BLOCKS_ATLAS).values()), sorted(blocks.values()));
        // The missing sprite must keep its own entry while the other sprites move.
        assertEquals("minecraft:missingno", blocks.get("minecraft:missingno"));
        // With atlasScope BLOCKS, the items atlas must print exactly as in the baseline.
        assertEquals(original.get("atlas minecraft:textures/atlas/items.png"), results.get("atlas minecraft:textures/atlas/items.png"));
    }

    @Test
    void texturesMoveWithinTheirCategoryAndOffPutsThemBack() throws Exception {
        // The GLOBAL start leaves textures shuffled, so the PER_CATEGORY checks below run on a
        // rebuild that follows an already shuffled mapping.
        start("{\"textureScope\": \"GLOBAL\", \"textureSeed\": 1}");
        start("{\"textureScope\": \"PER_CATEGORY\", \"textureSeed\": 1}");
        boolean moved = false;
        for (Map.Entry<String, String> texture : results().get("textures").entrySet()) {
            String path = texture.getKey();
            // Removes any "atlas " prefix and keeps the first word, the path the texture now at
            // this key came from.
            String own = texture.getValue().replace("atlas ", "").split(" ")[0];
            // The category is the second path segment: "minecraft:textures/block/stone.png" gives
            // "block".
            assertEquals(path.split("/")[1], own.split("/")[1]);
            moved |= !path.equals(own);
        }
        // Staying in the category is not enough, because at least one texture must have changed
        // place.
        assertTrue(moved);

        start("{}");
        // After a start with "{}", each texture's printout names its own path again.
        results().get("textures").forEach((path, texture) -> assertTrue(texture.contains(path), path + " -> " + texture));
    }

    @Test
    void blockStateModelSetAnswersTheShuffledModel() throws Exception {
        start("{\"blockModelScope\": \"GLOBAL\", \"modelSeed\": 2}");
        Map<String, String> models = results().get("block models");
        assertNotEquals(original.get("block models"), models);
        assertEquals(sorted(original.get("block models").values()), sorted(models.values()));
    }

    @Test
    void itemModelsAreRedistributedWithinTheirNamespace() throws Exception {
        start("{\"itemModelScope\": \"PER_NAMESPACE\", \"modelSeed\": 2}");
        Map<String, String> models = results().get("item models");
        assertNotEquals(original.get("item models"), models);
        // Each item model shares the namespace of the item that shows it, though the models may
        // differ from the originals.
        models.forEach((item, model) -> assertEquals(item.split(":")[0], model.split(":")[0]));
    }

    @Test
    void oneSeedGivesOneResultReloadAfterReload() throws Exception {
        // Every part is switched on with one seed, so any part that drew differently on a reload
        // would break the equalities below.
        String config = "{\"soundScope\": \"GLOBAL\", \"atlasScope\": \"ALL\", \"textureScope\": \"PER_NAMESPACE\","
                + " \"blockModelScope\": \"PER_NAMESPACE\", \"itemModelScope\": \"GLOBAL\","
                + " \"soundSeed\": 8, \"textureSeed\": 8, \"modelSeed\": 8}";
        start(config);
        Map<String, Map<String, String>> first = results();
        assertNotEquals(original, first);
        // A reload without a new start must repeat the same mapping.
        game.reloadResourcePacks();
        assertEquals(first, results());
        // A full restart, which constructs the mod again from the same file, must also repeat it.
        start(config);
        assertEquals(first, results());
    }

    @Test
    void seedZeroDrawsANewSeedWhileItsPartIsOn() throws Exception {
        // No soundSeed is given, so each start must draw a new one; the assertion holds unless two
        // draws happen to match.
        start("{\"soundScope\": \"GLOBAL\"}");
        long first = SeedManager.getSeed(RandomizerType.SOUNDS);
        start("{\"soundScope\": \"GLOBAL\"}");
        assertNotEquals(0, first);
        assertNotEquals(first, SeedManager.getSeed(RandomizerType.SOUNDS));
        // Textures stay off, so no seed is drawn for them and theirs stays 0.
        assertEquals(0, SeedManager.getSeed(RandomizerType.TEXTURES));
    }

    private static List<String> sorted(Collection<String> values) {
        // Strips every bracket, splits on ", " and sorts, so "[b, a]" and "c" become [a, b, c] and
        // lists compare as multisets of entries.
        return values.stream().flatMap(v -> Arrays.stream(v.replaceAll("[\\[\\]]", "").split(", "))).sorted().toList();
    }
}
