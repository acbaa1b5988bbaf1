// Stand-in for Minecraft 1.21.1's DataProvider: one data generation job, and saveStable for its JSON files.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        return CompletableFuture.runAsync(() -> {
            try {
                // Keys keep their insertion order here; vanilla writes them sorted by its key
                // comparator.
                String text = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json);
                output.writeIfNeeded(path, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
