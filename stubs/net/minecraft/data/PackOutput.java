// Stand-in for Minecraft 1.21.1's PackOutput: where generated pack files go (data/<ns>/<kind>/<path>.json).
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public PathProvider createPathProvider(Target target, String kind) {
        return new PathProvider(outputFolder.resolve(target.directory), kind);
    }

    public enum Target {
        /**
         * Unlike Minecraft, no RESOURCE_PACK or REPORTS targets here.
         */
        DATA_PACK("data");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }

    public static class PathProvider {
        private final Path root;
        private final String kind;

        PathProvider(Path root, String kind) {
            this.root = root;
            this.kind = kind;
        }

        public Path json(ResourceLocation location) {
            return root.resolve(location.getNamespace()).resolve(kind).resolve(location.getPath() + ".json");
        }
    }
}
