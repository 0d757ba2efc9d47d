/*
 * Holds the mod id and shared logger, and its init step loads the stored config and hands it to
 * the seed manager.
 */
package galvivo.mods.randomsounds;

import com.mojang.logging.LogUtils;

import galvivo.mods.randomsounds.config.ConfigStore;
import galvivo.mods.randomsounds.randomizer.SeedManager;

import org.slf4j.Logger;

public class RandomSounds {
    public static final String MOD_ID = "galvivo_randomizer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static void init() {
        SeedManager.init(ConfigStore.load());
    }
}
