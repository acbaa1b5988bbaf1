/*
 * Builds the trading data for three taiga themes (a lumber post, a smokehouse and a grove nursery)
 * and hands it to caller-supplied consumers and a market-rule registrar. The three public define
 * methods are independent, and the class imposes no call order among them. They are tied together
 * only by shared static strings. Each group id is its theme id plus a slash and a suffix, and that
 * same string is used in theme stock targets, price modifiers, trade-profile sell and buy picks,
 * and market-rule targets. Each theme also names its profile by a literal id that must match the
 * id its profile is built under.
 */
package github.mczme.ruralroutes.data.content.taiga;

import github.mczme.ruralroutes.core.rumor.RumorFamily;
import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.content.ContentRefs;
import github.mczme.ruralroutes.data.content.CurrencyStockTiers;
import github.mczme.ruralroutes.data.content.MarketRuleRegistrar;

import java.util.function.Consumer;

/**
 * Holds only static constants and static builder methods; the builders return fresh builder chains
 * on every call and keep no state between calls.
 */
public final class TaigaContent {
    /**
     * Private and empty, so the class is reached only through its static methods and is never
     * instantiated.
     */
    private TaigaContent() {
    }

    /**
     * The lumber post's theme id. It is passed to both ContentRefs.theme and ContentRefs.profile,
     * and defineThemes repeats it after the ruralroutes: namespace as a literal profile id, so
     * renaming it means editing that literal too.
     */
    private static final String LUMBER_POST = "taiga_lumber_post";
    /**
     * Each group id joins the theme id, a slash and a suffix, giving taiga_lumber_post/signature
     * here. The same string is the key for a stock target, a price-modifier source, a sell or buy
     * pick, and sometimes a market rule. Those uses stay linked only because they share this
     * constant.
     */
    private static final String LUMBER_SIGNATURE = LUMBER_POST + "/signature";
    private static final String LUMBER_STAPLES = LUMBER_POST + "/staples";
    private static final String LUMBER_EXTENDED = LUMBER_POST + "/extended";
    private static final String LUMBER_INPUTS = LUMBER_POST + "/inputs";
    private static final String LUMBER_SECONDARY_INPUTS = LUMBER_POST + "/secondary_inputs";
    private static final String LUMBER_CONTRACTS = LUMBER_POST + "/contracts";
    /**
     * Items for the signature sell pick. spruce_log, spruce_planks, charcoal and campfire also
     * appear in the staples list, so one item may belong to several groups at once.
     */
    private static final String[] LUMBER_SIGNATURE_ITEMS = {"minecraft:spruce_log", "minecraft:spruce_planks", "minecraft:charcoal", "minecraft:campfire", "minecraft:barrel", "minecraft:chest", "minecraft:spruce_boat"};
    private static final String[] LUMBER_STAPLE_ITEMS = {"minecraft:spruce_log", "minecraft:stripped_spruce_log", "minecraft:spruce_wood", "minecraft:stripped_spruce_wood", "minecraft:spruce_planks", "minecraft:charcoal", "minecraft:campfire", "minecraft:spruce_stairs", "minecraft:spruce_slab", "minecraft:spruce_fence", "minecraft:spruce_door", "minecraft:spruce_trapdoor"};
    /**
     * Items for the extended sell pick. The list has 17 entries, but lumberPostProfile passes 8 as
     * the pick's number, unlike the signature and staples picks, whose number equals their list
     * length.
     */
    private static final String[] LUMBER_EXTENDED_ITEMS = {"minecraft:stick", "minecraft:crafting_table", "minecraft:chest", "minecraft:barrel", "minecraft:spruce_sign", "minecraft:spruce_hanging_sign", "minecraft:spruce_boat", "minecraft:spruce_chest_boat", "minecraft:spruce_fence_gate", "minecraft:spruce_button", "minecraft:spruce_pressure_plate", "minecraft:beehive", "minecraft:lectern", "minecraft:cartography_table", "minecraft:podzol", "minecraft:coarse_dirt", "minecraft:mossy_cobblestone"};
    /**
     * Items for the inputs buy pick. Every entry also gets its own price modifier above 1 in
     * lumberPostTheme, and the axe_shortage rule targets this whole group.
     */
    private static final String[] LUMBER_INPUT_ITEMS = {"minecraft:wooden_axe", "minecraft:stone_axe", "minecraft:iron_axe", "minecraft:raw_iron", "minecraft:iron_ingot", "minecraft:raw_copper", "minecraft:copper_ingot", "minecraft:coal", "minecraft:coal_block"};
    /**
     * Items for the secondary-inputs buy pick. Torch and lantern also get per-item stock targets
     * and modifiers in the lumber theme; the other entries rely on the group-level settings.
     */
    private static final String[] LUMBER_SECONDARY_INPUT_ITEMS = {"minecraft:bread", "minecraft:baked_potato", "minecraft:apple", "minecraft:torch", "minecraft:lantern", "minecraft:bucket", "minecraft:oak_planks", "minecraft:birch_planks", "minecraft:acacia_planks", "minecraft:leather", "minecraft:string"};
    /**
     * The smokehouse theme id. Like the lumber id, it is repeated as the literal
     * ruralroutes:taiga_smokehouse in defineThemes.
     */
    private static final String SMOKEHOUSE = "taiga_smokehouse";
    private static final String SMOKEHOUSE_SIGNATURE = SMOKEHOUSE + "/signature";
    private static final String SMOKEHOUSE_STAPLES = SMOKEHOUSE + "/staples";
    private static final String SMOKEHOUSE_EXTENDED = SMOKEHOUSE + "/extended";
    private static final String SMOKEHOUSE_INPUTS = SMOKEHOUSE + "/inputs";
    private static final String SMOKEHOUSE_SECONDARY_INPUTS = SMOKEHOUSE + "/secondary_inputs";
    private static final String SMOKEHOUSE_CONTRACTS = SMOKEHOUSE + "/contracts";
    /**
     * Signature items. The bow is also in the extended sell list and in the secondary-inputs buy
     * list, so the smokehouse both sells and buys it.
     */
    private static final String[] SMOKEHOUSE_SIGNATURE_ITEMS = {"minecraft:cooked_porkchop", "minecraft:cooked_mutton", "minecraft:cooked_chicken", "minecraft:cooked_rabbit", "minecraft:cooked_cod", "minecraft:cooked_salmon", "minecraft:bone", "minecraft:arrow", "minecraft:bow"};
    private static final String[] SMOKEHOUSE_STAPLE_ITEMS = {"minecraft:cooked_beef", "minecraft:cooked_porkchop", "minecraft:cooked_mutton", "minecraft:cooked_chicken", "minecraft:cooked_rabbit", "minecraft:cooked_cod", "minecraft:cooked_salmon", "minecraft:bone", "minecraft:feather", "minecraft:leather", "minecraft:rabbit_hide", "minecraft:arrow"};
    private static final String[] SMOKEHOUSE_EXTENDED_ITEMS = {"minecraft:bow", "minecraft:crossbow", "minecraft:leather_helmet", "minecraft:leather_boots", "minecraft:mushroom_stew", "minecraft:rabbit_stew", "minecraft:bone_block"};
    /**
     * Raw meats plus charcoal, coal and campfire form the inputs group. The
     * smokehouse_fuel_shortage rule targets this whole group, so raw meat is affected as well as
     * fuel.
     */
    private static final String[] SMOKEHOUSE_INPUT_ITEMS = {"minecraft:beef", "minecraft:porkchop", "minecraft:mutton", "minecraft:chicken", "minecraft:rabbit", "minecraft:cod", "minecraft:salmon", "minecraft:charcoal", "minecraft:coal", "minecraft:campfire"};
    /**
     * The 18-item secondary-inputs list, of which the profile passes 8 as the buy pick's number.
     * The hunting_gear_demand rule targets this group.
     */
    private static final String[] SMOKEHOUSE_SECONDARY_INPUT_ITEMS = {"minecraft:wooden_sword", "minecraft:stone_sword", "minecraft:iron_sword", "minecraft:wooden_axe", "minecraft:stone_axe", "minecraft:iron_axe", "minecraft:bow", "minecraft:crossbow", "minecraft:arrow", "minecraft:torch", "minecraft:lantern", "minecraft:barrel", "minecraft:chest", "minecraft:bowl", "minecraft:flint", "minecraft:feather", "minecraft:string", "minecraft:stick"};
    /**
     * The nursery theme id. This theme defines eleven group ids, where the lumber post and the
     * smokehouse define six each.
     */
    private static final String GROVE_NURSERY = "taiga_grove_nursery";
    private static final String NURSERY_SIGNATURE = GROVE_NURSERY + "/signature";
    private static final String NURSERY_SAPLINGS = GROVE_NURSERY + "/saplings";
    private static final String NURSERY_LEAVES = GROVE_NURSERY + "/leaves";
    private static final String NURSERY_FLOWERS = GROVE_NURSERY + "/flowers";
    private static final String NURSERY_MUSHROOMS_BERRIES = GROVE_NURSERY + "/mushrooms_berries";
    private static final String NURSERY_VINES_MOSS = GROVE_NURSERY + "/vines_moss";
    private static final String NURSERY_RARE_PLANTS = GROVE_NURSERY + "/rare_plants";
    private static final String NURSERY_GROWTH_INPUTS = GROVE_NURSERY + "/growth_inputs";
    private static final String NURSERY_TOOL_INPUTS = GROVE_NURSERY + "/tool_inputs";
    private static final String NURSERY_ECOLOGY_INPUTS = GROVE_NURSERY + "/ecology_inputs";
    /**
     * Unlike the other groups, the nursery contracts group has no item-array constant. Its items
     * are the inline spore_blossom and pitcher_plant list in groveNurseryProfile, and they are
     * also the outputs of that profile's two fixed trades.
     */
    private static final String NURSERY_CONTRACTS = GROVE_NURSERY + "/contracts";
    private static final String[] NURSERY_SIGNATURE_ITEMS = {"minecraft:spruce_sapling", "minecraft:spruce_leaves", "minecraft:sweet_berries", "minecraft:fern", "minecraft:moss_block", "minecraft:azalea", "minecraft:flower_pot"};
    private static final String[] NURSERY_SAPLING_ITEMS = {"minecraft:oak_sapling", "minecraft:spruce_sapling", "minecraft:birch_sapling", "minecraft:jungle_sapling", "minecraft:acacia_sapling", "minecraft:dark_oak_sapling", "minecraft:mangrove_propagule", "minecraft:cherry_sapling", "minecraft:bamboo"};
    private static final String[] NURSERY_LEAF_ITEMS = {"minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:jungle_leaves", "minecraft:acacia_leaves", "minecraft:dark_oak_leaves", "minecraft:mangrove_leaves", "minecraft:cherry_leaves", "minecraft:azalea_leaves", "minecraft:flowering_azalea_leaves"};
    private static final String[] NURSERY_FLOWER_ITEMS = {"minecraft:dandelion", "minecraft:poppy", "minecraft:blue_orchid", "minecraft:allium", "minecraft:azure_bluet", "minecraft:red_tulip", "minecraft:orange_tulip", "minecraft:white_tulip", "minecraft:pink_tulip", "minecraft:oxeye_daisy", "minecraft:cornflower", "minecraft:lily_of_the_valley", "minecraft:sunflower", "minecraft:lilac", "minecraft:rose_bush", "minecraft:peony", "minecraft:pink_petals"};
    /**
     * The three mushroom block and stem items here also appear in the rare-plants list, so they
     * belong to both groups.
     */
    private static final String[] NURSERY_MUSHROOM_BERRY_ITEMS = {"minecraft:brown_mushroom", "minecraft:red_mushroom", "minecraft:sweet_berries", "minecraft:glow_berries", "minecraft:brown_mushroom_block", "minecraft:red_mushroom_block", "minecraft:mushroom_stem"};
    private static final String[] NURSERY_VINES_MOSS_ITEMS = {"minecraft:vine", "minecraft:moss_block", "minecraft:moss_carpet", "minecraft:hanging_roots", "minecraft:short_grass", "minecraft:tall_grass", "minecraft:fern", "minecraft:large_fern", "minecraft:lily_pad", "minecraft:cactus", "minecraft:dead_bush"};
    /**
     * Items for the rare-plants sell pick, which the rare_growth rule targets. Only torchflower,
     * pitcher_plant and spore_blossom receive per-item stock targets and modifiers in the theme.
     */
    private static final String[] NURSERY_RARE_PLANT_ITEMS = {"minecraft:torchflower", "minecraft:pitcher_plant", "minecraft:spore_blossom", "minecraft:big_dripleaf", "minecraft:small_dripleaf", "minecraft:brown_mushroom_block", "minecraft:red_mushroom_block", "minecraft:mushroom_stem"};
    private static final String[] NURSERY_GROWTH_INPUT_ITEMS = {"minecraft:bone_meal", "minecraft:bone", "minecraft:bone_block", "minecraft:water_bucket", "minecraft:glass_bottle", "minecraft:flower_pot", "minecraft:composter"};
    private static final String[] NURSERY_TOOL_INPUT_ITEMS = {"minecraft:wooden_hoe", "minecraft:stone_hoe", "minecraft:iron_hoe", "minecraft:shears", "minecraft:bucket", "minecraft:lantern", "minecraft:torch", "minecraft:barrel"};
    /**
     * Soil blocks bought by the nursery. podzol, coarse_dirt and mossy_cobblestone also appear in
     * the lumber post's extended sell list, so one theme sells what this one buys.
     */
    private static final String[] NURSERY_ECOLOGY_INPUT_ITEMS = {"minecraft:dirt", "minecraft:grass_block", "minecraft:podzol", "minecraft:coarse_dirt", "minecraft:rooted_dirt", "minecraft:mycelium", "minecraft:mud", "minecraft:clay", "minecraft:mossy_cobblestone"};

