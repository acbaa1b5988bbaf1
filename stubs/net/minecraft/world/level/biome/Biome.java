// Stand-in for Minecraft 1.21.1's Biome: a biome registry entry (identified by its key).
package net.minecraft.world.level.biome;

public class Biome {
}
