/*
 * Loads JSON files from the market_rules folder of data packs. On each reload it rebuilds a map
 * from theme name to the rumours of that theme's rules. rumorsFor reads whichever map the last
 * reload built. The single INSTANCE loads nothing unless onAddReloadListeners is subscribed to the
 * reload-listener event.
 */
package github.mczme.ruralroutes.core.rumor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import github.mczme.ruralroutes.RuralRoutes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/**
 * 从数据包 data/&lt;ns&gt;/market_rules/ 读取市场规则，按主题给出每条规则的传闻。
 */
public class MarketRuleManager extends SimpleJsonResourceReloadListener {
    public static final MarketRuleManager INSTANCE = new MarketRuleManager();

    /**
     * Empty until the first reload, so rumorsFor returns an empty list before any data has loaded.
     */
    private Map<String, List<Rumor>> rumorsByTheme = Map.of();

    private MarketRuleManager() {
        super(new Gson(), "market_rules");
    }

    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(INSTANCE);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<String, List<Rumor>> rumors = new TreeMap<>();
        // Files are sorted by their id string, so each theme's list has a fixed order whatever
        // order the files arrive in.
        files.entrySet().stream()
            .sorted(Map.Entry.comparingByKey(Comparator.comparing(ResourceLocation::toString)))
            .forEach(entry -> {
                // Each file must be a JSON object with string fields theme, rumor_family (an exact
                // RumorFamily constant name) and rumor_target. Any other fields are not read here.
                JsonObject rule = entry.getValue().getAsJsonObject();
                rumors.computeIfAbsent(rule.get("theme").getAsString(), theme -> new ArrayList<>()).add(new Rumor(
                    entry.getKey(),
                    RumorFamily.valueOf(rule.get("rumor_family").getAsString()),
                    rule.get("rumor_target").getAsString()
                ));
            });
        // The whole map is replaced, so themes whose files were removed since the last reload
        // disappear.
        rumorsByTheme = rumors;
        RuralRoutes.LOGGER.info("Loaded market rules for {} themes", rumors.size());
    }

    /**
     * @param theme 主题名（主题 id 的路径部分）
     * @return 该主题每条市场规则的传闻
     */
    public List<Rumor> rumorsFor(String theme) {
        // A theme with no rules gives an empty list rather than null.
        return rumorsByTheme.getOrDefault(theme, List.of());
    }
}
