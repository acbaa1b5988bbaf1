// Stand-in for Minecraft 1.21.1's Util: the shared background executor (a real fork-join pool).
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

public class Util {
    private static final ExecutorService BACKGROUND_EXECUTOR = new ForkJoinPool(2);

    public static ExecutorService backgroundExecutor() {
        return BACKGROUND_EXECUTOR;
    }
}
