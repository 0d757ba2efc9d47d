package galvivo.mods.randomsounds.neoforge;

import galvivo.mods.randomsounds.RandomSounds;
import galvivo.mods.randomsounds.config.ConfigScreen;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(RandomSounds.MOD_ID)
public class RandomSoundsNeoForge {

    /**
     * Loads the config and seeds before the first resource reload, and lets the mod list open the
     * config screen.
     */
    public RandomSoundsNeoForge(ModContainer container) {
        RandomSounds.init();
        // The mod list finds this factory through getCustomExtension and passes its open screen as
        // parent.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new ConfigScreen(parent));
    }
}