    /**
     * Builds each theme and sets its trade profile id. The id is written as a literal
     * ruralroutes:<theme id> string rather than derived from the constant, so it matches the
     * profile from defineTradeProfiles only while the two agree.
     */
    public static void defineThemes(Consumer<ThemeBuilder> themes) {
        themes.accept(lumberPostTheme(LUMBER_POST).tradeProfile("ruralroutes:taiga_lumber_post"));
        themes.accept(smokehouseTheme(SMOKEHOUSE).tradeProfile("ruralroutes:taiga_smokehouse"));
        themes.accept(groveNurseryTheme(GROVE_NURSERY).tradeProfile("ruralroutes:taiga_grove_nursery"));
    }

    /**
     * Builds one profile per theme, using the same id constant that the matching theme builder
     * received.
     */
    public static void defineTradeProfiles(Consumer<TradeProfileBuilder> profiles) {
        profiles.accept(lumberPostProfile(LUMBER_POST));
        profiles.accept(smokehouseProfile(SMOKEHOUSE));
        profiles.accept(groveNurseryProfile(GROVE_NURSERY));
    }

    /**
     * Registers nine rules, three per theme. Each rule receives an id of the form theme/<theme
     * id>/<name>, a target (a group sourceRef or a bare item id), three floats, an integer, a
     * rumor family, a rumor target and the owning theme id. In every RELEASE rule the floats run
     * negative, positive, negative. In every SHORTAGE or DEMAND rule they run positive, negative,
     * positive, as in logging_season's -0.18, 0.4, -0.1 against axe_shortage's 0.2, -0.1, 0.36.
     */
    public static void defineMarketRules(MarketRuleRegistrar rules) {
        // Targets the whole staples group through sourceRef. Its integer of 38 is the highest
        // among these rules.
        rules.themeRule("theme/taiga_lumber_post/logging_season", ContentRefs.sourceRef(LUMBER_STAPLES), -0.18F, 0.4F, -0.1F, 38, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("wood"), LUMBER_POST);
        // Targets charcoal by its plain item id instead of a group reference, so this rule covers
        // that one item. Charcoal sits in both the signature and staples lists.
        rules.themeRule("theme/taiga_lumber_post/charcoal_shipment", "minecraft:charcoal", -0.2F, 0.45F, -0.08F, 36, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("fuel"), LUMBER_POST);
        // Uses the SHORTAGE family on the inputs group, so the sign pattern flips relative to the
        // two release rules above.
        rules.themeRule("theme/taiga_lumber_post/axe_shortage", ContentRefs.sourceRef(LUMBER_INPUTS), 0.2F, -0.1F, 0.36F, 34, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("tool"), LUMBER_POST);
        rules.themeRule("theme/taiga_smokehouse/good_hunt", ContentRefs.sourceRef(SMOKEHOUSE_STAPLES), -0.16F, 0.34F, -0.08F, 34, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("hunt"), SMOKEHOUSE);
        rules.themeRule("theme/taiga_smokehouse/smokehouse_fuel_shortage", ContentRefs.sourceRef(SMOKEHOUSE_INPUTS), 0.18F, -0.08F, 0.34F, 32, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("fuel"), SMOKEHOUSE);
        // DEMAND shares the positive, negative, positive sign pattern with SHORTAGE. The
        // magnitudes here (0.18, -0.1, 0.32) are close to the fuel-shortage rule above.
        rules.themeRule("theme/taiga_smokehouse/hunting_gear_demand", ContentRefs.sourceRef(SMOKEHOUSE_SECONDARY_INPUTS), 0.18F, -0.1F, 0.32F, 30, RumorFamily.DEMAND, MarketRuleRegistrar.rumorTarget("hunting_gear"), SMOKEHOUSE);
        rules.themeRule("theme/taiga_grove_nursery/blooming_season", ContentRefs.sourceRef(NURSERY_FLOWERS), -0.16F, 0.38F, -0.08F, 34, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("decor"), GROVE_NURSERY);
        // A DEMAND rule on the growth-inputs group, which covers bone meal, bones, a bucket of
        // water, pots and composters.
        rules.themeRule("theme/taiga_grove_nursery/nursery_expansion", ContentRefs.sourceRef(NURSERY_GROWTH_INPUTS), 0.18F, -0.08F, 0.36F, 32, RumorFamily.DEMAND, MarketRuleRegistrar.rumorTarget("farm_supply"), GROVE_NURSERY);
        // Has the smallest magnitudes of the nine rules (-0.1, 0.24, -0.04) and an integer of 18,
        // against 30 to 38 elsewhere. It shares the decor rumor target with blooming_season.
        rules.themeRule("theme/taiga_grove_nursery/rare_growth", ContentRefs.sourceRef(NURSERY_RARE_PLANTS), -0.1F, 0.24F, -0.04F, 18, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("decor"), GROVE_NURSERY);
    }

