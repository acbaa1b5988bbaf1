/*
 * Defines the plains-biome market content: three themes (a grain market, a workshop exchange and a
 * textile hall), a trade profile for each, and nine market rules. Callers pass a consumer or
 * registrar to defineThemes, defineTradeProfiles and defineMarketRules, and each of these pushes
 * fully chained builders made by the private per-theme helpers. A theme and its profile are tied
 * by id: each theme names a ruralroutes-namespaced profile whose plain part is the same string
 * handed to ContentRefs.profile. Item groups use ids nested under their theme id. The same
 * constant is reused across a theme's stock targets, price modifiers, picks and rules, so the
 * string stays identical in every place it is used.
 */
package github.mczme.ruralroutes.data.content.plains;

import github.mczme.ruralroutes.core.rumor.RumorFamily;
import github.mczme.ruralroutes.core.theme.CompositionStrategy;
import github.mczme.ruralroutes.core.trade.TradeSide;
import github.mczme.ruralroutes.data.builder.CurrencyStockConfig;
import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.content.ContentRefs;
import github.mczme.ruralroutes.data.content.MarketRuleRegistrar;

import java.util.function.Consumer;

/**
 * Holder of static content only; the private constructor below blocks instances, so the three
 * public static define methods are its entry points.
 */
public final class PlainsContent {
    /**
     * Theme id of the grain market, and the prefix of each grain group id that follows it, as in
     * plains_grain_market/staples.
     */
    private static final String THEME = "plains_grain_market";
    /**
     * Grain group ids. Each appears as a stock target key, as a price modifier key wrapped in
     * ContentRefs.sourceRef, and as the group named in sell or buy picks.
     */
    private static final String SIGNATURE = "plains_grain_market/signature";
    private static final String STAPLES = "plains_grain_market/staples";
    private static final String EXTENDED = "plains_grain_market/extended";
    /**
     * Farm inputs: the theme gives this group stock target 0,3,16,40 and price modifier 1.45/1.3,
     * and the profile's buy pick passes 8 against 4 on the sell side.
     */
    private static final String INPUTS = "plains_grain_market/inputs";
    /**
     * Used in a buy pick but in no sell pick; its items are shears, oak planks, leather and
     * string.
     */
    private static final String SECONDARY_INPUTS = "plains_grain_market/secondary_inputs";
    /**
     * Contract group: its stock target is 2,2,0,0, and its sell pick lists only the golden carrot
     * and golden apple, the two items the grain profile's fixed trades produce.
     */
    private static final String CONTRACTS = "plains_grain_market/contracts";
    /**
     * Theme id of the workshop exchange; the workshop group ids below nest under it in the same
     * way.
     */
    private static final String WORKSHOP = "plains_workshop_exchange";
    private static final String WORKSHOP_SIGNATURE = "plains_workshop_exchange/signature";
    private static final String WORKSHOP_BASIC_TOOLS = "plains_workshop_exchange/basic_tools";
    private static final String WORKSHOP_FIELD_GEAR = "plains_workshop_exchange/field_gear";
    private static final String WORKSHOP_ARROWS = "plains_workshop_exchange/arrows";
    private static final String WORKSHOP_REDSTONE_PARTS = "plains_workshop_exchange/redstone_parts";
    private static final String WORKSHOP_RAILS_TRANSPORT = "plains_workshop_exchange/rails_transport";
    /**
     * Metal, fuel and craft inputs are buy-only groups: none of them appears in a sell pick. The
     * metal and fuel groups are the sources of the rush-order and fuel-shortage rules.
     */
    private static final String WORKSHOP_METAL_INPUTS = "plains_workshop_exchange/metal_inputs";
    private static final String WORKSHOP_FUEL_INPUTS = "plains_workshop_exchange/fuel_inputs";
    private static final String WORKSHOP_CRAFT_INPUTS = "plains_workshop_exchange/craft_inputs";
    /**
     * Rare tools appear in both a sell and a buy pick, and they are the only source passed to the
     * currency basket trade in this file.
     */
    private static final String WORKSHOP_RARE_TOOLS = "plains_workshop_exchange/rare_tools";
    /**
     * Same 2,2,0,0 stock target as the grain CONTRACTS group; its sell items are the diamond
     * pickaxe and axe that the two fixed workshop trades output.
     */
    private static final String WORKSHOP_CONTRACTS = "plains_workshop_exchange/contracts";
    /**
     * Theme id of the textile hall; the textile group ids below nest under it, and their item
     * lists are kept in the arrays that follow.
     */
    private static final String TEXTILE = "plains_textile_hall";
    private static final String TEXTILE_SIGNATURE = "plains_textile_hall/signature";
    private static final String TEXTILE_DYED_WOOL = "plains_textile_hall/dyed_wool";
    private static final String TEXTILE_CARPETS = "plains_textile_hall/carpets";
    private static final String TEXTILE_BEDS = "plains_textile_hall/beds";
    private static final String TEXTILE_BANNERS = "plains_textile_hall/banners";
    private static final String TEXTILE_CANDLES_DECOR = "plains_textile_hall/candles_decor";
    private static final String TEXTILE_DYE_INPUTS = "plains_textile_hall/dye_inputs";
    private static final String TEXTILE_FIBER_INPUTS = "plains_textile_hall/fiber_inputs";
    private static final String TEXTILE_CRAFT_INPUTS = "plains_textile_hall/craft_inputs";
    private static final String TEXTILE_CONTRACTS = "plains_textile_hall/contracts";
    /**
     * Eight showcase items. Each of them is also in another list: red and blue wool in the dyed
     * wool list, the beds, carpets and banner in their colour lists, and the painting in the
     * candle and decor list. So one item can be offered through more than one group.
     */
    private static final String[] TEXTILE_SIGNATURE_ITEMS = {
        "minecraft:red_wool", "minecraft:blue_wool", "minecraft:white_bed", "minecraft:red_bed",
        "minecraft:white_carpet", "minecraft:red_carpet", "minecraft:white_banner", "minecraft:painting"
    };
    /**
     * Fifteen dyed wool colours. White wool is left out here; it sits among the fiber inputs
     * instead and gets an input-style price above 1.0 in the theme. The sell pick takes 10 from
     * this list.
     */
    private static final String[] TEXTILE_DYED_WOOL_ITEMS = {
        "minecraft:orange_wool", "minecraft:magenta_wool", "minecraft:light_blue_wool", "minecraft:yellow_wool",
        "minecraft:lime_wool", "minecraft:pink_wool", "minecraft:gray_wool", "minecraft:light_gray_wool",
        "minecraft:cyan_wool", "minecraft:purple_wool", "minecraft:blue_wool", "minecraft:brown_wool",
        "minecraft:green_wool", "minecraft:red_wool", "minecraft:black_wool"
    };
    /**
     * All sixteen carpet colours, white included, in the same colour order as the bed and banner
     * lists.
     */
    private static final String[] TEXTILE_CARPET_ITEMS = {
        "minecraft:white_carpet", "minecraft:orange_carpet", "minecraft:magenta_carpet", "minecraft:light_blue_carpet",
        "minecraft:yellow_carpet", "minecraft:lime_carpet", "minecraft:pink_carpet", "minecraft:gray_carpet",
        "minecraft:light_gray_carpet", "minecraft:cyan_carpet", "minecraft:purple_carpet", "minecraft:blue_carpet",
        "minecraft:brown_carpet", "minecraft:green_carpet", "minecraft:red_carpet", "minecraft:black_carpet"
    };
    /**
     * All sixteen bed colours in the carpet list's colour order; the buy pick for beds names only
     * white, red and blue instead of using this array.
     */
    private static final String[] TEXTILE_BED_ITEMS = {
        "minecraft:white_bed", "minecraft:orange_bed", "minecraft:magenta_bed", "minecraft:light_blue_bed",
        "minecraft:yellow_bed", "minecraft:lime_bed", "minecraft:pink_bed", "minecraft:gray_bed",
        "minecraft:light_gray_bed", "minecraft:cyan_bed", "minecraft:purple_bed", "minecraft:blue_bed",
        "minecraft:brown_bed", "minecraft:green_bed", "minecraft:red_bed", "minecraft:black_bed"
    };
    /**
     * All sixteen banner colours; the buy pick for banners names four of them directly.
     */
    private static final String[] TEXTILE_BANNER_ITEMS = {
        "minecraft:white_banner", "minecraft:orange_banner", "minecraft:magenta_banner", "minecraft:light_blue_banner",
        "minecraft:yellow_banner", "minecraft:lime_banner", "minecraft:pink_banner", "minecraft:gray_banner",
        "minecraft:light_gray_banner", "minecraft:cyan_banner", "minecraft:purple_banner", "minecraft:blue_banner",
        "minecraft:brown_banner", "minecraft:green_banner", "minecraft:red_banner", "minecraft:black_banner"
    };
    /**
     * Plain candle, the sixteen coloured candles, then four non-candle decor items, for 21
     * entries; the sell pick passes 6 for this list.
     */
    private static final String[] TEXTILE_CANDLE_DECOR_ITEMS = {
        "minecraft:candle", "minecraft:white_candle", "minecraft:orange_candle", "minecraft:magenta_candle",
        "minecraft:light_blue_candle", "minecraft:yellow_candle", "minecraft:lime_candle", "minecraft:pink_candle",
        "minecraft:gray_candle", "minecraft:light_gray_candle", "minecraft:cyan_candle", "minecraft:purple_candle",
        "minecraft:blue_candle", "minecraft:brown_candle", "minecraft:green_candle", "minecraft:red_candle",
        "minecraft:black_candle", "minecraft:painting", "minecraft:item_frame", "minecraft:flower_pot",
        "minecraft:lantern"
    };
    /**
     * Sixteen dyes plus four further colour sources (ink sac, lapis lazuli, cocoa beans, bone
     * meal), 20 entries in all; the buy pick over this list passes 10.
     */
    private static final String[] TEXTILE_DYE_INPUT_ITEMS = {
        "minecraft:white_dye", "minecraft:orange_dye", "minecraft:magenta_dye", "minecraft:light_blue_dye",
        "minecraft:yellow_dye", "minecraft:lime_dye", "minecraft:pink_dye", "minecraft:gray_dye",
        "minecraft:light_gray_dye", "minecraft:cyan_dye", "minecraft:purple_dye", "minecraft:blue_dye",
        "minecraft:brown_dye", "minecraft:green_dye", "minecraft:red_dye", "minecraft:black_dye",
        "minecraft:ink_sac", "minecraft:lapis_lazuli", "minecraft:cocoa_beans", "minecraft:bone_meal"
    };
    /**
     * Raw materials the textile hall buys. White wool here matches the theme's per-item white wool
     * stock target of 0,0,24,48, whose first pair is zero.
     */
    private static final String[] TEXTILE_FIBER_INPUT_ITEMS = {
        "minecraft:white_wool", "minecraft:string", "minecraft:leather"
    };
    /**
     * Craft inputs: sticks, four plank types, shears and iron ingot. Shears also get their own
     * price modifier, equal to the craft group's 1.22/1.10.
     */
    private static final String[] TEXTILE_CRAFT_INPUT_ITEMS = {
        "minecraft:stick", "minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks",
        "minecraft:acacia_planks", "minecraft:shears", "minecraft:iron_ingot"
    };
    /**
     * Currency settings for the three profiles. Each is twelve integers forming six ascending
     * pairs, and each profile applies its own through withCurrency.
     */
    private static final CurrencyStockConfig GRAIN_MARKET_CURRENCY = CurrencyStockConfig.of(360, 520, 180, 300, 56, 96, 32, 64, 0, 2, 1, 4);
    /**
     * Compared with the grain market, the workshop's first two pairs start lower (260..420 against
     * 360..520), while its last four are all higher, for example 72..128 against 56..96.
     */
    private static final CurrencyStockConfig WORKSHOP_CURRENCY = CurrencyStockConfig.of(260, 420, 160, 260, 72, 128, 48, 88, 1, 5, 2, 8);
    /**
     * Shares the grain market's cap of 520 on the first pair and its 32..64 and 1..4 pairs, and
     * differs in the other three.
     */
    private static final CurrencyStockConfig TEXTILE_CURRENCY = CurrencyStockConfig.of(300, 520, 160, 280, 48, 96, 32, 64, 0, 3, 1, 4);

