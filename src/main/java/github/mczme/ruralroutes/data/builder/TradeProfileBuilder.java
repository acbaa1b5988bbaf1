/*
 * Builds a trade profile's JSON with chained calls. The currency stock is set directly on the
 * object. Sell picks, buy picks, fixed trades and currency-basket trades are gathered in four
 * arrays that toJson attaches.
 */
package github.mczme.ruralroutes.data.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import github.mczme.ruralroutes.core.theme.CompositionStrategy;
import github.mczme.ruralroutes.core.trade.TradeSide;
import github.mczme.ruralroutes.data.content.ContentRefs;

import java.util.List;

/**
 * A trade profile as it is written to data/ruralroutes/trade_profiles/&lt;id&gt;.json.
 */
public class TradeProfileBuilder {
    private final String id;
    private final JsonObject json = new JsonObject();
    private final JsonArray sellPicks = new JsonArray();
    private final JsonArray buyPicks = new JsonArray();
    private final JsonArray fixedTrades = new JsonArray();
    private final JsonArray basketTrades = new JsonArray();

    public TradeProfileBuilder(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public TradeProfileBuilder withCurrency(CurrencyStockConfig currency) {
        // Writes the config's numbers under "currency_stock" in the order they were given. Calling
        // this again replaces the earlier array.
        json.add("currency_stock", currency.toJson());
        return this;
    }

    /** Picks {@code count} of the items for the village to sell, from the source (pool) {@code source}. */
    public TradeProfileBuilder sellPick(String source, int count, String... items) {
        // For example, sellPick("plains_grain_market/staples", 2, "minecraft:wheat",
        // "minecraft:carrot") adds
        // {"source":"plains_grain_market/staples","count":2,"items":["minecraft:wheat","minecraft:carrot"]}.
        // The count is not checked against the number of items.
        sellPicks.add(pick(source, count, items));
        return this;
    }

    public TradeProfileBuilder buyPick(String source, int count, String... items) {
        // Same entry shape as sellPick, stored under buy_picks instead.
        buyPicks.add(pick(source, count, items));
        return this;
    }

    public TradeProfileBuilder addFixedTrade(List<TradeStack> inputs, List<TradeStack> outputs) {
        // Each stack is written as its ref object with a "count" added, for example
        // {"item":"minecraft:wheat","count":3}.
        JsonObject trade = new JsonObject();
        trade.add("inputs", stacks(inputs));
        trade.add("outputs", stacks(outputs));
        fixedTrades.add(trade);
        return this;
    }

    /**
     * The side and the strategy are written by enum constant name. The refs become item or source
     * objects, while the currencies stay plain strings.
     */
    public TradeProfileBuilder addCurrencyBasketTrade(TradeSide side, List<String> refs, List<String> currencies, CompositionStrategy strategy) {
        JsonObject trade = new JsonObject();
        trade.addProperty("side", side.name());
        JsonArray refsJson = new JsonArray();
        refs.forEach(ref -> refsJson.add(ContentRefs.refJson(ref)));
        trade.add("refs", refsJson);
        JsonArray currenciesJson = new JsonArray();
        currencies.forEach(currenciesJson::add);
        trade.add("currencies", currenciesJson);
        trade.addProperty("strategy", strategy.name());
        basketTrades.add(trade);
        return this;
    }

    public JsonObject toJson() {
        // All four arrays are written even when they are empty. currency_stock appears only if
        // withCurrency was called.
        json.add("sell_picks", sellPicks);
        json.add("buy_picks", buyPicks);
        json.add("fixed_trades", fixedTrades);
        json.add("currency_basket_trades", basketTrades);
        return json;
    }

    private static JsonObject pick(String source, int count, String... items) {
        // The pool goes through refJson, so a source name containing ':' would be written under
        // "item" instead.
        JsonObject pick = ContentRefs.refJson(source);
        pick.addProperty("count", count);
        JsonArray itemsJson = new JsonArray();
        for (String item : items) {
            itemsJson.add(item);
        }
        pick.add("items", itemsJson);
        return pick;
    }

    private static JsonArray stacks(List<TradeStack> stacks) {
        JsonArray json = new JsonArray();
        stacks.forEach(stack -> json.add(stack.toJson()));
        return json;
    }
}
