/*
 * Declares snowy-plains trade content for three themes: an ice depot, a wayhouse and a frontier
 * curio dealer. Each theme has a root id, and its category keys are that id plus a slash suffix.
 * Those keys name item lists in the trade profiles, stock targets and price modifiers in the
 * themes, and sources for market rules. The three public define methods pass finished builders or
 * rule calls to the caller. They read only static constants, so they can run in any order, and
 * each theme names its profile through the same root constant that names the profile.
 */
package github.mczme.ruralroutes.data.content.snowy;

import github.mczme.ruralroutes.core.rumor.RumorFamily;
import github.mczme.ruralroutes.data.builder.CurrencyStockConfig;
import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.content.ContentRefs;
import github.mczme.ruralroutes.data.content.CurrencyStockTiers;
import github.mczme.ruralroutes.data.content.MarketRuleRegistrar;

import java.util.function.Consumer;

/**
 * Holds only static constants and factories. Each theme has two private factories, one returning a
 * ThemeBuilder and one a TradeProfileBuilder. Each takes the theme id as an argument but reads its
 * own family of constants directly, so passing any id other than the matching root would mix keys
 * from one theme into another.
 */
public final class SnowyContent {
    /**
     * Root id of the ice depot. Every ICE_* key below appends a suffix to it: ICE_SIGNATURE
     * becomes "snowy_ice_depot/signature". Changing this string therefore renames every depot key,
     * every depot market rule id and the depot's profile reference together.
     */
    private static final String ICE_DEPOT = "snowy_ice_depot";
    /**
     * Category keys carry no namespace. The item ids handed to the same stockTarget and
     * priceModifier calls start with "minecraft:" or "ruralroutes:", which keeps the two kinds of
     * argument apart.
     */
    private static final String ICE_SIGNATURE = ICE_DEPOT + "/signature";
    private static final String ICE_SNOW_STAPLES = ICE_DEPOT + "/snow_staples";
    private static final String ICE_ICE_STAPLES = ICE_DEPOT + "/ice_staples";
    private static final String ICE_RARE_ICE = ICE_DEPOT + "/rare_ice";
    private static final String ICE_COLD_NATURAL = ICE_DEPOT + "/cold_natural";
    private static final String ICE_FUEL_INPUTS = ICE_DEPOT + "/fuel_inputs";
    private static final String ICE_TOOL_INPUTS = ICE_DEPOT + "/tool_inputs";
    private static final String ICE_PROVISION_INPUTS = ICE_DEPOT + "/provision_inputs";
    private static final String ICE_WOOD_INPUTS = ICE_DEPOT + "/wood_inputs";
    private static final String ICE_CONTAINER_INPUTS = ICE_DEPOT + "/container_inputs";
    /**
     * Has no item array of its own. Its two items are written inline in iceDepotProfile: blue_ice
     * and powder_snow_bucket, which are exactly the outputs of the depot's two fixed trades.
     */
    private static final String ICE_CONTRACTS = ICE_DEPOT + "/contracts";

    /**
     * Root id of the wayhouse. The WAYHOUSE_* keys follow the same root-plus-suffix scheme, e.g.
     * "snowy_wayhouse/contracts".
     */
    private static final String WAYHOUSE = "snowy_wayhouse";
    private static final String WAYHOUSE_SIGNATURE = WAYHOUSE + "/signature";
    private static final String WAYHOUSE_TRAVEL_SUPPLIES = WAYHOUSE + "/travel_supplies";
    private static final String WAYHOUSE_CONTAINERS = WAYHOUSE + "/containers";
    private static final String WAYHOUSE_LIGHTING = WAYHOUSE + "/lighting";
    private static final String WAYHOUSE_REST_GEAR = WAYHOUSE + "/rest_gear";
    private static final String WAYHOUSE_ROUTE_GOODS = WAYHOUSE + "/route_goods";
    private static final String WAYHOUSE_LIMITED_RATIONS = WAYHOUSE + "/limited_rations";
    private static final String WAYHOUSE_FOOD_INPUTS = WAYHOUSE + "/food_inputs";
    private static final String WAYHOUSE_WOOD_INPUTS = WAYHOUSE + "/wood_inputs";
    private static final String WAYHOUSE_FUEL_INPUTS = WAYHOUSE + "/fuel_inputs";
    private static final String WAYHOUSE_TOOL_INPUTS = WAYHOUSE + "/tool_inputs";
    private static final String WAYHOUSE_CLOTH_INPUTS = WAYHOUSE + "/cloth_inputs";
    private static final String WAYHOUSE_ROUTE_INPUTS = WAYHOUSE + "/route_inputs";
    private static final String WAYHOUSE_CONTRACTS = WAYHOUSE + "/contracts";

    /**
     * Root id of the frontier curio dealer. It prefixes the FRONTIER_* keys, its market rule ids
     * and its profile reference.
     */
    private static final String FRONTIER_CURIOS = "snowy_frontier_curios";
    private static final String FRONTIER_SIGNATURE = FRONTIER_CURIOS + "/signature";
    private static final String FRONTIER_LIGHT_CURIOS = FRONTIER_CURIOS + "/light_curios";
    private static final String FRONTIER_OCEAN_IMPORTS = FRONTIER_CURIOS + "/ocean_imports";
    private static final String FRONTIER_NETHER_IMPORTS = FRONTIER_CURIOS + "/nether_imports";
    private static final String FRONTIER_END_IMPORTS = FRONTIER_CURIOS + "/end_imports";
    private static final String FRONTIER_TERMINAL_IMPORTS = FRONTIER_CURIOS + "/terminal_imports";
    private static final String FRONTIER_ROUTE_PRIZES = FRONTIER_CURIOS + "/route_prizes";
    private static final String FRONTIER_CURRENCY_INPUTS = FRONTIER_CURIOS + "/currency_inputs";
    private static final String FRONTIER_RARE_MATERIAL_INPUTS = FRONTIER_CURIOS + "/rare_material_inputs";
    private static final String FRONTIER_AUCTION_INPUTS = FRONTIER_CURIOS + "/auction_inputs";
    private static final String FRONTIER_CONTRACTS = FRONTIER_CURIOS + "/contracts";

