// The start: stands in for the game's launcher and NeoForge's mod list. It builds the stand-in game on a
// game folder and resource packs, constructs the mods as NeoForge does, runs the first reload, prints what
// the game now holds, then reads typed lines (see "help").
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Unlike Minecraft's Main, which parses named options such as --gameDir and opens the game window,
 * this one takes bare folder arguments, prints what the game holds and then reads text commands.
 */
public final class Main {
    private static final String HELP = """
            mods              the mod list
            config <modid>    open a mod's config screen from the mod list
            press <n>         press widget n of the open screen
            type <n> <text>   type text into box n (it replaces what the box held)
            print             print what the game holds
            end of input quits""";

    /** Arguments: the game folder, then resource-pack folders, lowest priority first. */
    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of(args[0]));
        List<Path> packs = new ArrayList<>(ModLoader.modRoots());
        for (int i = 1; i < args.length; i++) packs.add(Path.of(args[i]));
        Minecraft minecraft = new Minecraft(packs);
        List<ModContainer> mods = ModLoader.loadMods();
        minecraft.reloadResourcePacks();
        print(minecraft);
        System.out.println(HELP);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            Screen screen = minecraft.gui.getScreen();
            switch (words[0]) {
                case "mods" -> mods.forEach(mod -> System.out.println(mod.getModId()
                        + (mod.getCustomExtension(IConfigScreenFactory.class).isPresent() ? " (config)" : "")));
                case "config" -> mods.stream().filter(mod -> mod.getModId().equals(words[1])).findFirst()
                        .flatMap(mod -> mod.getCustomExtension(IConfigScreenFactory.class)
                                .map(factory -> factory.createScreen(mod, screen)))
                        .ifPresentOrElse(minecraft.gui::setScreen, () -> System.out.println("no config screen for " + words[1]));
                case "press" -> {
                    if (widget(screen, words[1]) instanceof Button button) button.onPress();
                    else System.out.println("not a button");
                }
                case "type" -> {
                    if (widget(screen, words[1]) instanceof EditBox box) box.setValue(words.length > 2 ? words[2] : "");
                    else System.out.println("not a box");
                }
                case "print" -> print(minecraft);
                default -> System.out.println(HELP);
            }
            if (words[0].matches("config|press|type")) printScreen(minecraft.gui.getScreen());
        }
    }

    private static AbstractWidget widget(Screen screen, String number) {
        int n = Integer.parseInt(number);
        return screen != null && n >= 0 && n < screen.children().size() ? screen.children().get(n) : null;
    }

    private static void printScreen(Screen screen) {
        if (screen == null) {
            System.out.println("(back at the mod list)");
            return;
        }
        System.out.println("== " + screen.getTitle().getString());
        for (int i = 0; i < screen.children().size(); i++) {
            AbstractWidget widget = screen.children().get(i);
            String kind = widget instanceof Button ? "button" : widget instanceof EditBox ? "box" : "text";
            String value = widget instanceof EditBox box ? " = " + box.getValue() : "";
            System.out.println(i + " " + kind + " " + widget.getMessage().getString().replaceAll("§.", "") + value);
        }
    }

    /** What the game holds: sound events, atlas sprites, textures, block state models and item models. */
    public static void print(Minecraft minecraft) {
        SoundManager sounds = minecraft.getSoundManager();
        System.out.println("== sounds");
        for (Identifier event : sounds.getAvailableSounds()) System.out.println(event + " -> " + sounds.getSoundEvent(event));
        ModelManager models = minecraft.getModelManager();
        for (TextureAtlas atlas : models.getAtlases()) {
            System.out.println("== atlas " + atlas.location());
            atlas.getTextures().forEach((location, sprite) -> System.out.println(location + " -> " + sprite));
        }
        TextureManager textures = minecraft.getTextureManager();
        System.out.println("== textures");
        for (Identifier path : textures.getPaths()) System.out.println(path + " -> " + textures.getTexture(path));
        BlockStateModelSet blockModels = models.getBlockStateModelSet();
        System.out.println("== block models");
        for (Block block : BuiltInRegistries.BLOCK.getValues()) {
            for (BlockState state : block.getStates()) System.out.println(state + " -> " + blockModels.get(state));
        }
        System.out.println("== item models");
        for (Identifier item : models.getItems()) System.out.println(item + " -> " + models.getItemModel(item));
    }
}
