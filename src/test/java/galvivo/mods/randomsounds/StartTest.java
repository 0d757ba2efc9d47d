/*
 * Checks that constructing the mod reads seeds and scopes from the game folder's config file,
 * falling back to defaults when it has none. The other tests drive the config screen as the mod
 * list would: it opens through the registered factory, and buttons and boxes are found by their
 * label. After Done or Cancel, each test checks the saved file and the reloaded game.
 */
package galvivo.mods.randomsounds;

import static galvivo.mods.randomsounds.TestGame.CONFIG;
import static galvivo.mods.randomsounds.TestGame.game;
import static galvivo.mods.randomsounds.TestGame.results;
import static galvivo.mods.randomsounds.TestGame.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvivo.mods.randomsounds.config.ConfigStore;
import galvivo.mods.randomsounds.config.ModConfig;
import galvivo.mods.randomsounds.config.ShuffleScope;
import galvivo.mods.randomsounds.randomizer.SeedManager;
import galvivo.mods.randomsounds.randomizer.SeedManager.RandomizerType;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startSeedsFromTheGameFoldersConfigOrDefaults() throws Exception {
        start("{\"soundSeed\": 42, \"soundScope\": \"GLOBAL\"}");
        assertTrue(SeedManager.shouldRandomize(RandomizerType.SOUNDS));
        // The written seed is used as given, not redrawn.
        assertEquals(42, SeedManager.getSeed(RandomizerType.SOUNDS));
        assertFalse(SeedManager.shouldRandomize(RandomizerType.ATLAS));

        // null deletes the file and "" writes an empty one, and both must leave sounds off.
        for (String defaults : new String[] {null, ""}) {
            start(defaults);
            assertFalse(SeedManager.shouldRandomize(RandomizerType.SOUNDS));
        }
    }

    @Test
    void scopeButtonsStepThroughTheirValuesAndWrap() throws Exception {
        Screen screen = open(start(null));
        // Each press moves to the next value, from Off through three values and back to Off.
        for (String value : List.of("Global", "Per Category", "Per Namespace", "Off")) {
            press(screen, "Sound Shuffle");
            assertEquals("Sound Shuffle: " + value, widget(screen, "Sound Shuffle").getMessage().getString());
        }
        // Block models have no Per Category step, so their cycle is one value shorter.
        for (String value : List.of("Global", "Per Namespace", "Off")) {
            press(screen, "Block Model Shuffle");
            assertEquals("Block Model Shuffle: " + value, widget(screen, "Block Model Shuffle").getMessage().getString());
        }
    }

    @Test
    void doneSavesWhatWasSetAndReloads() throws Exception {
        Screen screen = open(start(null));
        Map<String, String> sounds = results().get("sounds");
        press(screen, "Sound Shuffle");
        EditBox seed = (EditBox) widget(screen, "Sound Seed");
        seed.setValue("12");
        // Text that is not a number must not overwrite the 12 typed before it, as the saved seed
        // below shows.
        seed.setValue("not a seed");
        press(screen, "Done");

        // Done must close the screen, leaving none open.
        assertNull(game.gui.getScreen());
        ModConfig saved = ConfigStore.load();
        assertEquals(ShuffleScope.GLOBAL, saved.soundScope);
        assertEquals(12, saved.soundSeed);
        // The sounds differ from those read before the press, so Done reloaded with the new
        // config.
        assertNotEquals(sounds, results().get("sounds"));
    }

    @Test
    void randomizeFillsItsBoxAndCancelSavesNothing() throws Exception {
        String config = "{\"soundSeed\": 5}";
        Screen screen = open(start(config));
        EditBox seed = (EditBox) widget(screen, "Sound Seed");
        // Presses the first button labelled Randomize, which the assertion ties to the Sound Seed
        // box.
        press(screen, "Randomize");
        assertNotEquals(5, Long.parseLong(seed.getValue()));
        press(screen, "Sound Shuffle");
        press(screen, "Cancel");

        assertNull(game.gui.getScreen());
        // Cancel must leave the file byte for byte as written, even after the scope press.
        assertEquals(config, Files.readString(CONFIG));
    }

    /** Opens the screen as the mod list does, through the registered factory. */
    private static Screen open(ModContainer mod) {
        // No parent screen is given, and Gui.setScreen runs the screen's init so its widgets exist
        // before the lookup.
        game.gui.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        return game.gui.getScreen();
    }

    private static AbstractWidget widget(Screen screen, String label) {
        // Compares only the text before any ":", so "Sound Shuffle: Off" matches "Sound Shuffle";
        // the first match wins, and a missing label throws.
        return screen.children().stream().filter(w -> w.getMessage().getString().split(":")[0].equals(label)).findFirst().orElseThrow();
    }

    private static void press(Screen screen, String label) {
        ((Button) widget(screen, label)).onPress();
    }
}