    private PlainsContent() {
    }

    /**
     * Pushes the three theme builders in a fixed order. Each one is chained with tradeProfile
     * before it is passed on, so the consumer receives it with the profile link already set.
     */
    public static void defineThemes(Consumer<ThemeBuilder> reg) {
        reg.accept(grainMarketTheme(THEME).tradeProfile("ruralroutes:plains_grain_market"));
        reg.accept(workshopTheme(WORKSHOP).tradeProfile("ruralroutes:plains_workshop_exchange"));
        reg.accept(textileTheme(TEXTILE).tradeProfile("ruralroutes:plains_textile_hall"));
    }

    /**
     * Registers the three profiles with the same id constants the themes use. This keeps each
     * profile's id equal to the plain part of the string its theme names in defineThemes.
     */
    public static void defineTradeProfiles(Consumer<TradeProfileBuilder> reg) {
        reg.accept(grainMarketProfile(THEME));
        reg.accept(workshopProfile(WORKSHOP));
        reg.accept(textileProfile(TEXTILE));
    }

    /**
     * Registers nine theme rules, three per theme. Each rule gets an id under theme/<theme>, a
     * group source ref, three floats, an integer between 30 and 40, a rumor family, a rumor target
     * and the owning theme id. The float signs follow the family: SURPLUS and RELEASE rules use
     * negative, positive, negative, while SHORTAGE and DEMAND rules use positive, negative,
     * positive.
     */
    public static void defineMarketRules(MarketRuleRegistrar rules) {
        // Both staple rules share the STAPLES source and the crop rumor target. They differ in
        // family and sign: this one pairs SURPLUS with -0.24, 0.45, -0.12.
        rules.themeRule(
            "theme/plains_grain_market/bumper_crop",
            ContentRefs.sourceRef(STAPLES),
            -0.24F,
            0.45F,
            -0.12F,
            40,
            RumorFamily.SURPLUS,
            MarketRuleRegistrar.rumorTarget("crop"),
            THEME
        );
        // Opposite in sign to the bumper crop rule, but not equal in size: 0.22, -0.30, 0.24
        // against -0.24, 0.45, -0.12. Its integer is also smaller, 36 against 40.
        rules.themeRule(
            "theme/plains_grain_market/grain_shortage",
            ContentRefs.sourceRef(STAPLES),
            0.22F,
            -0.30F,
            0.24F,
            36,
            RumorFamily.SHORTAGE,
            MarketRuleRegistrar.rumorTarget("crop"),
            THEME
        );
        // Aims at the INPUTS group, which the theme prices above 1.0, rather than at a product
        // group. It uses DEMAND with the farm_supply target.
        rules.themeRule(
            "theme/plains_grain_market/farm_supply_shortage",
            ContentRefs.sourceRef(INPUTS),
            0.18F,
            -0.12F,
            0.34F,
            34,
            RumorFamily.DEMAND,
            MarketRuleRegistrar.rumorTarget("farm_supply"),
            THEME
        );
        // The rush order drives the metal inputs group and the fuel shortage below drives fuel
        // inputs. The theme prices both groups above 1.0, at 1.38/1.25 and 1.34/1.22.
        rules.themeRule(
            "theme/plains_workshop_exchange/rush_order",
            ContentRefs.sourceRef(WORKSHOP_METAL_INPUTS),
            0.20F,
            -0.10F,
            0.35F,
            38,
            RumorFamily.DEMAND,
            MarketRuleRegistrar.rumorTarget("metal"),
            WORKSHOP
        );
        rules.themeRule(
            "theme/plains_workshop_exchange/fuel_shortage",
            ContentRefs.sourceRef(WORKSHOP_FUEL_INPUTS),
            0.18F,
            -0.08F,
            0.32F,
            32,
            RumorFamily.SHORTAGE,
            MarketRuleRegistrar.rumorTarget("fuel"),
            WORKSHOP
        );
        // The only RELEASE rule here. It aims at basic tools, a product group the workshop theme
        // prices at 0.86/0.68, and it carries the lowest workshop integer, 30.
        rules.themeRule(
            "theme/plains_workshop_exchange/tool_order",
            ContentRefs.sourceRef(WORKSHOP_BASIC_TOOLS),
            -0.10F,
            0.28F,
            -0.12F,
            30,
            RumorFamily.RELEASE,
            MarketRuleRegistrar.rumorTarget("tool"),
            WORKSHOP
        );
        // Dye fashion and the cloth shortage below aim at the two textile input groups, priced
        // 1.42/1.30 and 1.32/1.20, with the dye and cloth rumor targets.
        rules.themeRule(
            "theme/plains_textile_hall/dye_fashion",
            ContentRefs.sourceRef(TEXTILE_DYE_INPUTS),
            0.20F,
            -0.10F,
            0.36F,
            36,
            RumorFamily.DEMAND,
            MarketRuleRegistrar.rumorTarget("dye"),
            TEXTILE
        );
        rules.themeRule(
            "theme/plains_textile_hall/cloth_shortage",
            ContentRefs.sourceRef(TEXTILE_FIBER_INPUTS),
            0.18F,
            -0.10F,
            0.32F,
            34,
            RumorFamily.SHORTAGE,
            MarketRuleRegistrar.rumorTarget("cloth"),
            TEXTILE
        );
        // Unlike the other two textile rules, its source is a product group (banners, priced
        // 0.92/0.60). It has the smallest integer of the three, 30, against 36 and 34.
        rules.themeRule(
            "theme/plains_textile_hall/festival_order",
            ContentRefs.sourceRef(TEXTILE_BANNERS),
            0.16F,
            -0.12F,
            0.30F,
            30,
            RumorFamily.DEMAND,
            MarketRuleRegistrar.rumorTarget("decor"),
            TEXTILE
        );
    }

