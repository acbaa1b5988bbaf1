// Stand-in for Minecraft 1.21.1's ProfilerFiller: the profiler handed to reload listeners (nothing is profiled here).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
