// Stand-in for Minecraft 1.21.1's StructureManager: finds the generated structure that covers a position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final ServerLevel level;

    public StructureManager(ServerLevel level) {
        this.level = level;
    }

    public StructureStart getStructureAt(BlockPos pos, Structure structure) {
        ResourceKey<Structure> key = level.registryAccess().registryOrThrow(Registries.STRUCTURE)
            .getResourceKey(structure).orElse(null);
        for (ChunkGenerator.PlacedStructure placed : level.getChunkSource().getGenerator().structures()) {
            // Tests a 48-block cube around each placed centre, unlike the game, which tests the
            // generated start's bounding box.
            if (placed.structure().equals(key) && placed.contains(pos)) {
                return new StructureStart(structure);
            }
        }
        return StructureStart.INVALID_START;
    }
}
