// Stand-in of Minecraft's ResourceManager: resource-pack roots (folders, or a mod jar's root) that hold
// assets/<namespace>/...; a later root overrides an earlier one.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final List<Path> roots;

    public ResourceManager(List<Path> roots) {
        this.roots = roots;
    }

    public Set<String> getNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        for (Path root : roots) {
            list(root.resolve("assets"), false).forEach(dir -> namespaces.add(dir.getFileName().toString()));
        }
        return namespaces;
    }

    public Optional<Resource> getResource(Identifier id) {
        Optional<Resource> found = Optional.empty();
        for (Path root : roots) {
            Path file = root.resolve("assets").resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) found = Optional.of(new Resource(file));
        }
        return found;
    }

    /** Every file under assets/<namespace>/<path> whose id passes the filter, sorted by id. */
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (Path root : roots) {
            for (Path namespaceDir : list(root.resolve("assets"), false)) {
                String namespace = namespaceDir.getFileName().toString();
                for (Path file : list(namespaceDir.resolve(path), true)) {
                    // A file whose name holds characters not valid in an identifier is still
                    // listed here; the game skips such a file.
                    Identifier id = Identifier.fromNamespaceAndPath(namespace,
                            namespaceDir.relativize(file).toString().replace('\\', '/'));
                    if (filter.test(id)) found.put(id, new Resource(file));
                }
            }
        }
        return found;
    }

    private static List<Path> list(Path dir, boolean deep) {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> paths = deep ? Files.walk(dir).filter(Files::isRegularFile) : Files.list(dir).filter(Files::isDirectory)) {
            return paths.sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
