// Stand-in of Minecraft's SoundManager: on every reload its registry is rebuilt from each namespace's sounds.json.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {
    private final Map<Identifier, WeighedSoundEvents> registry = new TreeMap<>();

    /** Reads {"event": {"sounds": ["name", {"name": "...", "weight": 2}]}} for every namespace. */
    public void apply(ResourceManager resourceManager) {
        registry.clear();
        for (String namespace : resourceManager.getNamespaces()) {
            Identifier file = Identifier.fromNamespaceAndPath(namespace, "sounds.json");
            // Only the sounds.json of the last root that has one is read, because getResource
            // keeps the last match; the game reads that file from every pack and merges the
            // events.
            resourceManager.getResource(file).ifPresent(resource -> {
                for (Map.Entry<String, JsonElement> event : resource.readJson().entrySet()) {
                    WeighedSoundEvents sounds = new WeighedSoundEvents();
                    for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                        JsonObject entry = sound.isJsonObject() ? sound.getAsJsonObject() : null;
                        String name = entry == null ? sound.getAsString() : entry.get("name").getAsString();
                        int weight = entry != null && entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                        sounds.addSound(new Sound(Identifier.parse(name), weight));
                    }
                    registry.put(Identifier.fromNamespaceAndPath(namespace, event.getKey()), sounds);
                }
            });
        }
    }

    public WeighedSoundEvents getSoundEvent(Identifier event) {
        return registry.get(event);
    }

    public Iterable<Identifier> getAvailableSounds() {
        return registry.keySet();
    }
}
