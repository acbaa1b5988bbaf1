// Stand-in for Minecraft 1.21.1's Heightmap: only the heightmap type the mod asks the level for.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG
    }
}
