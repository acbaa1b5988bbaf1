/*
 * Gathers market-rule JSON objects keyed by rule id, ready for the data generator to write one
 * file per id. themeRule builds each object, with the theme, rumor_family and rumor_target fields
 * that MarketRuleManager later reads when it loads the files.
 */
package github.mczme.ruralroutes.data.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.rumor.RumorFamily;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Collects the market rules the content classes define, each written to data/ruralroutes/market_rules/&lt;id&gt;.json.
 */
public class MarketRuleRegistrar {
    /**
     * Insertion order is kept. Registering an id again replaces its JSON but keeps the id's first
     * position.
     */
    private final Map<String, JsonObject> rules = new LinkedHashMap<>();

    /** A rumour target id in the mod's namespace, e.g. "crop" -> ruralroutes:crop. */
    public static ResourceLocation rumorTarget(String name) {
        return ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, name);
    }

    public void themeRule(
        String id,
        String ref,
        float firstFactor,
        float secondFactor,
        float thirdFactor,
        int duration,
        RumorFamily family,
        ResourceLocation target,
        String themeId
    ) {
        JsonObject rule = new JsonObject();
        rule.addProperty("theme", themeId);
        rule.add("ref", ContentRefs.refJson(ref));
        // The three factors are stored as an array in argument order.
        JsonArray factors = new JsonArray();
        factors.add(firstFactor);
        factors.add(secondFactor);
        factors.add(thirdFactor);
        rule.add("factors", factors);
        rule.addProperty("duration", duration);
        // Written as the constant name so that RumorFamily.valueOf can read it back.
        rule.addProperty("rumor_family", family.name());
        rule.addProperty("rumor_target", target.toString());
        rules.put(id, rule);
    }

    public Map<String, JsonObject> rules() {
        // Returns the registrar's own map, not a copy.
        return rules;
    }
}
