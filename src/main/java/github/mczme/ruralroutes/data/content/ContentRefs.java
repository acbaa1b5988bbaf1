package github.mczme.ruralroutes.data.content;

import com.google.gson.JsonObject;

import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.builder.TradeStack;

import java.util.List;

/**
 * Short forms for the content classes.
 * <p>
 * A ref names either an item, by its namespaced id ("minecraft:wheat"), or a source: one of a profile's pick pools,
 * by its un-namespaced id ("plains_grain_market/staples"). The JSON writes the two apart:
 * {@code {"item": "minecraft:wheat"}} and {@code {"source": "plains_grain_market/staples"}}.
 */
public final class ContentRefs {
    private ContentRefs() {
    }

    public static ThemeBuilder theme(String id) {
        return new ThemeBuilder(id);
    }

    public static TradeProfileBuilder profile(String id) {
        return new TradeProfileBuilder(id);
    }

    /** A ref to a source: its un-namespaced id, which {@link #refJson} writes as a source. */
    public static String sourceRef(String sourceId) {
        return sourceId;
    }

    public static JsonObject refJson(String ref) {
        JsonObject json = new JsonObject();
        json.addProperty(ref.indexOf(':') >= 0 ? "item" : "source", ref);
        return json;
    }

    public static TradeStack in(String ref, int count) {
        return new TradeStack(ref, count);
    }

    public static TradeStack out(String ref, int count) {
        return new TradeStack(ref, count);
    }

    public static List<TradeStack> inputs(TradeStack... stacks) {
        return List.of(stacks);
    }

    public static List<TradeStack> outputs(TradeStack... stacks) {
        return List.of(stacks);
    }

    public static List<String> refs(String... refs) {
        return List.of(refs);
    }

    public static List<String> currencies(String... itemIds) {
        return List.of(itemIds);
    }
}
