/*
 * Server-side handling of atlas village searches. locate checks the preconditions and sends a
 * feedback packet for the first one that fails; otherwise startSearch runs the structure search on
 * the background executor and stores its future in RUNNING under the player's UUID. On completion,
 * finish is posted back to the server thread. There it drops cancelled or replaced results,
 * rejects duplicates, rechecks and takes the coins, and stores a new CLUE node as the current
 * target. It saves through TradeAtlasManager.setState, which also syncs the client.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.datafixers.util.Pair;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.theme.VillageStyle;
import github.mczme.ruralroutes.core.trade.Coins;
import github.mczme.ruralroutes.network.packet.TradeAtlasFeedbackPayload;
import github.mczme.ruralroutes.register.RRItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * 在服务器后台线程上为玩家搜索村庄，结果回到服务器线程后写入地图。
 * 每个玩家同时只有一次搜索；只有真正加入节点时才扣除硬币。
 */
public final class TradeAtlasLocator {
    /**
     * 搜索半径（区块），与原版 /locate 相同。
     */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    /**
     * 正在进行的搜索，仅在服务器线程上访问。
     */
    private static final Map<UUID, CompletableFuture<?>> RUNNING = new HashMap<>();

    private TradeAtlasLocator() {
    }

    /**
     * 开始一次定位。
     *
     * @param player  玩家
     * @param nearest 是否为“最近村庄”定位（仅限空地图的第一个条目）
     * @param style   按风格定位时的风格
     */
    public static void locate(ServerPlayer player, boolean nearest, Optional<VillageStyle> style) {
        // The checks run in a fixed order: search already running, any CLUE node still pending,
        // nearest search on a non-empty atlas, style search without a style, then coins. Only the
        // first failure is reported.
        TradeAtlasState state = TradeAtlasManager.getState(player);
        TradeAtlasLocateCost.CurrencyCost cost = TradeAtlasLocateCost.costFor(state);
        if (RUNNING.containsKey(player.getUUID())) {
            send(player, TradeAtlasFeedbackPayload.locateBusy());
        } else if (state.hasPendingClue()) {
            send(player, TradeAtlasFeedbackPayload.locatePendingClue());
        } else if (nearest && !state.nodes().isEmpty()) {
            send(player, TradeAtlasFeedbackPayload.locateNearestFirstEntryOnly());
        } else if (!nearest && style.isEmpty()) {
            send(player, TradeAtlasFeedbackPayload.locateNoStyle());
        } else if (!hasCoins(player.getInventory(), cost)) {
            send(player, TradeAtlasFeedbackPayload.locateInsufficientCurrency(cost));
        } else {
            startSearch(player, style.orElse(null));
        }
    }

    /**
     * 取消玩家正在进行的搜索。
     *
     * @param player 玩家
     */
    public static void cancel(ServerPlayer player) {
        // The entry is removed before cancelling. A finish that is already queued for this search
        // then finds no entry and ignores the result.
        CompletableFuture<?> search = RUNNING.remove(player.getUUID());
        if (search == null) {
            RuralRoutes.LOGGER.info("No atlas search to cancel for {}", player.getUUID());
            return;
        }
        // cancel(false) does not interrupt the background search. It completes the future with a
        // CancellationException, so whenComplete still fires, but finish returns at its first
        // check.
        search.cancel(false);
        send(player, TradeAtlasFeedbackPayload.locateCancelled());
    }

    // 按风格搜索该风格的村庄；最近村庄定位（无风格）搜索所有风格。
    private static void startSearch(ServerPlayer player, @Nullable VillageStyle style) {
        // A null style puts the structures of every VillageStyle into the target set.
        // getHolderOrThrow throws if a style's structure key is missing from the registry.
        List<VillageStyle> styles = style == null ? List.of(VillageStyle.values()) : List.of(style);
        ServerLevel level = player.serverLevel();
        Registry<Structure> registry = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        List<Holder<Structure>> structures = new ArrayList<>();
        styles.forEach(each -> structures.add(registry.getHolderOrThrow(each.structure())));
        HolderSet<Structure> targets = HolderSet.direct(structures);
        // The origin is captured on the server thread, so the player moving during the search does
        // not change where it looks.
        BlockPos origin = player.blockPosition();

        // The search covers 100 chunks and does not skip already known structures. It returns null
        // when nothing is in range, and it runs off the server thread on Util.backgroundExecutor.
        CompletableFuture<Pair<BlockPos, Holder<Structure>>> search = CompletableFuture.supplyAsync(
            () -> level.getChunkSource().getGenerator().findNearestMapStructure(level, targets, origin, SEARCH_RADIUS_CHUNKS, false),
            Util.backgroundExecutor()
        );
        // The entry is stored before whenComplete is attached. Even a search that is already done
        // therefore finds its entry when finish runs.
        RUNNING.put(player.getUUID(), search);
        // Posting to player.server.execute keeps every access to RUNNING, the atlas state and the
        // inventory on the server thread. The future itself is passed so finish can tell whether
        // it is still the registered search.
        search.whenComplete((found, error) -> player.server.execute(() -> finish(player, level, style, search, found, error)));
    }

