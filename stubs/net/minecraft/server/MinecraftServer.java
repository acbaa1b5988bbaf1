// Stand-in for Minecraft 1.21.1's MinecraftServer: levels, the main-thread task queue and the server tick.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import net.minecraft.Util;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(RegistryAccess registryAccess, ChunkGenerator overworldGenerator) {
        this.registryAccess = registryAccess;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, overworldGenerator));
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** Queues the task for the main thread: it runs at the start of the next server tick. */
    public void execute(Runnable task) {
        pendingTasks.add(task);
    }

    /**
     * One tick: lets the background work started before it finish (so play is repeatable), runs the tasks queued
     * so far, then ticks every level and its players.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        ((ForkJoinPool) Util.backgroundExecutor()).awaitQuiescence(10, TimeUnit.SECONDS);
        for (int count = pendingTasks.size(); count > 0; count--) {
            pendingTasks.poll().run();
        }
        for (ServerLevel level : levels.values()) {
            level.tick(hasTimeLeft);
        }
    }
}