    /**
     * Sets the biome and stock(4, 8), then group-level stock targets, then per-item ones. In each
     * four-number target, sold groups carry a high first pair and a low second pair, while input
     * groups carry 0 to 2 first and a larger second pair (inputs: 0, 2, 14, 32). Items also get
     * their own entries, such as spruce_planks at 24, 64, 2, 8 beside the staples group's 16, 40,
     * 2, 8. Price modifiers use factors below 1 for sold groups and above 1 for input groups. In
     * every call here, as in the other two themes, the second factor is lower than the first.
     */
    private static ThemeBuilder lumberPostTheme(String id) {
        // Stock targets take the raw group id, while price modifiers wrap the same id in
        // ContentRefs.sourceRef. Both forms appear in all three themes and should be kept that way
        // when adding groups.
        return ContentRefs.theme(id)
                .biome("minecraft:taiga")
                .stock(4, 8)
                .stockTarget(LUMBER_SIGNATURE, 6, 14, 0, 3)
                .stockTarget(LUMBER_STAPLES, 16, 40, 2, 8)
                .stockTarget(LUMBER_EXTENDED, 4, 14, 0, 4)
                .stockTarget(LUMBER_INPUTS, 0, 2, 14, 32)
                .stockTarget(LUMBER_SECONDARY_INPUTS, 0, 2, 8, 20)
                .stockTarget(LUMBER_CONTRACTS, 0, 1, 0, 2)
                .stockTarget("minecraft:spruce_log", 16, 40, 2, 8)
                .stockTarget("minecraft:stripped_spruce_log", 10, 28, 0, 5)
                .stockTarget("minecraft:spruce_planks", 24, 64, 2, 8)
                .stockTarget("minecraft:charcoal", 24, 56, 0, 4)
                .stockTarget("minecraft:campfire", 4, 12, 0, 3)
                .stockTarget("minecraft:barrel", 4, 12, 0, 3)
                .stockTarget("minecraft:chest", 4, 12, 0, 3)
                .stockTarget("minecraft:spruce_boat", 2, 6, 0, 2)
                .stockTarget("minecraft:spruce_chest_boat", 1, 4, 0, 1)
                .stockTarget("minecraft:wooden_axe", 0, 1, 8, 16)
                .stockTarget("minecraft:stone_axe", 0, 1, 8, 16)
                .stockTarget("minecraft:iron_axe", 0, 1, 4, 10)
                .stockTarget("minecraft:coal", 0, 1, 16, 32)
                .stockTarget("minecraft:coal_block", 0, 1, 3, 8)
                .stockTarget("minecraft:torch", 0, 2, 16, 32)
                .stockTarget("minecraft:lantern", 0, 1, 6, 14)
                .priceModifier(ContentRefs.sourceRef(LUMBER_SIGNATURE), 0.74F, 0.56F)
                .priceModifier(ContentRefs.sourceRef(LUMBER_STAPLES), 0.72F, 0.54F)
                .priceModifier(ContentRefs.sourceRef(LUMBER_EXTENDED), 0.86F, 0.64F)
                .priceModifier(ContentRefs.sourceRef(LUMBER_INPUTS), 1.40F, 1.28F)
                .priceModifier(ContentRefs.sourceRef(LUMBER_SECONDARY_INPUTS), 1.24F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(LUMBER_CONTRACTS), 1.12F, 0.72F)
                .priceModifier("minecraft:spruce_log", 0.70F, 0.52F)
                .priceModifier("minecraft:spruce_planks", 0.72F, 0.54F)
                .priceModifier("minecraft:charcoal", 0.72F, 0.54F)
                .priceModifier("minecraft:campfire", 0.88F, 0.62F)
                .priceModifier("minecraft:barrel", 0.88F, 0.64F)
                .priceModifier("minecraft:chest", 0.88F, 0.64F)
                .priceModifier("minecraft:spruce_boat", 0.90F, 0.66F)
                .priceModifier("minecraft:spruce_chest_boat", 0.94F, 0.70F)
                .priceModifier("minecraft:wooden_axe", 1.40F, 1.28F)
                .priceModifier("minecraft:stone_axe", 1.40F, 1.28F)
                .priceModifier("minecraft:iron_axe", 1.40F, 1.28F)
                .priceModifier("minecraft:raw_iron", 1.36F, 1.24F)
                .priceModifier("minecraft:iron_ingot", 1.36F, 1.24F)
                .priceModifier("minecraft:raw_copper", 1.36F, 1.24F)
                .priceModifier("minecraft:copper_ingot", 1.36F, 1.24F)
                .priceModifier("minecraft:coal", 1.34F, 1.24F)
                .priceModifier("minecraft:coal_block", 1.34F, 1.24F)
                .priceModifier("minecraft:bread", 1.22F, 1.10F)
                .priceModifier("minecraft:baked_potato", 1.22F, 1.10F)
                .priceModifier("minecraft:apple", 1.18F, 1.08F)
                .priceModifier("minecraft:torch", 1.24F, 1.12F)
                .priceModifier("minecraft:lantern", 1.24F, 1.12F);
    }