    /**
     * Union of the snow staple, ice staple and rare ice arrays below, in the same order: 4 + 2 + 1
     * = 7 ids. Its sellPick also passes 7. The arrays are separate literals, so an item added to a
     * staple array does not reach this one unless it is added here too.
     */
    private static final String[] ICE_SIGNATURE_ITEMS = {
            "minecraft:snowball",
            "minecraft:snow",
            "minecraft:snow_block",
            "minecraft:ice",
            "minecraft:packed_ice",
            "minecraft:powder_snow_bucket",
            "minecraft:blue_ice"
    };
    /**
     * Snow-based sell goods. Each of these ids also gets its own stockTarget and priceModifier
     * line in iceDepotTheme, on top of the category entry.
     */
    private static final String[] ICE_SNOW_STAPLE_ITEMS = {
            "minecraft:snowball",
            "minecraft:snow",
            "minecraft:snow_block",
            "minecraft:powder_snow_bucket"
    };
    private static final String[] ICE_ICE_STAPLE_ITEMS = {
            "minecraft:ice",
            "minecraft:packed_ice"
    };
    /**
     * Single-item category. blue_ice is also the output of the depot's first fixed trade and one
     * of the two contract items.
     */
    private static final String[] ICE_RARE_ICE_ITEMS = {"minecraft:blue_ice"};
    private static final String[] ICE_COLD_NATURAL_ITEMS = {
            "minecraft:calcite",
            "minecraft:dripstone_block"
    };
    /**
     * Same three ids as WAYHOUSE_FUEL_INPUT_ITEMS, but held in a separate array, so editing one
     * list leaves the other unchanged.
     */
    private static final String[] ICE_FUEL_INPUT_ITEMS = {
            "minecraft:charcoal",
            "minecraft:coal",
            "minecraft:coal_block"
    };
    private static final String[] ICE_TOOL_INPUT_ITEMS = {
            "minecraft:wooden_pickaxe",
            "minecraft:wooden_shovel",
            "minecraft:stone_pickaxe",
            "minecraft:stone_shovel",
            "minecraft:iron_pickaxe",
            "minecraft:iron_shovel"
    };
    /**
     * The depot's market rule thaw_watch uses this category as its source, so these five foods are
     * what that rule's ref points at.
     */
    private static final String[] ICE_PROVISION_INPUT_ITEMS = {
            "minecraft:bread",
            "minecraft:baked_potato",
            "minecraft:apple",
            "minecraft:cookie",
            "minecraft:pumpkin_pie"
    };
    /**
     * Unlike the wayhouse wood list, this one ends with torch and campfire. iceDepotTheme prices
     * those two with the wood factors 1.28/1.18 rather than with a separate category.
     */
    private static final String[] ICE_WOOD_INPUT_ITEMS = {
            "minecraft:oak_log",
            "minecraft:spruce_log",
            "minecraft:birch_log",
            "minecraft:acacia_log",
            "minecraft:oak_planks",
            "minecraft:spruce_planks",
            "minecraft:birch_planks",
            "minecraft:acacia_planks",
            "minecraft:stick",
            "minecraft:torch",
            "minecraft:campfire"
    };
    /**
     * bucket appears here as a bought input and is also an input of the depot's powder snow fixed
     * trade.
     */
    private static final String[] ICE_CONTAINER_INPUT_ITEMS = {
            "minecraft:glass_bottle",
            "minecraft:bucket",
            "minecraft:water_bucket"
    };
    /**
     * Draws from lighting, rest gear, containers and route goods, but it is not a full union of
     * them. There are 9 ids and no bowl, glass_bottle, paper, clock or leather armour, while its
     * sellPick passes 8.
     */
    private static final String[] WAYHOUSE_SIGNATURE_ITEMS = {
            "minecraft:torch",
            "minecraft:campfire",
            "minecraft:lantern",
            "minecraft:white_bed",
            "minecraft:barrel",
            "minecraft:chest",
            "minecraft:bucket",
            "minecraft:map",
            "minecraft:compass"
    };
    /**
     * Shares torch, campfire and lantern with the lighting list and bucket, bowl and glass_bottle
     * with the container list. The same item can therefore be reached through more than one sell
     * category.
     */
    private static final String[] WAYHOUSE_TRAVEL_SUPPLY_ITEMS = {
            "minecraft:torch",
            "minecraft:campfire",
            "minecraft:lantern",
            "minecraft:bucket",
            "minecraft:bowl",
            "minecraft:glass_bottle"
    };
    /**
     * chest and barrel here also appear in WAYHOUSE_ROUTE_INPUT_ITEMS, so the wayhouse both offers
     * and takes them. wayhouseTheme gives both nonzero values in all four stockTarget slots.
     */
    private static final String[] WAYHOUSE_CONTAINER_ITEMS = {
            "minecraft:chest",
            "minecraft:barrel",
            "minecraft:bucket",
            "minecraft:bowl",
            "minecraft:glass_bottle"
    };
    private static final String[] WAYHOUSE_LIGHTING_ITEMS = {
            "minecraft:torch",
            "minecraft:lantern",
            "minecraft:campfire"
    };
    /**
     * All three ids also sit in WAYHOUSE_CLOTH_INPUT_ITEMS, so rest gear is both sold and bought.
     */
    private static final String[] WAYHOUSE_REST_GEAR_ITEMS = {
            "minecraft:white_bed",
            "minecraft:leather_boots",
            "minecraft:leather_chestplate"
    };
    /**
     * Source items for the wayhouse fixed trades: paper and compass are inputs, and map and clock
     * are outputs.
     */
    private static final String[] WAYHOUSE_ROUTE_GOODS_ITEMS = {
            "minecraft:paper",
            "minecraft:map",
            "minecraft:compass",
            "minecraft:clock"
    };
    /**
     * Subset of WAYHOUSE_FOOD_INPUT_ITEMS: the first four foods of that list. This is why bread
     * and baked_potato get nonzero values on both sides in wayhouseTheme (1, 4, 24, 56).
     */
    private static final String[] WAYHOUSE_LIMITED_RATION_ITEMS = {
            "minecraft:bread",
            "minecraft:baked_potato",
            "minecraft:apple",
            "minecraft:cookie"
    };
    /**
     * 13 ids, the largest wayhouse input list, and the source of the rations_low market rule. Its
     * buyPick passes 7.
     */
    private static final String[] WAYHOUSE_FOOD_INPUT_ITEMS = {
            "minecraft:bread",
            "minecraft:baked_potato",
            "minecraft:apple",
            "minecraft:cookie",
            "minecraft:pumpkin_pie",
            "minecraft:hay_block",
            "minecraft:cooked_rabbit",
            "minecraft:cooked_chicken",
            "minecraft:cooked_mutton",
            "minecraft:cooked_beef",
            "minecraft:cooked_porkchop",
            "minecraft:cooked_cod",
            "minecraft:cooked_salmon"
    };
    /**
     * Same logs and planks as the depot's wood list but without torch and campfire. It is the
     * wayhouse's only wood category.
     */
    private static final String[] WAYHOUSE_WOOD_INPUT_ITEMS = {
            "minecraft:oak_log",
            "minecraft:spruce_log",
            "minecraft:birch_log",
            "minecraft:acacia_log",
            "minecraft:oak_planks",
            "minecraft:spruce_planks",
            "minecraft:birch_planks",
            "minecraft:acacia_planks",
            "minecraft:stick"
    };
    private static final String[] WAYHOUSE_FUEL_INPUT_ITEMS = {
            "minecraft:charcoal",
            "minecraft:coal",
            "minecraft:coal_block"
    };
    /**
     * 10 ids, adding axes and shears to the depot's pickaxes and shovels. Its buyPick passes 5.
     */
    private static final String[] WAYHOUSE_TOOL_INPUT_ITEMS = {
            "minecraft:wooden_axe",
            "minecraft:wooden_pickaxe",
            "minecraft:wooden_shovel",
            "minecraft:stone_axe",
            "minecraft:stone_pickaxe",
            "minecraft:stone_shovel",
            "minecraft:iron_axe",
            "minecraft:iron_pickaxe",
            "minecraft:iron_shovel",
            "minecraft:shears"
    };
    /**
     * white_bed and the two leather pieces repeat the rest gear sell list, so one item can be
     * matched by a sell key and a buy key in the same theme.
     */
    private static final String[] WAYHOUSE_CLOTH_INPUT_ITEMS = {
            "minecraft:white_wool",
            "minecraft:white_carpet",
            "minecraft:white_bed",
            "minecraft:leather",
            "minecraft:string",
            "minecraft:leather_boots",
            "minecraft:leather_chestplate"
    };
    /**
     * Overlaps route goods (paper, map, compass, clock), lighting (torch, lantern, campfire) and
     * containers (barrel, chest). Every id here is also something the wayhouse sells.
     */
    private static final String[] WAYHOUSE_ROUTE_INPUT_ITEMS = {
            "minecraft:paper",
            "minecraft:map",
            "minecraft:compass",
            "minecraft:clock",
            "minecraft:torch",
            "minecraft:lantern",
            "minecraft:campfire",
            "minecraft:barrel",
            "minecraft:chest"
    };
    /**
     * 10 ids. compass and clock appear here but not in FRONTIER_LIGHT_CURIO_ITEMS, while the pots
     * and sherds there are absent here.
     */
    private static final String[] FRONTIER_SIGNATURE_ITEMS = {
            "minecraft:map",
            "minecraft:compass",
            "minecraft:clock",
            "minecraft:book",
            "minecraft:writable_book",
            "minecraft:name_tag",
            "minecraft:painting",
            "minecraft:item_frame",
            "minecraft:flower_banner_pattern",
            "minecraft:globe_banner_pattern"
    };
    /**
     * 16 ids, the source of the curio_arrival rule; its sellPick passes 9. The sherds and banner
     * patterns also appear in FRONTIER_AUCTION_INPUT_ITEMS, so the dealer both sells and buys
     * them.
     */
    private static final String[] FRONTIER_LIGHT_CURIO_ITEMS = {
            "minecraft:map",
            "minecraft:book",
            "minecraft:writable_book",
            "minecraft:name_tag",
            "minecraft:painting",
            "minecraft:item_frame",
            "minecraft:flower_pot",
            "minecraft:decorated_pot",
            "minecraft:angler_pottery_sherd",
            "minecraft:explorer_pottery_sherd",
            "minecraft:prize_pottery_sherd",
            "minecraft:sheaf_pottery_sherd",
            "minecraft:flower_banner_pattern",
            "minecraft:globe_banner_pattern",
            "minecraft:flow_banner_pattern",
            "minecraft:guster_banner_pattern"
    };
    /**
     * All three ids are repeated in FRONTIER_RARE_MATERIAL_INPUT_ITEMS, so ocean goods are both
     * offered and taken.
     */
    private static final String[] FRONTIER_OCEAN_IMPORT_ITEMS = {
            "minecraft:prismarine_shard",
            "minecraft:prismarine_crystals",
            "minecraft:nautilus_shell"
    };
    /**
     * quartz and nether_wart are repeated in the rare material buy list. blackstone, soul_sand and
     * soul_soil are only on the sell side.
     */
    private static final String[] FRONTIER_NETHER_IMPORT_ITEMS = {
            "minecraft:quartz",
            "minecraft:blackstone",
            "minecraft:soul_sand",
            "minecraft:soul_soil",
            "minecraft:nether_wart"
    };
    private static final String[] FRONTIER_END_IMPORT_ITEMS = {
            "minecraft:chorus_fruit",
            "minecraft:end_stone"
    };
    /**
     * Same two ids as the frontier contract pool and the frontier fixed trade outputs.
     * frontierCuriosTheme gives the category and both items stock targets of 0, 1, 0, 0 and price
     * pairs of 1.70/0.60.
     */
    private static final String[] FRONTIER_TERMINAL_IMPORT_ITEMS = {
            "minecraft:ender_pearl",
            "minecraft:blaze_rod"
    };
    /**
     * Overlaps other content: packed_ice and blue_ice are ice depot goods. blue_ice and
     * diamond_pickaxe are also the non-coin inputs of the two frontier fixed trades.
     */
    private static final String[] FRONTIER_ROUTE_PRIZE_INPUT_ITEMS = {
            "minecraft:packed_ice",
            "minecraft:blue_ice",
            "minecraft:golden_apple",
            "minecraft:anvil",
            "minecraft:diamond_pickaxe",
            "minecraft:diamond_axe"
    };
    /**
     * The mod's own two coins, listed as goods the dealer takes. Their category is priced at
     * 1.00/1.00, the only pair in this file with both factors equal to 1.
     */
    private static final String[] FRONTIER_CURRENCY_INPUT_ITEMS = {
            "ruralroutes:gold_coin",
            "ruralroutes:iron_coin"
    };
    /**
     * Apart from diamond, every id repeats one of the import sell lists: ocean (three ids), nether
     * (quartz, nether_wart) or end (chorus_fruit).
     */
    private static final String[] FRONTIER_RARE_MATERIAL_INPUT_ITEMS = {
            "minecraft:diamond",
            "minecraft:prismarine_shard",
            "minecraft:prismarine_crystals",
            "minecraft:nautilus_shell",
            "minecraft:quartz",
            "minecraft:nether_wart",
            "minecraft:chorus_fruit"
    };
    /**
     * 16 ids, the source of the frontier_auction market rule. Its buyPick passes 13.
     */
    private static final String[] FRONTIER_AUCTION_INPUT_ITEMS = {
            "minecraft:white_glazed_terracotta",
            "minecraft:orange_glazed_terracotta",
            "minecraft:light_blue_glazed_terracotta",
            "minecraft:blue_glazed_terracotta",
            "minecraft:purple_glazed_terracotta",
            "minecraft:decorated_pot",
            "minecraft:angler_pottery_sherd",
            "minecraft:explorer_pottery_sherd",
            "minecraft:prize_pottery_sherd",
            "minecraft:sheaf_pottery_sherd",
            "minecraft:flower_banner_pattern",
            "minecraft:globe_banner_pattern",
            "minecraft:flow_banner_pattern",
            "minecraft:guster_banner_pattern",
            "minecraft:name_tag",
            "minecraft:saddle"
    };
    /**
     * The ice depot and the wayhouse both use the CARAVAN tier. The frontier dealer alone uses
     * WORKSHOP, so changing a tier affects either two themes or one.
     */
    private static final CurrencyStockConfig ICE_CURRENCY = CurrencyStockTiers.CARAVAN;
    private static final CurrencyStockConfig WAYHOUSE_CURRENCY = CurrencyStockTiers.CARAVAN;
    private static final CurrencyStockConfig FRONTIER_CURRENCY = CurrencyStockTiers.WORKSHOP;

