// Stand-in for Minecraft 1.21.1's InactiveProfiler: the profiler that records nothing.
package net.minecraft.util.profiling;

public class InactiveProfiler implements ProfilerFiller {
    public static final InactiveProfiler INSTANCE = new InactiveProfiler();
}
