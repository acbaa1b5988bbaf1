// Stand-in for Minecraft 1.21.1's DataGenerator: holds the providers of a data generation run and runs them.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path rootOutputFolder) {
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() {
        return vanillaPackOutput;
    }

    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun) {
            providers.add(provider);
        }
        return provider;
    }

    /** Runs every provider added and waits for all of them. */
    public void run() {
        for (DataProvider provider : providers) {
            provider.run(CachedOutput.NO_CACHE).join();
        }
    }
}