    /**
     * Builds the grain theme for the plains biome. Stock targets come in two layers: first one per
     * group id, then per-item entries, some of which (wheat, carrot, potato) are also group
     * members. Product groups put the larger pair first, for example STAPLES 32,64,4,10, while
     * input groups put it second, as in INPUTS 0,3,16,40. Product price modifiers sit below 1.0
     * and input modifiers above it. Contract items mix a first value above 1.0 with a second below
     * it, as in golden apple 1.35/0.55. Wheat, carrot, potato and beetroot repeat the STAPLES pair
     * 0.68/0.54.
     */
    private static ThemeBuilder grainMarketTheme(String id) {
        return ContentRefs.theme(id)
            .biome("minecraft:plains")
            .stock(4, 8)
            .stockTarget(SIGNATURE, 12, 24, 2, 6)
            .stockTarget(STAPLES, 32, 64, 4, 10)
            .stockTarget(EXTENDED, 8, 20, 1, 4)
            .stockTarget(INPUTS, 0, 3, 16, 40)
            .stockTarget(SECONDARY_INPUTS, 0, 2, 4, 12)
            .stockTarget(CONTRACTS, 2, 2, 0, 0)
            .stockTarget("minecraft:wheat_seeds", 96, 160, 0, 8)
            .stockTarget("minecraft:wheat", 64, 128, 4, 12)
            .stockTarget("minecraft:carrot", 32, 80, 4, 10)
            .stockTarget("minecraft:potato", 32, 80, 4, 10)
            .stockTarget("minecraft:beetroot", 32, 80, 4, 10)
            .stockTarget("minecraft:bread", 16, 32, 2, 6)
            .stockTarget("minecraft:hay_block", 4, 10, 1, 3)
            .stockTarget("minecraft:apple", 8, 20, 1, 4)
            .stockTarget("minecraft:bone_meal", 0, 4, 32, 64)
            .stockTarget("minecraft:charcoal", 0, 2, 16, 32)
            .stockTarget("minecraft:coal", 0, 2, 16, 32)
            .stockTarget("minecraft:wooden_hoe", 0, 1, 6, 12)
            .stockTarget("minecraft:stone_hoe", 0, 1, 6, 12)
            .stockTarget("minecraft:iron_hoe", 0, 1, 6, 12)
            .stockTarget("minecraft:bucket", 0, 1, 4, 8)
            .stockTarget("minecraft:water_bucket", 0, 1, 4, 8)
            .stockTarget("minecraft:iron_ingot", 0, 1, 4, 8)
            .stockTarget("minecraft:raw_iron", 0, 1, 4, 8)
            .stockTarget("minecraft:golden_carrot", 0, 1, 0, 2)
            .stockTarget("minecraft:golden_apple", 0, 1, 0, 2)
            .priceModifier(ContentRefs.sourceRef(STAPLES), 0.68F, 0.54F)
            .priceModifier(ContentRefs.sourceRef(SIGNATURE), 0.76F, 0.58F)
            .priceModifier(ContentRefs.sourceRef(EXTENDED), 0.88F, 0.62F)
            .priceModifier(ContentRefs.sourceRef(INPUTS), 1.45F, 1.3F)
            .priceModifier(ContentRefs.sourceRef(SECONDARY_INPUTS), 1.28F, 1.12F)
            .priceModifier(ContentRefs.sourceRef(CONTRACTS), 1.15F, 0.7F)
            .priceModifier("minecraft:wheat", 0.68F, 0.54F)
            .priceModifier("minecraft:carrot", 0.68F, 0.54F)
            .priceModifier("minecraft:potato", 0.68F, 0.54F)
            .priceModifier("minecraft:beetroot", 0.68F, 0.54F)
            .priceModifier("minecraft:wheat_seeds", 0.62F, 0.48F)
            .priceModifier("minecraft:beetroot_seeds", 0.62F, 0.48F)
            .priceModifier("minecraft:pumpkin_seeds", 0.62F, 0.48F)
            .priceModifier("minecraft:melon_seeds", 0.62F, 0.48F)
            .priceModifier("minecraft:hay_block", 0.68F, 0.54F)
            .priceModifier("minecraft:bread", 0.82F, 0.58F)
            .priceModifier("minecraft:baked_potato", 0.80F, 0.58F)
            .priceModifier("minecraft:apple", 0.90F, 0.62F)
            .priceModifier("minecraft:pumpkin_pie", 0.96F, 0.60F)
            .priceModifier("minecraft:cookie", 0.96F, 0.60F)
            .priceModifier("minecraft:beetroot_soup", 0.96F, 0.60F)
            .priceModifier("minecraft:golden_carrot", 1.08F, 0.72F)
            .priceModifier("minecraft:golden_apple", 1.35F, 0.55F)
            .priceModifier("minecraft:bone_meal", 1.50F, 1.35F)
            .priceModifier("minecraft:charcoal", 1.40F, 1.25F)
            .priceModifier("minecraft:coal", 1.40F, 1.25F)
            .priceModifier("minecraft:wooden_hoe", 1.45F, 1.25F)
            .priceModifier("minecraft:stone_hoe", 1.45F, 1.25F)
            .priceModifier("minecraft:iron_hoe", 1.45F, 1.25F)
            .priceModifier("minecraft:bucket", 1.35F, 1.18F)
            .priceModifier("minecraft:water_bucket", 1.35F, 1.18F)
            .priceModifier("minecraft:iron_ingot", 1.35F, 1.15F)
            .priceModifier("minecraft:raw_iron", 1.35F, 1.15F);
    }