    /**
     * The only profile here with the BULK currency tier; the other two use PETTY. The numbers
     * given are signature 7 of 7 items, staples 12 of 12 and extended 8 of 17. The staples and
     * extended groups also get buy picks with short inline lists, so the post buys back a few
     * items it sells. The buy picks for inputs and secondary inputs pass 9 of 9 and 7 of 11.
     */
    private static TradeProfileBuilder lumberPostProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(CurrencyStockTiers.BULK)
                .sellPick(LUMBER_SIGNATURE, 7, LUMBER_SIGNATURE_ITEMS)
                .sellPick(LUMBER_STAPLES, 12, LUMBER_STAPLE_ITEMS)
                .sellPick(LUMBER_EXTENDED, 8, LUMBER_EXTENDED_ITEMS)
                .buyPick(LUMBER_STAPLES, 3, new String[]{"minecraft:spruce_log", "minecraft:spruce_planks", "minecraft:charcoal"})
                .buyPick(LUMBER_EXTENDED, 2, new String[]{"minecraft:barrel", "minecraft:spruce_boat", "minecraft:campfire"})
                .buyPick(LUMBER_INPUTS, 9, LUMBER_INPUT_ITEMS)
                .buyPick(LUMBER_SECONDARY_INPUTS, 7, LUMBER_SECONDARY_INPUT_ITEMS);
    }

    /**
     * A narrower stock(3, 7) than the other two themes. charcoal, coal and campfire get
     * input-style stock targets here and 1.30 and 1.20 factors, whereas the lumber theme gives
     * charcoal and campfire sold-style targets and factors below 1. The same item is priced in
     * opposite directions by the two themes.
     */
    private static ThemeBuilder smokehouseTheme(String id) {
        return ContentRefs.theme(id)
                .biome("minecraft:taiga")
                .stock(3, 7)
                .stockTarget(SMOKEHOUSE_SIGNATURE, 4, 10, 0, 2)
                .stockTarget(SMOKEHOUSE_STAPLES, 8, 22, 2, 6)
                .stockTarget(SMOKEHOUSE_EXTENDED, 1, 6, 0, 3)
                .stockTarget(SMOKEHOUSE_INPUTS, 0, 2, 12, 28)
                .stockTarget(SMOKEHOUSE_SECONDARY_INPUTS, 0, 2, 8, 20)
                .stockTarget(SMOKEHOUSE_CONTRACTS, 0, 1, 0, 2)
                .stockTarget("minecraft:cooked_porkchop", 6, 16, 0, 3)
                .stockTarget("minecraft:cooked_mutton", 6, 16, 0, 3)
                .stockTarget("minecraft:cooked_chicken", 6, 16, 0, 3)
                .stockTarget("minecraft:cooked_cod", 6, 16, 0, 3)
                .stockTarget("minecraft:cooked_salmon", 6, 16, 0, 3)
                .stockTarget("minecraft:bone", 12, 32, 2, 8)
                .stockTarget("minecraft:arrow", 16, 48, 4, 12)
                .stockTarget("minecraft:bow", 1, 4, 0, 2)
                .stockTarget("minecraft:beef", 0, 1, 8, 20)
                .stockTarget("minecraft:porkchop", 0, 1, 8, 20)
                .stockTarget("minecraft:chicken", 0, 1, 8, 20)
                .stockTarget("minecraft:cod", 0, 1, 8, 20)
                .stockTarget("minecraft:salmon", 0, 1, 8, 20)
                .stockTarget("minecraft:charcoal", 0, 1, 16, 32)
                .stockTarget("minecraft:coal", 0, 1, 16, 32)
                .stockTarget("minecraft:campfire", 0, 1, 4, 10)
                .stockTarget("minecraft:iron_sword", 0, 1, 2, 6)
                .stockTarget("minecraft:lantern", 0, 1, 6, 14)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_SIGNATURE), 0.82F, 0.60F)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_STAPLES), 0.78F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_EXTENDED), 0.92F, 0.68F)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_INPUTS), 1.30F, 1.20F)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_SECONDARY_INPUTS), 1.22F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(SMOKEHOUSE_CONTRACTS), 1.10F, 0.72F)
                .priceModifier("minecraft:cooked_beef", 0.80F, 0.58F)
                .priceModifier("minecraft:cooked_porkchop", 0.80F, 0.58F)
                .priceModifier("minecraft:cooked_mutton", 0.80F, 0.58F)
                .priceModifier("minecraft:cooked_chicken", 0.80F, 0.58F)
                .priceModifier("minecraft:cooked_rabbit", 0.82F, 0.60F)
                .priceModifier("minecraft:cooked_cod", 0.80F, 0.58F)
                .priceModifier("minecraft:cooked_salmon", 0.82F, 0.60F)
                .priceModifier("minecraft:bone", 0.78F, 0.58F)
                .priceModifier("minecraft:bone_block", 0.90F, 0.66F)
                .priceModifier("minecraft:beef", 1.30F, 1.20F)
                .priceModifier("minecraft:porkchop", 1.30F, 1.20F)
                .priceModifier("minecraft:mutton", 1.30F, 1.20F)
                .priceModifier("minecraft:chicken", 1.30F, 1.20F)
                .priceModifier("minecraft:rabbit", 1.30F, 1.20F)
                .priceModifier("minecraft:cod", 1.30F, 1.20F)
                .priceModifier("minecraft:salmon", 1.30F, 1.20F)
                .priceModifier("minecraft:charcoal", 1.30F, 1.20F)
                .priceModifier("minecraft:coal", 1.30F, 1.20F)
                .priceModifier("minecraft:campfire", 1.30F, 1.20F)
                .priceModifier("minecraft:iron_sword", 1.22F, 1.12F)
                .priceModifier("minecraft:torch", 1.22F, 1.12F)
                .priceModifier("minecraft:lantern", 1.22F, 1.12F);
    }

    /**
     * Uses the PETTY currency tier. Its sell picks pass 8 of 9 signature, 10 of 12 staple and 5 of
     * 7 extended items. The staples buy pick uses a four-item inline list of bone, leather, rabbit
     * hide and arrow instead of the full staples array. Inputs are 10 of 10 and secondary inputs 8
     * of 18.
     */
    private static TradeProfileBuilder smokehouseProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(CurrencyStockTiers.PETTY)
                .sellPick(SMOKEHOUSE_SIGNATURE, 8, SMOKEHOUSE_SIGNATURE_ITEMS)
                .sellPick(SMOKEHOUSE_STAPLES, 10, SMOKEHOUSE_STAPLE_ITEMS)
                .sellPick(SMOKEHOUSE_EXTENDED, 5, SMOKEHOUSE_EXTENDED_ITEMS)
                .buyPick(SMOKEHOUSE_STAPLES, 2, new String[]{"minecraft:bone", "minecraft:leather", "minecraft:rabbit_hide", "minecraft:arrow"})
                .buyPick(SMOKEHOUSE_INPUTS, 10, SMOKEHOUSE_INPUT_ITEMS)
                .buyPick(SMOKEHOUSE_SECONDARY_INPUTS, 8, SMOKEHOUSE_SECONDARY_INPUT_ITEMS);
    }

    /**
     * The contracts target is 2, 2, 0, 0, so each pair has equal ends. The other two themes use 0,
     * 1, 0, 2 for contracts. The rare-plants group gets a first price factor of 1.08, the only
     * sold group in these themes with a first factor above 1. Its second factor of 0.78 stays
     * below 1. Torchflower, pitcher_plant and spore_blossom follow the same pattern per item
     * (1.10, 1.12 and 1.14 first factors).
     */
    private static ThemeBuilder groveNurseryTheme(String id) {
        return ContentRefs.theme(id)
                .biome("minecraft:taiga")
                .stock(4, 8)
                .stockTarget(NURSERY_SIGNATURE, 8, 18, 0, 3)
                .stockTarget(NURSERY_SAPLINGS, 12, 36, 0, 6)
                .stockTarget(NURSERY_LEAVES, 16, 48, 0, 8)
                .stockTarget(NURSERY_FLOWERS, 8, 24, 0, 5)
                .stockTarget(NURSERY_MUSHROOMS_BERRIES, 8, 24, 0, 6)
                .stockTarget(NURSERY_VINES_MOSS, 8, 24, 0, 5)
                .stockTarget(NURSERY_RARE_PLANTS, 1, 5, 0, 1)
                .stockTarget(NURSERY_GROWTH_INPUTS, 0, 2, 12, 32)
                .stockTarget(NURSERY_TOOL_INPUTS, 0, 2, 8, 20)
                .stockTarget(NURSERY_ECOLOGY_INPUTS, 0, 2, 12, 32)
                .stockTarget(NURSERY_CONTRACTS, 2, 2, 0, 0)
                .stockTarget("minecraft:spruce_sapling", 12, 32, 0, 5)
                .stockTarget("minecraft:spruce_leaves", 24, 64, 0, 8)
                .stockTarget("minecraft:sweet_berries", 16, 40, 0, 6)
                .stockTarget("minecraft:moss_block", 8, 24, 0, 4)
                .stockTarget("minecraft:azalea", 3, 10, 0, 2)
                .stockTarget("minecraft:flower_pot", 4, 12, 0, 4)
                .stockTarget("minecraft:torchflower", 0, 3, 0, 1)
                .stockTarget("minecraft:pitcher_plant", 0, 2, 0, 1)
                .stockTarget("minecraft:spore_blossom", 0, 2, 0, 1)
                .stockTarget("minecraft:bone_meal", 0, 1, 20, 48)
                .stockTarget("minecraft:water_bucket", 0, 1, 4, 10)
                .stockTarget("minecraft:shears", 0, 1, 4, 10)
                .stockTarget("minecraft:composter", 0, 1, 4, 12)
                .stockTarget("minecraft:dirt", 0, 1, 24, 64)
                .stockTarget("minecraft:grass_block", 0, 1, 10, 28)
                .stockTarget("minecraft:podzol", 0, 1, 16, 36)
                .stockTarget("minecraft:mycelium", 0, 1, 8, 20)
                .priceModifier(ContentRefs.sourceRef(NURSERY_SIGNATURE), 0.78F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_SAPLINGS), 0.76F, 0.56F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_LEAVES), 0.74F, 0.54F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_FLOWERS), 0.82F, 0.62F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_MUSHROOMS_BERRIES), 0.82F, 0.62F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_VINES_MOSS), 0.84F, 0.64F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_RARE_PLANTS), 1.08F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_GROWTH_INPUTS), 1.34F, 1.22F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_TOOL_INPUTS), 1.30F, 1.18F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_ECOLOGY_INPUTS), 1.22F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(NURSERY_CONTRACTS), 1.10F, 0.72F)
                .priceModifier("minecraft:spruce_sapling", 0.74F, 0.54F)
                .priceModifier("minecraft:spruce_leaves", 0.72F, 0.52F)
                .priceModifier("minecraft:sweet_berries", 0.80F, 0.60F)
                .priceModifier("minecraft:moss_block", 0.84F, 0.64F)
                .priceModifier("minecraft:azalea", 0.88F, 0.66F)
                .priceModifier("minecraft:flower_pot", 0.92F, 0.68F)
                .priceModifier("minecraft:torchflower", 1.10F, 0.80F)
                .priceModifier("minecraft:pitcher_plant", 1.12F, 0.82F)
                .priceModifier("minecraft:spore_blossom", 1.14F, 0.84F)
                .priceModifier("minecraft:bone_meal", 1.34F, 1.22F)
                .priceModifier("minecraft:water_bucket", 1.30F, 1.18F)
                .priceModifier("minecraft:shears", 1.30F, 1.18F)
                .priceModifier("minecraft:composter", 1.24F, 1.12F)
                .priceModifier("minecraft:dirt", 1.18F, 1.08F)
                .priceModifier("minecraft:grass_block", 1.22F, 1.12F)
                .priceModifier("minecraft:podzol", 1.22F, 1.12F)
                .priceModifier("minecraft:mycelium", 1.28F, 1.16F);
    }

    /**
     * The contracts sell pick comes first, and its number 2 equals both its two-item inline list
     * and the contracts stock target of 2. Each fixed trade takes three inputs, one of them a
     * ruralroutes:iron_coin, and returns two of a contracts item. For example, mycelium, a water
     * bucket and one coin give 2 spore blossoms. The leaves and vines_moss groups get both a sell
     * pick and a buy pick, the buy side using short inline lists.
     */
    private static TradeProfileBuilder groveNurseryProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(CurrencyStockTiers.PETTY)
                .sellPick(NURSERY_CONTRACTS, 2, new String[]{"minecraft:spore_blossom", "minecraft:pitcher_plant"})
                .sellPick(NURSERY_SIGNATURE, 7, NURSERY_SIGNATURE_ITEMS)
                .sellPick(NURSERY_SAPLINGS, 9, NURSERY_SAPLING_ITEMS)
                .sellPick(NURSERY_LEAVES, 10, NURSERY_LEAF_ITEMS)
                .sellPick(NURSERY_FLOWERS, 11, NURSERY_FLOWER_ITEMS)
                .sellPick(NURSERY_MUSHROOMS_BERRIES, 5, NURSERY_MUSHROOM_BERRY_ITEMS)
                .sellPick(NURSERY_VINES_MOSS, 7, NURSERY_VINES_MOSS_ITEMS)
                .sellPick(NURSERY_RARE_PLANTS, 3, NURSERY_RARE_PLANT_ITEMS)
                .buyPick(NURSERY_GROWTH_INPUTS, 7, NURSERY_GROWTH_INPUT_ITEMS)
                .buyPick(NURSERY_TOOL_INPUTS, 8, NURSERY_TOOL_INPUT_ITEMS)
                .buyPick(NURSERY_ECOLOGY_INPUTS, 9, NURSERY_ECOLOGY_INPUT_ITEMS)
                .buyPick(NURSERY_LEAVES, 2, new String[]{"minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:azalea_leaves"})
                .buyPick(NURSERY_VINES_MOSS, 2, new String[]{"minecraft:moss_block", "minecraft:vine", "minecraft:hanging_roots"})
                .addFixedTrade(ContentRefs.inputs(
                        ContentRefs.in("minecraft:mycelium", 1),
                        ContentRefs.in("minecraft:water_bucket", 1),
                        ContentRefs.in("ruralroutes:iron_coin", 1)),
                        ContentRefs.outputs(ContentRefs.out("minecraft:spore_blossom", 2)))
                .addFixedTrade(ContentRefs.inputs(
                        ContentRefs.in("minecraft:bone_block", 1),
                        ContentRefs.in("minecraft:composter", 1),
                        ContentRefs.in("ruralroutes:iron_coin", 1)),
                        ContentRefs.outputs(ContentRefs.out("minecraft:pitcher_plant", 2)));
    }
}
