/*
 * Swaps coins of one kind for another by value. The from coins are removed, as many to coins as
 * their total buys are given, and the remainder comes back as from coins. For example, with a from
 * coin worth 10 and a to coin worth 30, exchanging 4 makes 40, which returns 1 to coin and 1 from
 * coin.
 */
package github.mczme.ruralroutes.core.trade;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;

/**
 * 按面值兑换硬币，兑换不尽的余额以付出的硬币退回。
 */
public final class CoinExchange {
    private CoinExchange() {
    }

    /**
     * @return 是否已兑换；数量不是正数、不是硬币或硬币不够时不改动背包
     */
    public static boolean exchange(Inventory inventory, ResourceLocation fromId, ResourceLocation toId, int count) {
        if (count < 1 || !Coins.isCoin(fromId) || !Coins.isCoin(toId)) {
            return false;
        }
        Item from = Coins.item(fromId);
        Item to = Coins.item(toId);
        // The inventory is checked before anything is removed, so a refusal changes nothing.
        if (Coins.count(inventory, from) < count) {
            return false;
        }
        int total = count * Coins.value(from);
        int toValue = Coins.value(to);
        Coins.remove(inventory, from, count);
        Coins.give(inventory, to, total / toValue);
        Coins.give(inventory, from, total % toValue / Coins.value(from));
        return true;
    }
}