    /**
     * Applies the grain currency, then adds sell picks, buy picks and two fixed trades. For sell
     * SIGNATURE, STAPLES and EXTENDED the integer equals the list length (7, 10, 6), while INPUTS
     * passes 4 against ten items. On the buy side INPUTS gets the largest count, 8. The fixed
     * trades chain together: a hay block, a carrot and one iron coin give a golden carrot, and
     * that golden carrot with an apple and two iron coins gives a golden apple.
     */
    private static TradeProfileBuilder grainMarketProfile(String id) {
        return ContentRefs.profile(id)
            .withCurrency(GRAIN_MARKET_CURRENCY)
            .sellPick(CONTRACTS, 2, "minecraft:golden_carrot", "minecraft:golden_apple")
            .sellPick(SIGNATURE, 7, "minecraft:wheat", "minecraft:wheat_seeds", "minecraft:bread", "minecraft:apple", "minecraft:carrot", "minecraft:potato", "minecraft:hay_block")
            .sellPick(STAPLES, 10, "minecraft:wheat", "minecraft:wheat_seeds", "minecraft:carrot", "minecraft:potato", "minecraft:beetroot", "minecraft:beetroot_seeds", "minecraft:pumpkin_seeds", "minecraft:melon_seeds", "minecraft:bread", "minecraft:baked_potato")
            .sellPick(EXTENDED, 6, "minecraft:pumpkin_pie", "minecraft:beetroot_soup", "minecraft:cookie", "minecraft:apple", "minecraft:paper", "minecraft:sugar_cane")
            .sellPick(INPUTS, 4, "minecraft:bone_meal", "minecraft:wooden_hoe", "minecraft:stone_hoe", "minecraft:iron_hoe", "minecraft:charcoal", "minecraft:coal", "minecraft:bucket", "minecraft:water_bucket", "minecraft:iron_ingot", "minecraft:raw_iron")
            .buyPick(SIGNATURE, 3, "minecraft:wheat", "minecraft:wheat_seeds", "minecraft:bread", "minecraft:apple", "minecraft:carrot", "minecraft:potato", "minecraft:hay_block")
            .buyPick(STAPLES, 5, "minecraft:wheat", "minecraft:wheat_seeds", "minecraft:carrot", "minecraft:potato", "minecraft:beetroot", "minecraft:beetroot_seeds", "minecraft:pumpkin_seeds", "minecraft:melon_seeds", "minecraft:bread", "minecraft:baked_potato")
            .buyPick(EXTENDED, 2, "minecraft:pumpkin_pie", "minecraft:beetroot_soup", "minecraft:cookie", "minecraft:apple", "minecraft:paper", "minecraft:sugar_cane")
            .buyPick(INPUTS, 8, "minecraft:bone_meal", "minecraft:wooden_hoe", "minecraft:stone_hoe", "minecraft:iron_hoe", "minecraft:charcoal", "minecraft:coal", "minecraft:bucket", "minecraft:water_bucket", "minecraft:iron_ingot", "minecraft:raw_iron")
            .buyPick(SECONDARY_INPUTS, 4, "minecraft:shears", "minecraft:oak_planks", "minecraft:leather", "minecraft:string")
            .addFixedTrade(ContentRefs.inputs(ContentRefs.in("minecraft:hay_block", 1), ContentRefs.in("minecraft:carrot", 1), ContentRefs.in("ruralroutes:iron_coin", 1)), ContentRefs.outputs(ContentRefs.out("minecraft:golden_carrot", 1)))
            .addFixedTrade(ContentRefs.inputs(ContentRefs.in("minecraft:golden_carrot", 1), ContentRefs.in("minecraft:apple", 1), ContentRefs.in("ruralroutes:iron_coin", 2)), ContentRefs.outputs(ContentRefs.out("minecraft:golden_apple", 1)));
    }

