/*
 * Handles the player's coins in the inventory. Coin values are read from the item value data map,
 * and the three coin ids are kept in descending order. Counting, removing and giving work on
 * single items; compose and giveValue turn an amount into coins largest first; and pay combines
 * them to take a price and return the change.
 */
package github.mczme.ruralroutes.core.trade;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.theme.CompositionStrategy;
import github.mczme.ruralroutes.core.value.ItemValue;
import github.mczme.ruralroutes.register.RRDataMaps;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 背包中的硬币：面值取自物品价值数据图，按 {@link CompositionStrategy#LARGEST_FIRST}（金、铁、铜）组合。
 * <p>
 * 付款规则：从最大的硬币开始逐枚取出，直到取出的价值不低于价格；找零按从大到小组合后放回背包。
 */
public final class Coins {
    /**
     * 三种硬币，从大到小。
     */
    public static final List<ResourceLocation> LARGEST_FIRST = List.of(
        ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, "gold_coin"),
        ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, "iron_coin"),
        ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, "copper_coin")
    );

    private Coins() {
    }

    public static Item item(ResourceLocation id) {
        return BuiltInRegistries.ITEM.get(id);
    }

    public static boolean isCoin(ResourceLocation id) {
        return LARGEST_FIRST.contains(id);
    }

    /**
     * @return 物品在价值数据图中的价值，没有则为 0
     */
    public static int value(Item item) {
        // An item with no entry in the data map is worth 0, which TradeService treats as not
        // tradable.
        ItemValue value = item.builtInRegistryHolder().getData(RRDataMaps.ITEM_VALUE);
        return value == null ? 0 : value.value();
    }

    /**
     * @return 最小硬币（铜币）的面值
     */
    public static int smallestValue() {
        return value(item(LARGEST_FIRST.get(LARGEST_FIRST.size() - 1)));
    }

    public static int count(Inventory inventory, Item item) {
        int total = 0;
        // Every slot up to getContainerSize is summed, not just the hotbar.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    public static void remove(Inventory inventory, Item item, int count) {
        // Stops once count reaches 0. If fewer items are held, it removes all of them without
        // reporting it, so callers check count first.
        for (int slot = 0; slot < inventory.getContainerSize() && count > 0; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                int taken = Math.min(count, stack.getCount());
                stack.shrink(taken);
                count -= taken;
            }
        }
    }

    public static void give(Inventory inventory, Item item, int count) {
        if (count > 0) {
            inventory.placeItemBackInInventory(new ItemStack(item, count));
        }
    }

    /**
     * 将价值按从大到小组合成硬币数量（与 {@link #LARGEST_FIRST} 同序），不足一枚铜币的部分舍去。
     */
    public static int[] compose(int amount) {
        int[] counts = new int[LARGEST_FIRST.size()];
        for (int i = 0; i < counts.length; i++) {
            int coinValue = value(item(LARGEST_FIRST.get(i)));
            // With hypothetical coin values of 100, 10 and 1, an amount of 257 gives 2, 5 and 7.
            counts[i] = amount / coinValue;
            amount -= counts[i] * coinValue;
        }
        return counts;
    }

    /**
     * 将价值以硬币（从大到小组合）放入背包。
     */
    public static void giveValue(Inventory inventory, int amount) {
        int[] counts = compose(amount);
        for (int i = 0; i < counts.length; i++) {
            give(inventory, item(LARGEST_FIRST.get(i)), counts[i]);
        }
    }

    /**
     * 按付款规则从背包付出价格；硬币总值不足时不改动背包。
     *
     * @return 是否已付款
     */
    public static boolean pay(Inventory inventory, int price) {
        int purse = 0;
        for (ResourceLocation id : LARGEST_FIRST) {
            // The purse is checked first, so a failed payment never removes anything.
            purse += count(inventory, item(id)) * value(item(id));
        }
        if (purse < price) {
            return false;
        }
        int paid = 0;
        for (ResourceLocation id : LARGEST_FIRST) {
            Item coin = item(id);
            int coinValue = value(coin);
            // This takes the ceiling of the remaining price in this coin, capped by the coins
            // held. The remainder can go negative after a larger coin overpays, and integer
            // division then gives a negative count, which max turns into 0. With values of 100 and
            // 10, a price of 250 and 3 gold coins takes all 3 gold coins (paid 300), then
            // (−50+9)/10 = −4 becomes 0 iron coins.
            int taken = Math.min(count(inventory, coin), Math.max(0, (price - paid + coinValue - 1) / coinValue));
            remove(inventory, coin, taken);
            paid += taken * coinValue;
        }
        // The overpayment, 50 in the example above, is returned as coins composed largest first.
        giveValue(inventory, paid - price);
        return true;
    }
}
