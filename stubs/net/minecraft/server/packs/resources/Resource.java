// Stand-in of Minecraft's Resource: one file of a resource pack.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds only a file path; the game's Resource also names the pack it came from and carries its
 * .mcmeta metadata.
 */
public class Resource {
    private final Path file;

    public Resource(Path file) {
        this.file = file;
    }

    public InputStream open() throws IOException {
        return Files.newInputStream(file);
    }

    /** The file read as a JSON object. */
    public JsonObject readJson() {
        try (Reader reader = new InputStreamReader(open(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
