/*
 * Data generator that first collects the theme, trade-profile and market-rule definitions of four
 * region content classes, then writes each one as its own stable JSON file. run returns a future
 * that completes once every write has finished. Each file is named after its definition's id,
 * placed in the ruralroutes namespace, so the theme "x" goes to data/ruralroutes/themes/x.json.
 */
package github.mczme.ruralroutes.data;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.content.MarketRuleRegistrar;
import github.mczme.ruralroutes.data.content.desert.DesertContent;
import github.mczme.ruralroutes.data.content.plains.PlainsContent;
import github.mczme.ruralroutes.data.content.snowy.SnowyContent;
import github.mczme.ruralroutes.data.content.taiga.TaigaContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes the village content of all four regions: data/ruralroutes/themes, trade_profiles and market_rules.
 */
public class VillageContentProvider implements DataProvider {
    /**
     * Each provider resolves an id to a JSON path under data/<namespace>/ in its folder.
     */
    private final PackOutput.PathProvider themes;
    private final PackOutput.PathProvider profiles;
    private final PackOutput.PathProvider rules;

    public VillageContentProvider(PackOutput output) {
        // These folder names match the ones that ThemeManager ("themes") and MarketRuleManager
        // ("market_rules") read when they reload.
        this.themes = output.createPathProvider(PackOutput.Target.DATA_PACK, "themes");
        this.profiles = output.createPathProvider(PackOutput.Target.DATA_PACK, "trade_profiles");
        this.rules = output.createPathProvider(PackOutput.Target.DATA_PACK, "market_rules");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        List<ThemeBuilder> themeBuilders = new ArrayList<>();
        List<TradeProfileBuilder> profileBuilders = new ArrayList<>();
        MarketRuleRegistrar registrar = new MarketRuleRegistrar();
        // All definitions must be collected before any file is written, because the builders are
        // only filled through these callbacks.
        define(themeBuilders::add, profileBuilders::add, registrar);

        List<CompletableFuture<?>> writes = new ArrayList<>();
        // toJson is called only here, after every content class has finished adding entries to its
        // builders.
        themeBuilders.forEach(theme -> writes.add(DataProvider.saveStable(output, theme.toJson(), themes.json(id(theme.id())))));
        profileBuilders.forEach(profile -> writes.add(DataProvider.saveStable(output, profile.toJson(), profiles.json(id(profile.id())))));
        // Rules are written in the order they were registered, one file for each id the registrar
        // holds.
        registrar.rules().forEach((ruleId, rule) -> writes.add(DataProvider.saveStable(output, rule, rules.json(id(ruleId)))));
        // The combined future completes when every write does, and it fails if any write fails.
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    /**
     * Regions are defined in a fixed order, each one adding its themes, then its profiles, then
     * its rules. This order sets the order of the lists and of the registrar's map.
     */
    private static void define(Consumer<ThemeBuilder> themes, Consumer<TradeProfileBuilder> profiles, MarketRuleRegistrar rules) {
        PlainsContent.defineThemes(themes);
        PlainsContent.defineTradeProfiles(profiles);
        PlainsContent.defineMarketRules(rules);
        DesertContent.defineThemes(themes);
        DesertContent.defineTradeProfiles(profiles);
        DesertContent.defineMarketRules(rules);
        SnowyContent.defineThemes(themes);
        SnowyContent.defineTradeProfiles(profiles);
        SnowyContent.defineMarketRules(rules);
        TaigaContent.defineThemes(themes);
        TaigaContent.defineTradeProfiles(profiles);
        TaigaContent.defineMarketRules(rules);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, path);
    }

    @Override
    public String getName() {
        // Label for this provider's output in data generation.
        return "RuralRoutes Village Content";
    }
}