    /**
     * Private and empty so the class cannot be instantiated; all entry points are static.
     */
    private SnowyContent() {
    }

    /**
     * Builds each theme and links it to a profile id of the form "ruralroutes:" + root, e.g.
     * "ruralroutes:snowy_ice_depot". It then gives the builder to the consumer, which receives
     * three builders in the order ice depot, wayhouse, frontier curios.
     */
    public static void defineThemes(Consumer<ThemeBuilder> themes) {
        // The theme and its profile link come from the same constant. A renamed root thus keeps
        // the theme pointing at the profile that defineTradeProfiles creates under that root.
        themes.accept(iceDepotTheme(ICE_DEPOT)
                .tradeProfile("ruralroutes:" + ICE_DEPOT));
        themes.accept(wayhouseTheme(WAYHOUSE)
                .tradeProfile("ruralroutes:" + WAYHOUSE));
        themes.accept(frontierCuriosTheme(FRONTIER_CURIOS)
                .tradeProfile("ruralroutes:" + FRONTIER_CURIOS));
    }

    /**
     * Emits the three profiles in the same order as defineThemes. ContentRefs.profile receives the
     * bare root here, while the themes refer to the "ruralroutes:"-prefixed form.
     */
    public static void defineTradeProfiles(Consumer<TradeProfileBuilder> profiles) {
        profiles.accept(iceDepotProfile(ICE_DEPOT));
        profiles.accept(wayhouseProfile(WAYHOUSE));
        profiles.accept(frontierCuriosProfile(FRONTIER_CURIOS));
    }

