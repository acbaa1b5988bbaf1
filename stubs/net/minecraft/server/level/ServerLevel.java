// Stand-in for Minecraft 1.21.1's ServerLevel: a server dimension with its generator, structures, biomes and players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager(this);
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(dimension, server.registryAccess(), false);
        this.chunkSource = new ServerChunkCache(generator);
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(chunkSource.getGenerator().biomeAt(pos));
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
    }

    /**
     * Only advances game time and ticks the players, and ignores hasTimeLeft, unlike vanilla,
     * whose level tick also runs chunks, entities, weather and scheduled block ticks.
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (ServerPlayer player : List.copyOf(players)) {
            player.tick();
        }
    }
}
