/*
 * Builds a theme's JSON step by step with chained calls. Single values (biome, stock,
 * trade_profile) are set directly on the object. Stock targets and price modifiers are gathered in
 * two arrays that toJson attaches at the end.
 */
package github.mczme.ruralroutes.data.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import github.mczme.ruralroutes.data.content.ContentRefs;

/**
 * A village theme as it is written to data/ruralroutes/themes/&lt;id&gt;.json.
 */
public class ThemeBuilder {
    private final String id;
    /**
     * Calling biome, stock or tradeProfile again replaces the earlier value of that property.
     */
    private final JsonObject json = new JsonObject();
    private final JsonArray stockTargets = new JsonArray();
    private final JsonArray priceModifiers = new JsonArray();

    public ThemeBuilder(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public ThemeBuilder biome(String biome) {
        json.addProperty("biome", biome);
        return this;
    }

    public ThemeBuilder stock(int min, int max) {
        // Written as {"min": min, "max": max}. No check is made that min does not exceed max.
        JsonObject stock = new JsonObject();
        stock.addProperty("min", min);
        stock.addProperty("max", max);
        json.add("stock", stock);
        return this;
    }

    /** Sell range then buy range of a ref (an item id, or a source of the theme's profile). */
    public ThemeBuilder stockTarget(String ref, int sellMin, int sellMax, int buyMin, int buyMax) {
        // A ref containing ':' is written under "item", and any other ref under "source".
        JsonObject target = ContentRefs.refJson(ref);
        // For example, stockTarget("minecraft:wheat", 4, 8, 2, 6) adds
        // {"item":"minecraft:wheat","sell":[4,8],"buy":[2,6]}.
        target.add("sell", range(sellMin, sellMax));
        target.add("buy", range(buyMin, buyMax));
        stockTargets.add(target);
        return this;
    }

    public ThemeBuilder priceModifier(String ref, float sell, float buy) {
        // Adds an entry keyed by the ref with float "sell" and "buy" values, in the same form as a
        // stock target.
        JsonObject modifier = ContentRefs.refJson(ref);
        modifier.addProperty("sell", sell);
        modifier.addProperty("buy", buy);
        priceModifiers.add(modifier);
        return this;
    }

    public ThemeBuilder tradeProfile(String profileId) {
        json.addProperty("trade_profile", profileId);
        return this;
    }

    public JsonObject toJson() {
        // Adding the arrays again replaces the same keys, so calling toJson more than once gives
        // the same result. It returns the builder's own object, not a copy.
        json.add("stock_targets", stockTargets);
        json.add("price_modifiers", priceModifiers);
        return json;
    }

    private static JsonArray range(int min, int max) {
        JsonArray range = new JsonArray();
        range.add(min);
        range.add(max);
        return range;
    }
}