    /**
     * Registers nine market rules, three per theme. Each id has the form "theme/<root>/<name>",
     * and the source is ContentRefs.sourceRef of one category key, followed by three floats, an
     * integer, a rumor family, a rumor target and the owning theme root. Eight rules follow a sign
     * pattern: SHORTAGE and DEMAND rules have positive first and third floats and a negative
     * second, while RELEASE rules have a negative first and third and a positive second.
     */
    public static void defineMarketRules(MarketRuleRegistrar rules) {
        // Resolves to the id "theme/snowy_ice_depot/cold_storage_release". It targets
        // ICE_ICE_STAPLES, a sell category, and follows the RELEASE sign pattern (-0.18, 0.42,
        // -0.10).
        rules.themeRule("theme/" + ICE_DEPOT + "/cold_storage_release",
                ContentRefs.sourceRef(ICE_ICE_STAPLES),
                -0.18F, 0.42F, -0.10F,
                34, RumorFamily.RELEASE,
                MarketRuleRegistrar.rumorTarget("ice_snow"),
                ICE_DEPOT);
        // A SHORTAGE rule on a buy category, with the highest third float of the depot rules
        // (0.42). Its rumor target "fuel" is shared with the wayhouse rule snowline_blocked.
        rules.themeRule("theme/" + ICE_DEPOT + "/fuel_shortage",
                ContentRefs.sourceRef(ICE_FUEL_INPUTS),
                0.22F, -0.08F, 0.42F,
                36, RumorFamily.SHORTAGE,
                MarketRuleRegistrar.rumorTarget("fuel"),
                ICE_DEPOT);
        // Sources the provision inputs but files under DEMAND. Its "food" target is shared with
        // the wayhouse rule rations_low.
        rules.themeRule("theme/" + ICE_DEPOT + "/thaw_watch",
                ContentRefs.sourceRef(ICE_PROVISION_INPUTS),
                0.18F, -0.10F, 0.34F,
                32, RumorFamily.DEMAND,
                MarketRuleRegistrar.rumorTarget("food"),
                ICE_DEPOT);
        // The wayhouse food rule. At 38 it has the largest integer of the nine rules.
        rules.themeRule("theme/" + WAYHOUSE + "/rations_low",
                ContentRefs.sourceRef(WAYHOUSE_FOOD_INPUTS),
                0.20F, -0.10F, 0.40F,
                38, RumorFamily.SHORTAGE,
                MarketRuleRegistrar.rumorTarget("food"),
                WAYHOUSE);
        // Sources WAYHOUSE_FUEL_INPUTS as a DEMAND rule. The depot's fuel rule uses SHORTAGE on an
        // equivalent item list, so the two fuel rules differ in family as well as numbers.
        rules.themeRule("theme/" + WAYHOUSE + "/snowline_blocked",
                ContentRefs.sourceRef(WAYHOUSE_FUEL_INPUTS),
                0.22F, -0.12F, 0.38F,
                34, RumorFamily.DEMAND,
                MarketRuleRegistrar.rumorTarget("fuel"),
                WAYHOUSE);
        // The wayhouse's only RELEASE rule, on travel supplies, with rumor target "route_goods".
        rules.themeRule("theme/" + WAYHOUSE + "/supply_arrival",
                ContentRefs.sourceRef(WAYHOUSE_TRAVEL_SUPPLIES),
                -0.12F, 0.32F, -0.08F,
                32, RumorFamily.RELEASE,
                MarketRuleRegistrar.rumorTarget("route_goods"),
                WAYHOUSE);
        // Uses the same second float (0.32) and integer (32 vs 28 aside) pattern as the wayhouse
        // release. It shares the "precious" target with frontier_auction, which follows it.
        rules.themeRule("theme/" + FRONTIER_CURIOS + "/curio_arrival",
                ContentRefs.sourceRef(FRONTIER_LIGHT_CURIOS),
                -0.10F, 0.32F, -0.06F,
                28, RumorFamily.RELEASE,
                MarketRuleRegistrar.rumorTarget("precious"),
                FRONTIER_CURIOS);
        // A DEMAND rule on the auction buy list. Its integer, 24, is the lowest among the eight
        // rules that follow the sign pattern.
        rules.themeRule("theme/" + FRONTIER_CURIOS + "/frontier_auction",
                ContentRefs.sourceRef(FRONTIER_AUCTION_INPUTS),
                0.24F, -0.08F, 0.38F,
                24, RumorFamily.DEMAND,
                MarketRuleRegistrar.rumorTarget("precious"),
                FRONTIER_CURIOS);
        // The one exception to the sign pattern: a RELEASE rule whose first float is positive
        // (0.08, 0.18, -0.04). Its integer is 6, against 24 to 38 for every other rule.
        rules.themeRule("theme/" + FRONTIER_CURIOS + "/terminal_import",
                ContentRefs.sourceRef(FRONTIER_TERMINAL_IMPORTS),
                0.08F, 0.18F, -0.04F,
                6, RumorFamily.RELEASE,
                MarketRuleRegistrar.rumorTarget("end_goods"),
                FRONTIER_CURIOS);
    }

