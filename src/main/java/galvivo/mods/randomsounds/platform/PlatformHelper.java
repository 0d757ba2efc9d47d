package galvivo.mods.randomsounds.platform;

import architectury_inject_fesuoy_randomizer_common_a4cb988174fc4a6c9157eed1fba66562_59aeb887d10ec4c7ae99e8c0f2642425afeb20661bd5b452b200ea1c372b1041fesuoy_randomizer110262commondevjar.PlatformMethods;

import java.nio.file.Path;

/**
 * Loader-specific services. Each call hands over to {@code platform.<loader>.PlatformHelperImpl},
 * the loader being the one that PlatformMethods names, as architectury lays them out.
 */
public class PlatformHelper {

    public static Path getConfigDir() {
        try {
            // For target neoforge this resolves platform.neoforge.PlatformHelperImpl; invoke(null)
            // needs its getConfigDir to be public, static and without parameters.
            return (Path) Class.forName(PlatformHelper.class.getPackageName() + "."
                            + PlatformMethods.getCurrentTarget() + ".PlatformHelperImpl")
                    .getMethod("getConfigDir").invoke(null);
        } catch (ReflectiveOperationException e) {
            // A missing impl fails loudly and unchecked.
            throw new IllegalStateException("No PlatformHelperImpl for " + PlatformMethods.getCurrentTarget(), e);
        }
    }
}
