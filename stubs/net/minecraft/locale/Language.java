// Stand-in of Minecraft's Language: the en_us strings of every loaded namespace.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> strings = Map.of();

    public static void load(ResourceManager resourceManager) {
        Map<String, String> loaded = new HashMap<>();
        for (String namespace : resourceManager.getNamespaces()) {
            Identifier file = Identifier.fromNamespaceAndPath(namespace, "lang/en_us.json");
            for (Resource resource : resourceManager.getResource(file).stream().toList()) {
                try (Reader reader = resource.openAsReader()) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(e -> loaded.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        strings = loaded;
    }

    /** The key itself where no loaded file has it, as in the game. */
    public static String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