    /**
     * Configures the depot in three blocks: biome and stock(3, 8), then stockTarget entries, then
     * priceModifier entries, each block listing category keys before item ids. Sell categories
     * have a nonzero first pair and a last pair of at most 4, with price factors below 1; for
     * example, the snow staples are 24, 72, 0, 4 and 0.70/0.52. Input categories invert this, as
     * fuel shows with 0, 1, 20, 44 and 1.36/1.26. In every price pair here the first factor is at
     * least the second. Some item entries differ from their category: packed_ice is priced
     * 0.84/0.60 against the ice staples' 0.78/0.56.
     */
    private static ThemeBuilder iceDepotTheme(String id) {
        return ContentRefs.theme(id)
                .biome("minecraft:snowy_plains")
                .stock(3, 8)
                .stockTarget(ICE_SIGNATURE, 5, 12, 0, 2)
                .stockTarget(ICE_SNOW_STAPLES, 24, 72, 0, 4)
                .stockTarget(ICE_ICE_STAPLES, 6, 20, 0, 4)
                .stockTarget(ICE_RARE_ICE, 1, 2, 0, 1)
                .stockTarget(ICE_COLD_NATURAL, 2, 8, 0, 2)
                .stockTarget(ICE_FUEL_INPUTS, 0, 1, 20, 44)
                .stockTarget(ICE_TOOL_INPUTS, 0, 1, 8, 18)
                .stockTarget(ICE_PROVISION_INPUTS, 0, 2, 16, 36)
                .stockTarget(ICE_WOOD_INPUTS, 0, 1, 12, 28)
                .stockTarget(ICE_CONTAINER_INPUTS, 0, 1, 6, 16)
                .stockTarget(ICE_CONTRACTS, 2, 2, 0, 0)
                .stockTarget("minecraft:snowball", 48, 128, 0, 4)
                .stockTarget("minecraft:snow", 32, 96, 0, 4)
                .stockTarget("minecraft:snow_block", 20, 56, 0, 3)
                .stockTarget("minecraft:ice", 8, 24, 0, 3)
                .stockTarget("minecraft:packed_ice", 2, 8, 0, 2)
                .stockTarget("minecraft:blue_ice", 1, 2, 0, 1)
                .stockTarget("minecraft:powder_snow_bucket", 1, 4, 0, 1)
                .stockTarget("minecraft:charcoal", 0, 1, 24, 48)
                .stockTarget("minecraft:coal", 0, 1, 24, 48)
                .stockTarget("minecraft:coal_block", 0, 1, 3, 8)
                .stockTarget("minecraft:bread", 0, 1, 16, 36)
                .stockTarget("minecraft:baked_potato", 0, 1, 16, 36)
                .stockTarget("minecraft:oak_log", 0, 1, 10, 24)
                .stockTarget("minecraft:spruce_log", 0, 1, 10, 24)
                .priceModifier(ContentRefs.sourceRef(ICE_SIGNATURE), 0.82F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(ICE_SNOW_STAPLES), 0.70F, 0.52F)
                .priceModifier(ContentRefs.sourceRef(ICE_ICE_STAPLES), 0.78F, 0.56F)
                .priceModifier(ContentRefs.sourceRef(ICE_RARE_ICE), 0.96F, 0.68F)
                .priceModifier(ContentRefs.sourceRef(ICE_COLD_NATURAL), 0.88F, 0.62F)
                .priceModifier(ContentRefs.sourceRef(ICE_FUEL_INPUTS), 1.36F, 1.26F)
                .priceModifier(ContentRefs.sourceRef(ICE_TOOL_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(ICE_PROVISION_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(ICE_WOOD_INPUTS), 1.28F, 1.18F)
                .priceModifier(ContentRefs.sourceRef(ICE_CONTAINER_INPUTS), 1.16F, 1.06F)
                .priceModifier(ContentRefs.sourceRef(ICE_CONTRACTS), 1.10F, 0.72F)
                .priceModifier("minecraft:snowball", 0.70F, 0.52F)
                .priceModifier("minecraft:snow", 0.70F, 0.52F)
                .priceModifier("minecraft:snow_block", 0.72F, 0.52F)
                .priceModifier("minecraft:ice", 0.78F, 0.56F)
                .priceModifier("minecraft:packed_ice", 0.84F, 0.60F)
                .priceModifier("minecraft:blue_ice", 0.96F, 0.68F)
                .priceModifier("minecraft:powder_snow_bucket", 0.88F, 0.62F)
                .priceModifier("minecraft:charcoal", 1.36F, 1.26F)
                .priceModifier("minecraft:coal", 1.36F, 1.26F)
                .priceModifier("minecraft:coal_block", 1.36F, 1.26F)
                .priceModifier("minecraft:wooden_pickaxe", 1.24F, 1.14F)
                .priceModifier("minecraft:stone_pickaxe", 1.24F, 1.14F)
                .priceModifier("minecraft:iron_pickaxe", 1.24F, 1.14F)
                .priceModifier("minecraft:bread", 1.24F, 1.14F)
                .priceModifier("minecraft:baked_potato", 1.24F, 1.14F)
                .priceModifier("minecraft:apple", 1.24F, 1.14F)
                .priceModifier("minecraft:oak_log", 1.28F, 1.18F)
                .priceModifier("minecraft:spruce_log", 1.28F, 1.18F)
                .priceModifier("minecraft:torch", 1.28F, 1.18F)
                .priceModifier("minecraft:campfire", 1.28F, 1.18F)
                .priceModifier("minecraft:glass_bottle", 1.16F, 1.06F)
                .priceModifier("minecraft:bucket", 1.16F, 1.06F);
    }

    /**
     * Registers the contract pool, five more sell categories, five buy categories and two fixed
     * trades. The first trade turns 2 packed_ice plus 2 iron coins into 2 blue_ice. The second
     * takes 4 snow blocks, 3 buckets and 2 iron coins for 3 powder snow buckets, one empty bucket
     * per filled bucket out. Both outputs are the two contract items.
     */
    private static TradeProfileBuilder iceDepotProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(ICE_CURRENCY)
                .sellPick(ICE_CONTRACTS, 2, new String[]{"minecraft:blue_ice", "minecraft:powder_snow_bucket"})
                .sellPick(ICE_SIGNATURE, 7, ICE_SIGNATURE_ITEMS)
                .sellPick(ICE_SNOW_STAPLES, 4, ICE_SNOW_STAPLE_ITEMS)
                .sellPick(ICE_ICE_STAPLES, 2, ICE_ICE_STAPLE_ITEMS)
                .sellPick(ICE_RARE_ICE, 1, ICE_RARE_ICE_ITEMS)
                .sellPick(ICE_COLD_NATURAL, 2, ICE_COLD_NATURAL_ITEMS)
                .buyPick(ICE_FUEL_INPUTS, 4, ICE_FUEL_INPUT_ITEMS)
                .buyPick(ICE_TOOL_INPUTS, 5, ICE_TOOL_INPUT_ITEMS)
                .buyPick(ICE_PROVISION_INPUTS, 5, ICE_PROVISION_INPUT_ITEMS)
                .buyPick(ICE_WOOD_INPUTS, 7, ICE_WOOD_INPUT_ITEMS)
                .buyPick(ICE_CONTAINER_INPUTS, 3, ICE_CONTAINER_INPUT_ITEMS)
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:packed_ice", 2),
                                ContentRefs.in("ruralroutes:iron_coin", 2)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:blue_ice", 2)
                        )
                )
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:snow_block", 4),
                                ContentRefs.in("minecraft:bucket", 3),
                                ContentRefs.in("ruralroutes:iron_coin", 2)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:powder_snow_bucket", 3)
                        )
                );
    }

    /**
     * Same layout and stock(3, 8) as the depot, but priceModifier is set only per category, with
     * no item-level entries. Lighting is the only sell category with a nonzero third stock value
     * (6, 18, 2, 8). Items sold and also bought here, such as torch, white_bed, barrel, chest and
     * bread, get nonzero values in both stock pairs. Every price pair keeps the first factor above
     * the second, with input categories from 1.14/1.04 up to fuel at 1.34/1.24.
     */
    private static ThemeBuilder wayhouseTheme(String id) {
        return ContentRefs.theme(id)
                .biome("minecraft:snowy_plains")
                .stock(3, 8)
                .stockTarget(WAYHOUSE_SIGNATURE, 3, 8, 0, 2)
                .stockTarget(WAYHOUSE_TRAVEL_SUPPLIES, 4, 12, 0, 4)
                .stockTarget(WAYHOUSE_CONTAINERS, 4, 14, 0, 6)
                .stockTarget(WAYHOUSE_LIGHTING, 6, 18, 2, 8)
                .stockTarget(WAYHOUSE_REST_GEAR, 1, 4, 0, 4)
                .stockTarget(WAYHOUSE_ROUTE_GOODS, 1, 4, 0, 3)
                .stockTarget(WAYHOUSE_LIMITED_RATIONS, 2, 6, 0, 2)
                .stockTarget(WAYHOUSE_FOOD_INPUTS, 0, 2, 24, 56)
                .stockTarget(WAYHOUSE_WOOD_INPUTS, 0, 1, 18, 42)
                .stockTarget(WAYHOUSE_FUEL_INPUTS, 0, 1, 20, 48)
                .stockTarget(WAYHOUSE_TOOL_INPUTS, 0, 1, 8, 20)
                .stockTarget(WAYHOUSE_CLOTH_INPUTS, 0, 1, 12, 32)
                .stockTarget(WAYHOUSE_ROUTE_INPUTS, 0, 1, 6, 18)
                .stockTarget(WAYHOUSE_CONTRACTS, 2, 2, 0, 0)
                .stockTarget("minecraft:torch", 8, 24, 4, 12)
                .stockTarget("minecraft:campfire", 2, 8, 2, 8)
                .stockTarget("minecraft:lantern", 2, 6, 2, 8)
                .stockTarget("minecraft:white_bed", 1, 4, 4, 12)
                .stockTarget("minecraft:barrel", 3, 10, 2, 8)
                .stockTarget("minecraft:chest", 3, 10, 2, 8)
                .stockTarget("minecraft:map", 1, 3, 0, 3)
                .stockTarget("minecraft:compass", 1, 3, 0, 3)
                .stockTarget("minecraft:bread", 1, 4, 24, 56)
                .stockTarget("minecraft:baked_potato", 1, 4, 24, 56)
                .stockTarget("minecraft:charcoal", 0, 1, 24, 52)
                .stockTarget("minecraft:coal", 0, 1, 24, 52)
                .stockTarget("minecraft:oak_log", 0, 1, 12, 28)
                .stockTarget("minecraft:spruce_log", 0, 1, 12, 28)
                .stockTarget("minecraft:white_wool", 0, 1, 16, 36)
                .stockTarget("minecraft:leather", 0, 1, 12, 28)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_SIGNATURE), 1.02F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_TRAVEL_SUPPLIES), 1.04F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_CONTAINERS), 1.02F, 0.76F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_LIGHTING), 0.98F, 0.74F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_REST_GEAR), 1.08F, 0.80F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_ROUTE_GOODS), 1.10F, 0.88F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_LIMITED_RATIONS), 1.12F, 0.82F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_FOOD_INPUTS), 1.26F, 1.16F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_WOOD_INPUTS), 1.30F, 1.20F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_FUEL_INPUTS), 1.34F, 1.24F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_TOOL_INPUTS), 1.22F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_CLOTH_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_ROUTE_INPUTS), 1.14F, 1.04F)
                .priceModifier(ContentRefs.sourceRef(WAYHOUSE_CONTRACTS), 1.10F, 0.72F);
    }

    /**
     * Registers the contract pool, seven sell categories, six buy categories and two fixed trades.
     * Both trades consume 8 paper and 1 compass; 1 iron coin yields 2 maps, and 2 iron coins yield
     * 2 clocks. Those outputs match the contract items map and clock.
     */
    private static TradeProfileBuilder wayhouseProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(WAYHOUSE_CURRENCY)
                .sellPick(WAYHOUSE_CONTRACTS, 2, new String[]{"minecraft:map", "minecraft:clock"})
                .sellPick(WAYHOUSE_SIGNATURE, 8, WAYHOUSE_SIGNATURE_ITEMS)
                .sellPick(WAYHOUSE_TRAVEL_SUPPLIES, 5, WAYHOUSE_TRAVEL_SUPPLY_ITEMS)
                .sellPick(WAYHOUSE_CONTAINERS, 5, WAYHOUSE_CONTAINER_ITEMS)
                .sellPick(WAYHOUSE_LIGHTING, 3, WAYHOUSE_LIGHTING_ITEMS)
                .sellPick(WAYHOUSE_REST_GEAR, 2, WAYHOUSE_REST_GEAR_ITEMS)
                .sellPick(WAYHOUSE_ROUTE_GOODS, 3, WAYHOUSE_ROUTE_GOODS_ITEMS)
                .sellPick(WAYHOUSE_LIMITED_RATIONS, 3, WAYHOUSE_LIMITED_RATION_ITEMS)
                .buyPick(WAYHOUSE_FOOD_INPUTS, 7, WAYHOUSE_FOOD_INPUT_ITEMS)
                .buyPick(WAYHOUSE_WOOD_INPUTS, 6, WAYHOUSE_WOOD_INPUT_ITEMS)
                .buyPick(WAYHOUSE_FUEL_INPUTS, 4, WAYHOUSE_FUEL_INPUT_ITEMS)
                .buyPick(WAYHOUSE_TOOL_INPUTS, 5, WAYHOUSE_TOOL_INPUT_ITEMS)
                .buyPick(WAYHOUSE_CLOTH_INPUTS, 5, WAYHOUSE_CLOTH_INPUT_ITEMS)
                .buyPick(WAYHOUSE_ROUTE_INPUTS, 5, WAYHOUSE_ROUTE_INPUT_ITEMS)
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:paper", 8),
                                ContentRefs.in("minecraft:compass", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 1)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:map", 2)
                        )
                )
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:paper", 8),
                                ContentRefs.in("minecraft:compass", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 2)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:clock", 2)
                        )
                );
    }

    /**
     * The smallest stock call of the three themes (1, 4). Terminal imports and their two items are
     * fixed at 0, 1, 0, 0. The coins carry the largest targets, with iron at 80, 120, 64, 120.
     * Route prizes, rare materials and auction inputs are the only categories in the file whose
     * second price factor exceeds the first (for example 1.18/1.34). Five route prize items have
     * their own pairs of the same shape, with blue_ice at 1.18/1.36; packed_ice has none.
     */
    private static ThemeBuilder frontierCuriosTheme(String id) {
        return ContentRefs.theme(id)
                .biome("minecraft:snowy_plains")
                .stock(1, 4)
                .stockTarget(FRONTIER_SIGNATURE, 1, 4, 0, 1)
                .stockTarget(FRONTIER_LIGHT_CURIOS, 1, 5, 0, 2)
                .stockTarget(FRONTIER_OCEAN_IMPORTS, 0, 2, 0, 2)
                .stockTarget(FRONTIER_NETHER_IMPORTS, 0, 2, 0, 2)
                .stockTarget(FRONTIER_END_IMPORTS, 0, 1, 0, 1)
                .stockTarget(FRONTIER_TERMINAL_IMPORTS, 0, 1, 0, 0)
                .stockTarget(FRONTIER_ROUTE_PRIZES, 0, 1, 8, 18)
                .stockTarget(FRONTIER_CURRENCY_INPUTS, 0, 1, 10, 28)
                .stockTarget(FRONTIER_RARE_MATERIAL_INPUTS, 0, 1, 6, 14)
                .stockTarget(FRONTIER_AUCTION_INPUTS, 0, 1, 8, 20)
                .stockTarget(FRONTIER_CONTRACTS, 2, 2, 0, 0)
                .stockTarget("minecraft:map", 1, 3, 0, 1)
                .stockTarget("minecraft:book", 1, 4, 0, 1)
                .stockTarget("minecraft:writable_book", 1, 2, 0, 1)
                .stockTarget("minecraft:name_tag", 0, 2, 2, 8)
                .stockTarget("minecraft:painting", 1, 4, 0, 2)
                .stockTarget("minecraft:item_frame", 1, 4, 0, 2)
                .stockTarget("minecraft:flower_banner_pattern", 0, 1, 1, 4)
                .stockTarget("minecraft:globe_banner_pattern", 0, 1, 1, 4)
                .stockTarget("minecraft:flow_banner_pattern", 0, 1, 1, 4)
                .stockTarget("minecraft:guster_banner_pattern", 0, 1, 1, 4)
                .stockTarget("minecraft:prismarine_shard", 0, 2, 2, 8)
                .stockTarget("minecraft:prismarine_crystals", 0, 2, 2, 8)
                .stockTarget("minecraft:nautilus_shell", 0, 1, 1, 4)
                .stockTarget("minecraft:quartz", 0, 3, 4, 12)
                .stockTarget("minecraft:blackstone", 0, 4, 2, 8)
                .stockTarget("minecraft:soul_sand", 0, 2, 1, 6)
                .stockTarget("minecraft:soul_soil", 0, 2, 1, 6)
                .stockTarget("minecraft:nether_wart", 0, 2, 2, 8)
                .stockTarget("minecraft:chorus_fruit", 0, 1, 1, 4)
                .stockTarget("minecraft:end_stone", 0, 2, 1, 4)
                .stockTarget("minecraft:ender_pearl", 0, 1, 0, 0)
                .stockTarget("minecraft:blaze_rod", 0, 1, 0, 0)
                .stockTarget("minecraft:blue_ice", 0, 1, 4, 10)
                .stockTarget("minecraft:golden_apple", 0, 1, 2, 6)
                .stockTarget("minecraft:anvil", 0, 1, 2, 5)
                .stockTarget("minecraft:diamond_pickaxe", 0, 1, 1, 3)
                .stockTarget("minecraft:diamond_axe", 0, 1, 1, 3)
                .stockTarget("minecraft:diamond", 0, 1, 3, 9)
                .stockTarget("ruralroutes:gold_coin", 4, 8, 12, 32)
                .stockTarget("ruralroutes:iron_coin", 80, 120, 64, 120)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_SIGNATURE), 1.10F, 0.86F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_LIGHT_CURIOS), 1.12F, 0.86F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_OCEAN_IMPORTS), 1.30F, 0.96F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_NETHER_IMPORTS), 1.34F, 0.98F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_END_IMPORTS), 1.42F, 1.02F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_TERMINAL_IMPORTS), 1.70F, 0.60F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_ROUTE_PRIZES), 1.18F, 1.34F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_CURRENCY_INPUTS), 1.00F, 1.00F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_RARE_MATERIAL_INPUTS), 1.10F, 1.24F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_AUCTION_INPUTS), 1.16F, 1.30F)
                .priceModifier(ContentRefs.sourceRef(FRONTIER_CONTRACTS), 1.30F, 0.70F)
                .priceModifier("minecraft:ender_pearl", 1.70F, 0.60F)
                .priceModifier("minecraft:blaze_rod", 1.70F, 0.60F)
                .priceModifier("minecraft:blue_ice", 1.18F, 1.36F)
                .priceModifier("minecraft:golden_apple", 1.20F, 1.34F)
                .priceModifier("minecraft:anvil", 1.18F, 1.34F)
                .priceModifier("minecraft:diamond_pickaxe", 1.16F, 1.32F)
                .priceModifier("minecraft:diamond_axe", 1.16F, 1.32F);
    }

    /**
     * Registers the contract pool, six more sell categories, four buy categories and two fixed
     * trades. One blue_ice plus 4 iron coins gives 2 ender pearls, and one diamond pickaxe plus 5
     * iron coins gives 2 blaze rods. Both non-coin inputs are route prize items the dealer also
     * buys, and both outputs are the terminal import and contract items.
     */
    private static TradeProfileBuilder frontierCuriosProfile(String id) {
        return ContentRefs.profile(id)
                .withCurrency(FRONTIER_CURRENCY)
                .sellPick(FRONTIER_CONTRACTS, 2, new String[]{"minecraft:ender_pearl", "minecraft:blaze_rod"})
                .sellPick(FRONTIER_SIGNATURE, 7, FRONTIER_SIGNATURE_ITEMS)
                .sellPick(FRONTIER_LIGHT_CURIOS, 9, FRONTIER_LIGHT_CURIO_ITEMS)
                .sellPick(FRONTIER_OCEAN_IMPORTS, 3, FRONTIER_OCEAN_IMPORT_ITEMS)
                .sellPick(FRONTIER_NETHER_IMPORTS, 4, FRONTIER_NETHER_IMPORT_ITEMS)
                .sellPick(FRONTIER_END_IMPORTS, 2, FRONTIER_END_IMPORT_ITEMS)
                .sellPick(FRONTIER_TERMINAL_IMPORTS, 1, FRONTIER_TERMINAL_IMPORT_ITEMS)
                .buyPick(FRONTIER_ROUTE_PRIZES, 6, FRONTIER_ROUTE_PRIZE_INPUT_ITEMS)
                .buyPick(FRONTIER_CURRENCY_INPUTS, 2, FRONTIER_CURRENCY_INPUT_ITEMS)
                .buyPick(FRONTIER_RARE_MATERIAL_INPUTS, 7, FRONTIER_RARE_MATERIAL_INPUT_ITEMS)
                .buyPick(FRONTIER_AUCTION_INPUTS, 13, FRONTIER_AUCTION_INPUT_ITEMS)
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:blue_ice", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 4)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:ender_pearl", 2)
                        )
                )
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:diamond_pickaxe", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 5)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:blaze_rod", 2)
                        )
                );
    }

}
