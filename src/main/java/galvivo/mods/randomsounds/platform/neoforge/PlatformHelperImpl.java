/*
 * Gives PlatformHelper the NeoForge config folder, which it finds reflectively by package and
 * class name.
 */
package galvivo.mods.randomsounds.platform.neoforge;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

public class PlatformHelperImpl {

    public static Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
