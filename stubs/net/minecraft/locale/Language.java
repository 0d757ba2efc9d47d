// Stand-in of Minecraft's Language: the en_us strings of every loaded namespace.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> strings = Map.of();

    public static void load(ResourceManager resourceManager) {
        Map<String, String> loaded = new HashMap<>();
        for (String namespace : resourceManager.getNamespaces()) {
            // Reads one file per namespace; the game merges all packs.
            resourceManager.getResource(Identifier.fromNamespaceAndPath(namespace, "lang/en_us.json")).ifPresent(resource ->
                    resource.readJson().entrySet().forEach(e -> loaded.put(e.getKey(), e.getValue().getAsString())));
        }
        strings = loaded;
    }

    /** The key itself where no loaded file has it, as in the game. */
    public static String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
