/*
 * Records a player's pending clue nodes once the player comes near them: each server tick, clue
 * nodes in the player's dimension within horizontal reach go through record, which checks for the
 * village structure at the node's surface and picks a theme from the biome there. The node list is
 * rebuilt in its original order, and it replaces the atlas state only when some node changed.
 * Routes, hidden routes and the current target are carried over unchanged.
 */
package github.mczme.ruralroutes.core.atlas;

import github.mczme.ruralroutes.core.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * 玩家走近线索节点时记录它：村庄仍在则记为已记录并确定主题，否则记为失效。
 */
public final class TradeAtlasRecorder {
    /**
     * 记录线索所需的水平距离（方块）。
     */
    private static final int RECORD_REACH = 32;

    private TradeAtlasRecorder() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Ticks for players that are not a ServerPlayer, such as on the client, are skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        TradeAtlasState state = TradeAtlasManager.getState(player);
        if (!state.hasPendingClue()) {
            return;
        }
        ServerLevel level = player.serverLevel();
        ResourceLocation dimension = level.dimension().location();
        List<TradeAtlasNode> nodes = new ArrayList<>();
        boolean changed = false;
        for (TradeAtlasNode node : state.nodes()) {
            // A node is only taken up while it is still a CLUE, so each node is recorded at most
            // once.
            if (node.status() == AtlasNodeStatus.CLUE && node.dimensionId().equals(dimension) && withinReach(player, node.position())) {
                node = record(level, node);
                changed = true;
            }
            nodes.add(node);
        }
        if (changed) {
            TradeAtlasManager.setState(player, new TradeAtlasState(nodes, state.routes(), state.hiddenRouteIds(), state.currentTargetNodeId()));
        }
    }

    private static boolean withinReach(ServerPlayer player, BlockPos pos) {
        // Distance is taken from the block's centre in X and Z only, ignoring height. For example,
        // a player at x 10.0 and a node at x 40 give dx −30.5 and dz 0, and 930.25 ≤ 1024, so the
        // node is recorded.
        double dx = player.getX() - (pos.getX() + 0.5);
        double dz = player.getZ() - (pos.getZ() + 0.5);
        return dx * dx + dz * dz <= RECORD_REACH * RECORD_REACH;
    }

    private static TradeAtlasNode record(ServerLevel level, TradeAtlasNode node) {
        Structure structure = level.registryAccess().registryOrThrow(Registries.STRUCTURE).getHolderOrThrow(node.style().structure()).value();
        // The check uses the node's X and Z lifted to the surface height, so the stored Y does not
        // matter here.
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, node.position());
        // If no structure of the node style's type covers that surface point, the node becomes
        // INVALID with no theme.
        if (!level.structureManager().getStructureAt(surface, structure).isValid()) {
            return new TradeAtlasNode(node.id(), node.dimensionId(), node.position(), node.style(), AtlasNodeStatus.INVALID, Optional.empty());
        }
        // A biome without a registry key gives the theme picker an empty id.
        String biome = level.getBiome(surface).unwrapKey().map(key -> key.location().toString()).orElse("");
        Optional<String> theme = ThemeManager.INSTANCE.pickTheme(biome, node.position());
        return new TradeAtlasNode(node.id(), node.dimensionId(), node.position(), node.style(), AtlasNodeStatus.RECORDED, theme);
    }
}
