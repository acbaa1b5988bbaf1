// Stand-in for Minecraft 1.21.1's ChunkGenerator: the world's layout (placed structures, biome regions) and locate.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.jetbrains.annotations.Nullable;

public class ChunkGenerator {
    /** A structure the host placed, centred at pos; it spans STRUCTURE_RADIUS blocks around it. */
    public record PlacedStructure(ResourceKey<Structure> structure, BlockPos pos) {
        public static final int STRUCTURE_RADIUS = 48;

        public boolean contains(BlockPos other) {
            return Math.abs(other.getX() - pos.getX()) <= STRUCTURE_RADIUS
                && Math.abs(other.getY() - pos.getY()) <= STRUCTURE_RADIUS
                && Math.abs(other.getZ() - pos.getZ()) <= STRUCTURE_RADIUS;
        }
    }

    private record BiomeRegion(ResourceKey<Biome> biome, BlockPos centre) {
    }

    private final List<PlacedStructure> structures = new ArrayList<>();
    private final List<BiomeRegion> biomeRegions = new ArrayList<>();
    private final ResourceKey<Biome> defaultBiome;

    public ChunkGenerator(ResourceKey<Biome> defaultBiome) {
        this.defaultBiome = defaultBiome;
    }

    /** Host: places a structure at pos, and makes the land around it (nearer it than any other centre) that biome. */
    public void placeStructure(ResourceKey<Structure> structure, ResourceKey<Biome> biome, BlockPos pos) {
        structures.add(new PlacedStructure(structure, pos));
        biomeRegions.add(new BiomeRegion(biome, pos));
    }

    /** Host: removes the structures centred at x, z (the biome stays); true if there was one. */
    public boolean removeStructure(int x, int z) {
        return structures.removeIf(placed -> placed.pos().getX() == x && placed.pos().getZ() == z);
    }

    public List<PlacedStructure> structures() {
        return structures;
    }

    /** The biome of the nearest biome centre, or the default biome on an empty map. */
    public ResourceKey<Biome> biomeAt(BlockPos pos) {
        return biomeRegions.stream()
            .min(Comparator.comparingLong(region -> horizontalDistSqr(region.centre(), pos)))
            .map(BiomeRegion::biome)
            .orElse(defaultBiome);
    }

    /** The nearest placed structure of the set within searchRadius chunks (chessboard distance) of pos; as in the game, at y 0. */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(
        ServerLevel level, HolderSet<Structure> structureSet, BlockPos pos, int searchRadius, boolean skipKnownStructures
    ) {
        // skipKnownStructures is ignored here; the game then passes over structures already
        // referenced, as explorer maps ask.
        Pair<BlockPos, Holder<Structure>> nearest = null;
        long nearestDist = Long.MAX_VALUE;
        for (Holder<Structure> holder : structureSet) {
            for (PlacedStructure placed : structures) {
                if (!holder.is(placed.structure())) {
                    continue;
                }
                int chunkDx = Math.abs((placed.pos().getX() >> 4) - (pos.getX() >> 4));
                int chunkDz = Math.abs((placed.pos().getZ() >> 4) - (pos.getZ() >> 4));
                long dist = horizontalDistSqr(placed.pos(), pos);
                if (Math.max(chunkDx, chunkDz) <= searchRadius && dist < nearestDist) {
                    // The exact centre here; the game returns a spot worked out from the
                    // structure's chunk.
                    nearest = Pair.of(new BlockPos(placed.pos().getX(), 0, placed.pos().getZ()), holder);
                    nearestDist = dist;
                }
            }
        }
        return nearest;
    }

    private static long horizontalDistSqr(BlockPos a, BlockPos b) {
        long dx = a.getX() - b.getX();
        long dz = a.getZ() - b.getZ();
        return dx * dx + dz * dz;
    }
}
