// Stand-in for Minecraft 1.21.1's ResourceManager: lists the data pack files under a path.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** Files under data/&lt;namespace&gt;/&lt;path&gt;/, keyed namespace:path/rest-of-file-path. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