    /**
     * Workshop theme in the plains biome, shaped like the grain theme. Signature, tools, gear,
     * arrows, redstone and rails put the larger stock pair first, for example arrows 32,96,8,24,
     * and are priced below 1.0. Metal, fuel and craft inputs put it second and are priced above
     * 1.0. Rare tools and contracts mix a first value above 1.0 with a second below it. Per-item
     * iron, copper, coal and charcoal repeat their group's pair, and arrow repeats the arrows
     * group for both stock and price.
     */
    private static ThemeBuilder workshopTheme(String id) {
        return ContentRefs.theme(id)
            .biome("minecraft:plains")
            .stock(3, 7)
            .stockTarget(WORKSHOP_SIGNATURE, 4, 8, 0, 2)
            .stockTarget(WORKSHOP_BASIC_TOOLS, 4, 10, 1, 4)
            .stockTarget(WORKSHOP_FIELD_GEAR, 2, 6, 0, 3)
            .stockTarget(WORKSHOP_ARROWS, 32, 96, 8, 24)
            .stockTarget(WORKSHOP_REDSTONE_PARTS, 4, 12, 0, 4)
            .stockTarget(WORKSHOP_RAILS_TRANSPORT, 4, 12, 0, 6)
            .stockTarget(WORKSHOP_METAL_INPUTS, 0, 2, 16, 32)
            .stockTarget(WORKSHOP_FUEL_INPUTS, 0, 2, 24, 40)
            .stockTarget(WORKSHOP_CRAFT_INPUTS, 0, 2, 12, 24)
            .stockTarget(WORKSHOP_RARE_TOOLS, 0, 1, 0, 1)
            .stockTarget(WORKSHOP_CONTRACTS, 2, 2, 0, 0)
            .stockTarget("minecraft:arrow", 32, 96, 8, 24)
            .stockTarget("minecraft:rail", 16, 48, 0, 6)
            .stockTarget("minecraft:powered_rail", 4, 12, 0, 3)
            .stockTarget("minecraft:minecart", 1, 4, 0, 2)
            .stockTarget("minecraft:anvil", 0, 1, 0, 1)
            .stockTarget("minecraft:diamond_pickaxe", 0, 1, 0, 1)
            .stockTarget("minecraft:diamond_axe", 0, 1, 0, 1)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_SIGNATURE), 0.82F, 0.62F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_BASIC_TOOLS), 0.86F, 0.68F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_FIELD_GEAR), 0.92F, 0.72F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_ARROWS), 0.78F, 0.60F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_REDSTONE_PARTS), 0.94F, 0.76F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_RAILS_TRANSPORT), 0.90F, 0.72F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_METAL_INPUTS), 1.38F, 1.25F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_FUEL_INPUTS), 1.34F, 1.22F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_CRAFT_INPUTS), 1.24F, 1.14F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_RARE_TOOLS), 1.08F, 0.80F)
            .priceModifier(ContentRefs.sourceRef(WORKSHOP_CONTRACTS), 1.10F, 0.78F)
            .priceModifier("minecraft:arrow", 0.78F, 0.60F)
            .priceModifier("minecraft:rail", 0.88F, 0.70F)
            .priceModifier("minecraft:minecart", 0.94F, 0.72F)
            .priceModifier("minecraft:anvil", 1.05F, 0.78F)
            .priceModifier("minecraft:diamond_pickaxe", 1.08F, 0.80F)
            .priceModifier("minecraft:diamond_axe", 1.08F, 0.80F)
            .priceModifier("minecraft:raw_iron", 1.38F, 1.25F)
            .priceModifier("minecraft:iron_ingot", 1.38F, 1.25F)
            .priceModifier("minecraft:raw_copper", 1.38F, 1.25F)
            .priceModifier("minecraft:copper_ingot", 1.38F, 1.25F)
            .priceModifier("minecraft:charcoal", 1.34F, 1.22F)
            .priceModifier("minecraft:coal", 1.34F, 1.22F);
    }

    /**
     * Sell picks cover eight groups and buy picks cover nine. WORKSHOP_ARROWS lists only arrow, so
     * its counts of 3 and 1 both apply to that single item. Each fixed trade takes an iron tool,
     * one diamond and five iron coins and gives two of the diamond version, which is also a
     * WORKSHOP_CONTRACTS sell item and a rare tools member. The basket trade is on the
     * SELL_TO_PLAYER side for the rare tools group. It lists gold coin before iron coin and uses
     * LARGEST_FIRST.
     */
    private static TradeProfileBuilder workshopProfile(String id) {
        return ContentRefs.profile(id)
            .withCurrency(WORKSHOP_CURRENCY)
            .sellPick(WORKSHOP_CONTRACTS, 2, "minecraft:diamond_pickaxe", "minecraft:diamond_axe")
            .sellPick(WORKSHOP_SIGNATURE, 8, "minecraft:wooden_pickaxe", "minecraft:stone_pickaxe", "minecraft:iron_pickaxe", "minecraft:shears", "minecraft:shield", "minecraft:bow", "minecraft:arrow", "minecraft:redstone_torch")
            .sellPick(WORKSHOP_BASIC_TOOLS, 12, "minecraft:wooden_pickaxe", "minecraft:wooden_axe", "minecraft:wooden_shovel", "minecraft:wooden_hoe", "minecraft:stone_pickaxe", "minecraft:stone_axe", "minecraft:stone_shovel", "minecraft:stone_hoe", "minecraft:stone_sword", "minecraft:iron_pickaxe", "minecraft:iron_axe", "minecraft:iron_shovel", "minecraft:iron_hoe", "minecraft:iron_sword", "minecraft:shears")
            .sellPick(WORKSHOP_FIELD_GEAR, 8, "minecraft:shield", "minecraft:bow", "minecraft:crossbow", "minecraft:leather_helmet", "minecraft:leather_chestplate", "minecraft:leather_leggings", "minecraft:leather_boots", "minecraft:chainmail_helmet", "minecraft:chainmail_chestplate", "minecraft:chainmail_leggings", "minecraft:chainmail_boots", "minecraft:iron_helmet", "minecraft:iron_chestplate", "minecraft:iron_leggings", "minecraft:iron_boots")
            .sellPick(WORKSHOP_ARROWS, 3, "minecraft:arrow")
            .sellPick(WORKSHOP_REDSTONE_PARTS, 7, "minecraft:redstone", "minecraft:redstone_torch", "minecraft:repeater", "minecraft:comparator", "minecraft:lever", "minecraft:tripwire_hook", "minecraft:target")
            .sellPick(WORKSHOP_RAILS_TRANSPORT, 5, "minecraft:rail", "minecraft:powered_rail", "minecraft:detector_rail", "minecraft:activator_rail", "minecraft:minecart", "minecraft:chest_minecart", "minecraft:hopper_minecart")
            .sellPick(WORKSHOP_RARE_TOOLS, 1, "minecraft:anvil", "minecraft:diamond_pickaxe", "minecraft:diamond_axe")
            .buyPick(WORKSHOP_BASIC_TOOLS, 3, "minecraft:wooden_pickaxe", "minecraft:stone_pickaxe", "minecraft:stone_axe", "minecraft:iron_pickaxe", "minecraft:iron_axe", "minecraft:shears")
            .buyPick(WORKSHOP_FIELD_GEAR, 3, "minecraft:shield", "minecraft:bow", "minecraft:crossbow", "minecraft:leather_helmet", "minecraft:leather_chestplate", "minecraft:iron_helmet", "minecraft:iron_chestplate")
            .buyPick(WORKSHOP_ARROWS, 1, "minecraft:arrow")
            .buyPick(WORKSHOP_REDSTONE_PARTS, 3, "minecraft:redstone", "minecraft:redstone_torch", "minecraft:repeater", "minecraft:comparator")
            .buyPick(WORKSHOP_RAILS_TRANSPORT, 2, "minecraft:rail", "minecraft:minecart")
            .buyPick(WORKSHOP_METAL_INPUTS, 8, "minecraft:raw_iron", "minecraft:iron_ingot", "minecraft:iron_nugget", "minecraft:raw_copper", "minecraft:copper_ingot", "minecraft:gold_nugget", "minecraft:gold_ingot")
            .buyPick(WORKSHOP_FUEL_INPUTS, 4, "minecraft:charcoal", "minecraft:coal")
            .buyPick(WORKSHOP_CRAFT_INPUTS, 7, "minecraft:stick", "minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks", "minecraft:acacia_planks", "minecraft:leather", "minecraft:flint", "minecraft:feather", "minecraft:string")
            .buyPick(WORKSHOP_RARE_TOOLS, 1, "minecraft:anvil", "minecraft:diamond_pickaxe", "minecraft:diamond_axe", "minecraft:golden_pickaxe", "minecraft:golden_axe")
            .addFixedTrade(ContentRefs.inputs(ContentRefs.in("minecraft:iron_pickaxe", 1), ContentRefs.in("minecraft:diamond", 1), ContentRefs.in("ruralroutes:iron_coin", 5)), ContentRefs.outputs(ContentRefs.out("minecraft:diamond_pickaxe", 2)))
            .addFixedTrade(ContentRefs.inputs(ContentRefs.in("minecraft:iron_axe", 1), ContentRefs.in("minecraft:diamond", 1), ContentRefs.in("ruralroutes:iron_coin", 5)), ContentRefs.outputs(ContentRefs.out("minecraft:diamond_axe", 2)))
            .addCurrencyBasketTrade(
                TradeSide.SELL_TO_PLAYER,
                ContentRefs.refs(ContentRefs.sourceRef(WORKSHOP_RARE_TOOLS)),
                ContentRefs.currencies("ruralroutes:gold_coin", "ruralroutes:iron_coin"),
                CompositionStrategy.LARGEST_FIRST
            );
    }

    /**
     * Textile theme in the plains biome. The decorated goods groups put the larger stock pair
     * first, and the dye, fiber and craft input groups put it second. White wool gets 0,0,24,48
     * and 1.28/1.18, in line with its place in the fiber list, while red and blue wool are stocked
     * and priced as products. Cyan is the only per-item dye whose modifier, 1.48/1.34, differs
     * from the dye group's 1.42/1.30. Its stock target, 0,2,12,24, is also below the other dyes'
     * 0,2,16,32.
     */
    private static ThemeBuilder textileTheme(String id) {
        return ContentRefs.theme(id)
            .biome("minecraft:plains")
            .stock(4, 9)
            .stockTarget(TEXTILE_SIGNATURE, 6, 12, 0, 2)
            .stockTarget(TEXTILE_DYED_WOOL, 12, 28, 0, 4)
            .stockTarget(TEXTILE_CARPETS, 24, 64, 4, 12)
            .stockTarget(TEXTILE_BEDS, 4, 10, 0, 4)
            .stockTarget(TEXTILE_BANNERS, 6, 14, 0, 6)
            .stockTarget(TEXTILE_CANDLES_DECOR, 4, 12, 0, 4)
            .stockTarget(TEXTILE_DYE_INPUTS, 0, 2, 18, 40)
            .stockTarget(TEXTILE_FIBER_INPUTS, 0, 3, 20, 44)
            .stockTarget(TEXTILE_CRAFT_INPUTS, 0, 2, 10, 24)
            .stockTarget(TEXTILE_CONTRACTS, 0, 1, 0, 2)
            .stockTarget("minecraft:white_wool", 0, 0, 24, 48)
            .stockTarget("minecraft:red_wool", 8, 20, 0, 3)
            .stockTarget("minecraft:blue_wool", 8, 20, 0, 3)
            .stockTarget("minecraft:white_carpet", 24, 64, 4, 12)
            .stockTarget("minecraft:red_carpet", 24, 64, 4, 12)
            .stockTarget("minecraft:white_bed", 4, 10, 0, 3)
            .stockTarget("minecraft:red_bed", 4, 10, 0, 3)
            .stockTarget("minecraft:white_banner", 6, 14, 0, 4)
            .stockTarget("minecraft:red_banner", 6, 14, 0, 4)
            .stockTarget("minecraft:painting", 2, 6, 0, 2)
            .stockTarget("minecraft:white_dye", 0, 2, 16, 32)
            .stockTarget("minecraft:red_dye", 0, 2, 16, 32)
            .stockTarget("minecraft:blue_dye", 0, 2, 16, 32)
            .stockTarget("minecraft:cyan_dye", 0, 2, 12, 24)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_SIGNATURE), 0.84F, 0.58F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_DYED_WOOL), 0.82F, 0.60F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_CARPETS), 0.78F, 0.54F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_BEDS), 0.90F, 0.62F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_BANNERS), 0.92F, 0.60F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_CANDLES_DECOR), 0.98F, 0.68F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_DYE_INPUTS), 1.42F, 1.30F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_FIBER_INPUTS), 1.32F, 1.20F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_CRAFT_INPUTS), 1.22F, 1.10F)
            .priceModifier(ContentRefs.sourceRef(TEXTILE_CONTRACTS), 1.10F, 0.72F)
            .priceModifier("minecraft:white_wool", 1.28F, 1.18F)
            .priceModifier("minecraft:red_wool", 0.82F, 0.58F)
            .priceModifier("minecraft:blue_wool", 0.82F, 0.58F)
            .priceModifier("minecraft:white_carpet", 0.78F, 0.54F)
            .priceModifier("minecraft:red_carpet", 0.78F, 0.54F)
            .priceModifier("minecraft:white_bed", 0.90F, 0.62F)
            .priceModifier("minecraft:red_bed", 0.90F, 0.62F)
            .priceModifier("minecraft:white_banner", 0.92F, 0.60F)
            .priceModifier("minecraft:red_banner", 0.92F, 0.60F)
            .priceModifier("minecraft:white_dye", 1.42F, 1.30F)
            .priceModifier("minecraft:red_dye", 1.42F, 1.30F)
            .priceModifier("minecraft:blue_dye", 1.42F, 1.30F)
            .priceModifier("minecraft:cyan_dye", 1.48F, 1.34F)
            .priceModifier("minecraft:string", 1.32F, 1.20F)
            .priceModifier("minecraft:leather", 1.32F, 1.20F)
            .priceModifier("minecraft:shears", 1.22F, 1.10F);
    }

    /**
     * Six groups are sold and eight bought. Sell picks pass whole arrays, for example 10 of the
     * fifteen dyed wools. Buy picks over product groups name a short inline subset, such as three
     * of the sixteen beds, while the three input groups pass their arrays. This chain adds only
     * picks, with no fixed or basket trades.
     */
    private static TradeProfileBuilder textileProfile(String id) {
        return ContentRefs.profile(id)
            .withCurrency(TEXTILE_CURRENCY)
            .sellPick(TEXTILE_SIGNATURE, 8, TEXTILE_SIGNATURE_ITEMS)
            .sellPick(TEXTILE_DYED_WOOL, 10, TEXTILE_DYED_WOOL_ITEMS)
            .sellPick(TEXTILE_CARPETS, 10, TEXTILE_CARPET_ITEMS)
            .sellPick(TEXTILE_BEDS, 8, TEXTILE_BED_ITEMS)
            .sellPick(TEXTILE_BANNERS, 8, TEXTILE_BANNER_ITEMS)
            .sellPick(TEXTILE_CANDLES_DECOR, 6, TEXTILE_CANDLE_DECOR_ITEMS)
            .buyPick(TEXTILE_DYED_WOOL, 2, "minecraft:red_wool", "minecraft:blue_wool", "minecraft:green_wool", "minecraft:yellow_wool")
            .buyPick(TEXTILE_CARPETS, 3, "minecraft:white_carpet", "minecraft:red_carpet", "minecraft:blue_carpet", "minecraft:green_carpet", "minecraft:yellow_carpet")
            .buyPick(TEXTILE_BEDS, 2, "minecraft:white_bed", "minecraft:red_bed", "minecraft:blue_bed")
            .buyPick(TEXTILE_BANNERS, 2, "minecraft:white_banner", "minecraft:red_banner", "minecraft:blue_banner", "minecraft:green_banner")
            .buyPick(TEXTILE_CANDLES_DECOR, 2, "minecraft:candle", "minecraft:white_candle", "minecraft:red_candle", "minecraft:painting")
            .buyPick(TEXTILE_DYE_INPUTS, 10, TEXTILE_DYE_INPUT_ITEMS)
            .buyPick(TEXTILE_FIBER_INPUTS, 5, TEXTILE_FIBER_INPUT_ITEMS)
            .buyPick(TEXTILE_CRAFT_INPUTS, 6, TEXTILE_CRAFT_INPUT_ITEMS);
    }
}
