/*
 * Runs a two-step trade of one item against coins. quote prices the item from its value, rounds
 * the price to whole smallest coins, and stores the result as the player's pending trade. confirm
 * then executes it only if the request repeats the same item, count and side. snapshot and
 * changedSlots let a caller compare the inventory before and after.
 */
package github.mczme.ruralroutes.core.trade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 按物品价值与玩家交易：先报价（保存为玩家的待处理交易），再确认执行。
 * 价格 = 价值 × 数量，取整到整枚铜币（玩家购买时向上，出售时向下）。
 */
public final class TradeService {
    /**
     * 每个玩家的待处理交易，仅在服务器线程上访问。
     */
    private static final Map<ServerPlayer, PendingTrade> PENDING = new WeakHashMap<>();

    private TradeService() {
    }

    /**
     * 报价并保存为玩家的待处理交易。
     *
     * @return 报价；物品没有价值时为空
     */
    public static Optional<PendingTrade> quote(ServerPlayer player, Item item, int count, TradeSide side) {
        int value = Coins.value(item);
        if (value <= 0) {
            return Optional.empty();
        }
        int smallestCoinValue = Coins.smallestValue();
        int raw = value * count;
        // The player buys at a price rounded up and sells at a price rounded down. For example,
        // with a smallest coin worth 5 and a raw value of 12, buying costs 15 and selling pays 10.
        int price = side == TradeSide.SELL_TO_PLAYER
            ? (raw + smallestCoinValue - 1) / smallestCoinValue * smallestCoinValue
            : raw / smallestCoinValue * smallestCoinValue;
        PendingTrade trade = new PendingTrade(item, count, side, price);
        // Each quote overwrites any earlier pending trade for the same player.
        PENDING.put(player, trade);
        return Optional.of(trade);
    }

    /**
     * 执行与请求相符的待处理交易（按报价），然后清除它。
     */
    public static TradeResult confirm(ServerPlayer player, Item item, int count, TradeSide side) {
        PendingTrade trade = PENDING.get(player);
        // A mismatch on any field counts as no trade, so a client cannot confirm a different
        // request at an old price.
        if (trade == null || trade.item() != item || trade.count() != count || trade.side() != side) {
            return TradeResult.NOTHING_PENDING;
        }
        // The pending trade is removed before the coin or item checks, so a failed confirm
        // requires a fresh quote.
        PENDING.remove(player);
        Inventory inventory = player.getInventory();
        if (side == TradeSide.SELL_TO_PLAYER) {
            // The quoted price is used as stored; the value is not looked up again.
            if (!Coins.pay(inventory, trade.price())) {
                return TradeResult.NOT_ENOUGH_COINS;
            }
            Coins.give(inventory, item, count);
        } else {
            if (Coins.count(inventory, item) < count) {
                return TradeResult.NOT_ENOUGH_ITEMS;
            }
            Coins.remove(inventory, item, count);
            Coins.giveValue(inventory, trade.price());
        }
        return TradeResult.DONE;
    }

    public static ItemStack[] snapshot(Inventory inventory) {
        ItemStack[] stacks = new ItemStack[inventory.getContainerSize()];
        for (int slot = 0; slot < stacks.length; slot++) {
            // The stacks are copied so that later changes to the inventory don't alter the
            // snapshot.
            stacks[slot] = inventory.getItem(slot).copy();
        }
        return stacks;
    }

    /**
     * @return 与快照相比物品或数量变了的槽位
     */
    public static List<Integer> changedSlots(ItemStack[] before, Inventory inventory) {
        List<Integer> changed = new ArrayList<>();
        for (int slot = 0; slot < before.length; slot++) {
            ItemStack now = inventory.getItem(slot);
            // Only the item and the count are compared; other stack data is not.
            if (now.getItem() != before[slot].getItem() || now.getCount() != before[slot].getCount()) {
                changed.add(slot);
            }
        }
        return changed;
    }

    /**
     * 待处理交易。
     *
     * @param item  物品
     * @param count 数量
     * @param side  交易方向
     * @param price 价格（价值单位，整枚铜币）
     */
    public record PendingTrade(Item item, int count, TradeSide side, int price) {
    }
}
