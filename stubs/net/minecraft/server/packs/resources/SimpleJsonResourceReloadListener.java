// Stand-in for Minecraft 1.21.1's SimpleJsonResourceReloadListener: reads every JSON file under data/<ns>/<directory>/.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private static final String PATH_SUFFIX = ".json";
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> output = new HashMap<>();
        resourceManager.listResources(directory, location -> location.getPath().endsWith(PATH_SUFFIX))
            .forEach((location, resource) -> {
                String path = location.getPath();
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                    location.getNamespace(),
                    path.substring(directory.length() + 1, path.length() - PATH_SUFFIX.length())
                );
                // A file that fails to read or parse stops the whole prepare step here, where
                // Minecraft's logs the error and skips just that file.
                try (Reader reader = resource.openAsReader()) {
                    if (output.put(id, gson.fromJson(reader, JsonElement.class)) != null) {
                        throw new IllegalStateException("Duplicate data file ignored with ID " + id);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("Couldn't parse data file " + id + " from " + location, e);
                }
            });
        return output;
    }
}
