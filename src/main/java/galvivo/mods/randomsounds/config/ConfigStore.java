/*
 * Reads and writes ModConfig as pretty-printed JSON in galvivo_randomizer.json under the platform
 * config directory. The path is worked out on first use and kept in a static field. load falls
 * back to defaults instead of failing on an IO error, while save creates missing directories and
 * rethrows any IO failure unchecked.
 */
package galvivo.mods.randomsounds.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import galvivo.mods.randomsounds.RandomSounds;
import galvivo.mods.randomsounds.platform.PlatformHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigStore {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path configPath;

    /**
     * A missing file, an empty file or a read error falls back to defaults, and fields absent from
     * the JSON keep their defaults. Callers may need normalize to clear null scopes.
     */
    public static ModConfig load() {
        resolvePath();
        if (Files.exists(configPath)) {
            try (Reader reader = Files.newBufferedReader(configPath)) {
                ModConfig config = GSON.fromJson(reader, ModConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (IOException e) {
                RandomSounds.LOGGER.error("ConfigStore.load: IO error, using defaults", e);
            }
        }
        return new ModConfig();
    }

    public static void save(ModConfig config) {
        resolvePath();
        try {
            // Creating the parent directories first lets the first save succeed when the config
            // directory does not exist yet.
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to save config", e);
        }
    }

    private static void resolvePath() {
        // Resolved only once; later loads and saves reuse the cached path without asking
        // PlatformHelper again.
        if (configPath == null) {
            configPath = PlatformHelper.getConfigDir().resolve("galvivo_randomizer.json");
        }
    }
}
