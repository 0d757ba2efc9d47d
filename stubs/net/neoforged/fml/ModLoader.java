// Stand-in of NeoForge's mod loading: finds the mod files on the class path (each holds
// META-INF/neoforge.mods.toml) and constructs their @Mod classes.
package net.neoforged.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.neoforged.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /** The folder or jar root of every mod file, in class path order. */
    public static List<Path> modRoots() throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL toml : Collections.list(ClassLoader.getSystemResources(MODS_TOML))) {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            roots.add(Path.of(uri).getParent().getParent());
        }
        return roots;
    }

    /** Scans each mod file for @Mod classes and constructs each with its container, as NeoForge does. */
    public static List<ModContainer> loadMods() throws Exception {
        List<ModContainer> mods = new ArrayList<>();
        String modDescriptor = Type.getDescriptor(Mod.class);
        for (Path root : modRoots()) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations == null
                            || node.visibleAnnotations.stream().noneMatch(a -> a.desc.equals(modDescriptor))) continue;
                    Class<?> modClass = Class.forName(node.name.replace('/', '.'));
                    ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
                    // Only a constructor taking just a ModContainer is used; NeoForge also accepts
                    // ones with an IEventBus or Dist, or none.
                    modClass.getConstructor(ModContainer.class).newInstance(container);
                    mods.add(container);
                }
            }
        }
        return mods;
    }
}
