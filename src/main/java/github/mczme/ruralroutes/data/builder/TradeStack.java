package github.mczme.ruralroutes.data.builder;

import com.google.gson.JsonObject;

import github.mczme.ruralroutes.data.content.ContentRefs;

/**
 * One side's item (or source ref) and count in a fixed trade.
 */
public record TradeStack(String ref, int count) {
    JsonObject toJson() {
        JsonObject json = ContentRefs.refJson(ref);
        json.addProperty("count", count);
        return json;
    }
}