    private static void finish(
        ServerPlayer player,
        ServerLevel level,
        @Nullable VillageStyle style,
        CompletableFuture<?> search,
        @Nullable Pair<BlockPos, Holder<Structure>> found,
        @Nullable Throwable error
    ) {
        // remove(key, value) succeeds only if this exact future is still registered. After a
        // cancel the entry is gone, or a newer search has taken the key. Either way the old result
        // is dropped and the newer search is left untouched.
        if (!RUNNING.remove(player.getUUID(), search)) {
            return;
        }
        // An error, including the CancellationException, and an empty result both return before
        // any coins are taken, so nothing has to be refunded.
        if (error != null) {
            RuralRoutes.LOGGER.error("Atlas search failed for {}", player.getUUID(), error);
            send(player, TradeAtlasFeedbackPayload.locateErrorNoCharge(style));
            return;
        }
        if (found == null) {
            send(player, TradeAtlasFeedbackPayload.locateFailedNoCharge(style));
            return;
        }
        // The found structure key is mapped back to a style. Every target came from
        // VillageStyle.structure(), and orElseThrow throws if a found key does not map to a style.
        VillageStyle foundStyle = found.getSecond().unwrapKey().flatMap(VillageStyle::fromStructure).orElseThrow();
        ResourceLocation dimension = level.dimension().location();
        BlockPos position = found.getFirst();
        TradeAtlasState state = TradeAtlasManager.getState(player);
        // A duplicate means the same dimension and the exact same block position. Finding an
        // already known village reports the existing node id and charges nothing.
        Optional<TradeAtlasNode> known = state.nodes().stream()
            .filter(node -> node.dimensionId().equals(dimension) && node.position().equals(position))
            .findFirst();
        if (known.isPresent()) {
            send(player, TradeAtlasFeedbackPayload.locateDuplicateNoCharge(foundStyle, known.get().id()));
            return;
        }
        // The cost and coins are checked again against the current state and inventory, since both
        // were read before the background search.
        TradeAtlasLocateCost.CurrencyCost cost = TradeAtlasLocateCost.costFor(state);
        if (!hasCoins(player.getInventory(), cost)) {
            send(player, TradeAtlasFeedbackPayload.locateInsufficientCurrency(cost));
            return;
        }
        // Coins are taken only after every check has passed, just before the node is added.
        takeCoins(player.getInventory(), cost);

        // The new node gets a fresh random id, CLUE status and no theme. It now blocks further
        // searches through hasPendingClue.
        TradeAtlasNode node = new TradeAtlasNode(UUID.randomUUID(), dimension, position, foundStyle, AtlasNodeStatus.CLUE, Optional.empty());
        List<TradeAtlasNode> nodes = new ArrayList<>(state.nodes());
        nodes.add(node);
        // Routes and hidden ids are carried over unchanged, and the new node becomes the current
        // target. setState also sends the whole state to the client.
        TradeAtlasManager.setState(player, new TradeAtlasState(nodes, state.routes(), state.hiddenRouteIds(), Optional.of(node.id())));
        send(player, cost.isFree()
            ? TradeAtlasFeedbackPayload.locateSuccessFree(foundStyle, node.id())
            : TradeAtlasFeedbackPayload.locateSuccessPaid(foundStyle, cost, node.id()));
    }

    private static boolean hasCoins(Inventory inventory, TradeAtlasLocateCost.CurrencyCost cost) {
        // All three coin counts must be met at once; a kind with a required count of 0 always
        // passes.
        return Coins.count(inventory, RRItems.COPPER_COIN.get()) >= cost.copperCoins()
            && Coins.count(inventory, RRItems.IRON_COIN.get()) >= cost.ironCoins()
            && Coins.count(inventory, RRItems.GOLD_COIN.get()) >= cost.goldCoins();
    }

    private static void takeCoins(Inventory inventory, TradeAtlasLocateCost.CurrencyCost cost) {
        Coins.remove(inventory, RRItems.COPPER_COIN.get(), cost.copperCoins());
        Coins.remove(inventory, RRItems.IRON_COIN.get(), cost.ironCoins());
        Coins.remove(inventory, RRItems.GOLD_COIN.get(), cost.goldCoins());
    }

    private static void send(ServerPlayer player, TradeAtlasFeedbackPayload feedback) {
        PacketDistributor.sendToPlayer(player, feedback);
    }
}
