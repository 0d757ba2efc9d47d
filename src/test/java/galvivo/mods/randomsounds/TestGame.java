package galvivo.mods.randomsounds;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;

/** The stand-in game with the mod, on examples/pack, started as the README's start does. */
final class TestGame {
    static final Path CONFIG = Path.of("target/test-game/config/galvivo_randomizer.json");
    static Minecraft game;

    /** Writes the config (none for null), constructs the mod as NeoForge does and reloads. */
    static ModContainer start(String config) throws Exception {
        // The game is built once and reused by every later start in the JVM, across test classes.
        if (game == null) {
            FMLPaths.loadAbsolutePaths(Path.of("target/test-game"));
            List<Path> packs = new ArrayList<>(ModLoader.modRoots());
            packs.add(Path.of("examples/pack"));
            game = new Minecraft(packs);
        }
        Files.createDirectories(CONFIG.getParent());
        if (config == null) Files.deleteIfExists(CONFIG); else Files.writeString(CONFIG, config);
        // Constructing the mods again makes the mod read the file just written, and the first
        // container is returned for the screen factory.
        ModContainer mod = ModLoader.loadMods().get(0);
        // The reload runs the mod's mixins with the new config in force.
        game.reloadResourcePacks();
        return mod;
    }

    /** What the start prints, by section ("sounds", "textures", ...) and key. */
    static Map<String, Map<String, String>> results() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Print goes to System.out, so output is captured and the real stream is restored in
        // finally even if printing throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.print(game);
        } finally {
            System.setOut(out);
        }
        Map<String, Map<String, String>> sections = new TreeMap<>();
        Map<String, String> section = null;
        for (String line : printed.toString().split("\n")) {
            // The limit of 2 keeps any later " -> " inside the value: "a -> b -> c" gives key "a"
            // and value "b -> c".
            String[] entry = line.split(" -> ", 2);
            // A "== " line opens a new section, and every following line belongs to it until the
            // next header.
            if (line.startsWith("== ")) sections.put(line.substring(3), section = new TreeMap<>());
            else section.put(entry[0], entry[1]);
        }
        return sections;
    }
}
