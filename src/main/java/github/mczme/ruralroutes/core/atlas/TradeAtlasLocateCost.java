/*
 * Works out the coin price of locating a village and renders a CurrencyCost as text. costFor only
 * checks whether the atlas has no nodes, so the first located node is free and every later one
 * costs PAID, however many nodes exist.
 */
package github.mczme.ruralroutes.core.atlas;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * 定位村庄的费用规则：地图为空时（第一个条目）免费，此后每次定位固定收取 2 枚铁币。
 */
public final class TradeAtlasLocateCost {
    private static final CurrencyCost FREE = new CurrencyCost(0, 0, 0);
    private static final CurrencyCost PAID = new CurrencyCost(0, 2, 0);

    private TradeAtlasLocateCost() {
    }

    public static CurrencyCost costFor(TradeAtlasState state) {
        return state.nodes().isEmpty() ? FREE : PAID;
    }

    /**
     * 写出费用，例如 "2 iron coins"；零费用写作 "free"。
     */
    public static Component describe(CurrencyCost cost) {
        if (cost.isFree()) {
            return Component.translatable("gui.ruralroutes.trade_atlas.cost.free");
        }
        // Parts are appended in copper, iron, gold order, skipping counts of zero or less. PAID
        // therefore renders only the iron part, with 2 as the translation argument.
        MutableComponent text = Component.literal("");
        appendPart(text, "gui.ruralroutes.trade_atlas.cost.copper", cost.copperCoins());
        appendPart(text, "gui.ruralroutes.trade_atlas.cost.iron", cost.ironCoins());
        appendPart(text, "gui.ruralroutes.trade_atlas.cost.gold", cost.goldCoins());
        return text;
    }

    private static void appendPart(MutableComponent text, String key, int count) {
        if (count <= 0) {
            return;
        }
        // The text built so far is checked to decide on a separator. The root literal is empty, so
        // the first part gets no leading ", ".
        if (!text.getString().isEmpty()) {
            text.append(Component.literal(", "));
        }
        text.append(Component.translatable(key, count));
    }

    /**
     * 以三种硬币计的费用。
     *
     * @param copperCoins 铜币
     * @param ironCoins   铁币
     * @param goldCoins   金币
     */
    public record CurrencyCost(int copperCoins, int ironCoins, int goldCoins) {
        /**
         * A cost is free only when all three counts are exactly zero.
         */
        public boolean isFree() {
            return copperCoins == 0 && ironCoins == 0 && goldCoins == 0;
        }
    }
}
