/*
 * Defines the desert trading content as static data handed to builders: three themes (a mason
 * kiln, a glass dyeworks and an oasis caravan), each with a trade profile of the same name and
 * three market rules. Item id arrays are grouped under string keys of the form theme/group. Each
 * theme method attaches stock targets and price modifiers to those keys, each profile method
 * attaches sell and buy picks that draw on the arrays, and defineMarketRules points its rules at
 * the same keys through ContentRefs.sourceRef. The key strings are the only link between a theme,
 * its profile and its rules, so they must stay spelled alike in every call.
 */
package github.mczme.ruralroutes.data.content.desert;

import github.mczme.ruralroutes.core.rumor.RumorFamily;
import github.mczme.ruralroutes.data.builder.CurrencyStockConfig;
import github.mczme.ruralroutes.data.builder.ThemeBuilder;
import github.mczme.ruralroutes.data.builder.TradeProfileBuilder;
import github.mczme.ruralroutes.data.content.ContentRefs;
import github.mczme.ruralroutes.data.content.CurrencyStockTiers;
import github.mczme.ruralroutes.data.content.MarketRuleRegistrar;

import java.util.function.Consumer;

/**
 * Static-only holder: every field is a static final constant and every method is static, and the
 * private constructor below keeps the class from being instantiated.
 */
public final class DesertContent {

    /**
     * Mason kiln theme name and its group keys. Each key is the theme name, a slash and a group
     * suffix. The same constant serves as the stock target key, the price modifier source, the
     * sell or buy pick group and, for some groups, a market rule source, so changing a value here
     * changes every use in this file at once. The one exception is the tradeProfile literal in
     * defineThemes, which repeats the theme name on its own.
     */
    private static final String MASON_KILN = "desert_mason_kiln";
    private static final String MASON_SIGNATURE = "desert_mason_kiln/signature";
    private static final String MASON_SANDSTONE_BULK = "desert_mason_kiln/sandstone_bulk";
    private static final String MASON_BASIC_STONE = "desert_mason_kiln/basic_stone";
    private static final String MASON_MASONRY_SHAPES = "desert_mason_kiln/masonry_shapes";
    private static final String MASON_PREMIUM_STONE = "desert_mason_kiln/premium_stone";
    private static final String MASON_FUEL_INPUTS = "desert_mason_kiln/fuel_inputs";
    private static final String MASON_WOOD_INPUTS = "desert_mason_kiln/wood_inputs";
    private static final String MASON_TOOL_INPUTS = "desert_mason_kiln/tool_inputs";
    private static final String MASON_PROVISION_INPUTS = "desert_mason_kiln/provision_inputs";
    private static final String MASON_INDUSTRIAL_INPUTS = "desert_mason_kiln/industrial_inputs";
    private static final String MASON_CONTRACTS = "desert_mason_kiln/contracts";
    /**
     * Glass dyeworks name and group keys. GLASS_CONTRACTS gets a flat stock target of 2, 2, 0, 0,
     * and its sell pick lists only the two outputs of the profile's fixed trades.
     */
    private static final String GLASS_DYEWORKS = "desert_glass_dyeworks";
    private static final String GLASS_SIGNATURE = "desert_glass_dyeworks/signature";
    private static final String GLASS_CLEAR_GLASS = "desert_glass_dyeworks/clear_glass";
    private static final String GLASS_LOCAL_PIGMENTS = "desert_glass_dyeworks/local_pigments";
    private static final String GLASS_STAINED_GLASS = "desert_glass_dyeworks/stained_glass";
    private static final String GLASS_STAINED_PANES = "desert_glass_dyeworks/stained_panes";
    private static final String GLASS_TERRACOTTA = "desert_glass_dyeworks/terracotta";
    private static final String GLASS_GLAZED_TERRACOTTA = "desert_glass_dyeworks/glazed_terracotta";
    private static final String GLASS_CONCRETE_POWDER = "desert_glass_dyeworks/concrete_powder";
    private static final String GLASS_PREMIUM_DECOR = "desert_glass_dyeworks/premium_decor";
    private static final String GLASS_RAW_GLASS_INPUTS = "desert_glass_dyeworks/raw_glass_inputs";
    private static final String GLASS_CLAY_INPUTS = "desert_glass_dyeworks/clay_inputs";
    private static final String GLASS_PIGMENT_INPUTS = "desert_glass_dyeworks/pigment_inputs";
    private static final String GLASS_FUEL_INPUTS = "desert_glass_dyeworks/fuel_inputs";
    private static final String GLASS_CRAFT_INPUTS = "desert_glass_dyeworks/craft_inputs";
    private static final String GLASS_CONTRACTS = "desert_glass_dyeworks/contracts";
    /**
     * Oasis caravan name and group keys. As with glass, the contracts key gets a flat 2, 2, 0, 0
     * stock target, and its sell pick lists the outputs of the two fixed trades.
     */
    private static final String OASIS_CARAVAN = "desert_oasis_caravan";
    private static final String OASIS_SIGNATURE = "desert_oasis_caravan/signature";
    private static final String OASIS_WATER_SUPPLIES = "desert_oasis_caravan/water_supplies";
    private static final String OASIS_DRY_PLANTS = "desert_oasis_caravan/dry_plants";
    private static final String OASIS_TRAIL_RATIONS = "desert_oasis_caravan/trail_rations";
    private static final String OASIS_TRAVEL_CONTAINERS = "desert_oasis_caravan/travel_containers";
    private static final String OASIS_ROUTE_GOODS = "desert_oasis_caravan/route_goods";
    private static final String OASIS_CARAVAN_IMPORTS = "desert_oasis_caravan/caravan_imports";
    private static final String OASIS_ICE_INPUTS = "desert_oasis_caravan/ice_inputs";
    private static final String OASIS_PROVISION_INPUTS = "desert_oasis_caravan/provision_inputs";
    private static final String OASIS_WOOD_INPUTS = "desert_oasis_caravan/wood_inputs";
    private static final String OASIS_FUEL_INPUTS = "desert_oasis_caravan/fuel_inputs";
    private static final String OASIS_CLOTH_INPUTS = "desert_oasis_caravan/cloth_inputs";
    private static final String OASIS_RECORD_INPUTS = "desert_oasis_caravan/record_inputs";
    private static final String OASIS_CONTRACTS = "desert_oasis_caravan/contracts";

    /**
     * Sand and sandstone ids for the mason signature pick. Every id except the two chiseled blocks
     * also appears in MASON_SANDSTONE_BULK_ITEMS, so one item can be offered under either group.
     * Each group carries its own modifier pair: 0.78/0.54 here against 0.72/0.50 for bulk.
     */
    private static final String[] MASON_SIGNATURE_ITEMS = new String[]{
            "minecraft:sand",
            "minecraft:red_sand",
            "minecraft:sandstone",
            "minecraft:red_sandstone",
            "minecraft:cut_sandstone",
            "minecraft:cut_red_sandstone",
            "minecraft:smooth_sandstone",
            "minecraft:smooth_red_sandstone",
            "minecraft:chiseled_sandstone",
            "minecraft:chiseled_red_sandstone"
    };

    /**
     * Twenty ids made up of sand, sandstone blocks and their stair, slab and wall shapes; the sell
     * pick uses the whole list. The buy pick for this group is an inline array of only the four
     * base blocks, so stairs, slabs and walls appear on the sell side only.
     */
    private static final String[] MASON_SANDSTONE_BULK_ITEMS = new String[]{
            "minecraft:sand",
            "minecraft:red_sand",
            "minecraft:sandstone",
            "minecraft:red_sandstone",
            "minecraft:cut_sandstone",
            "minecraft:cut_red_sandstone",
            "minecraft:smooth_sandstone",
            "minecraft:smooth_red_sandstone",
            "minecraft:sandstone_stairs",
            "minecraft:red_sandstone_stairs",
            "minecraft:sandstone_slab",
            "minecraft:red_sandstone_slab",
            "minecraft:sandstone_wall",
            "minecraft:red_sandstone_wall",
            "minecraft:smooth_sandstone_stairs",
            "minecraft:smooth_red_sandstone_stairs",
            "minecraft:smooth_sandstone_slab",
            "minecraft:smooth_red_sandstone_slab",
            "minecraft:cut_sandstone_slab",
            "minecraft:cut_red_sandstone_slab"
    };

    /**
     * Twelve base stone and deepslate ids sold under MASON_BASIC_STONE. The matching buy pick uses
     * an inline subset of five of them: cobblestone, stone, stone bricks, tuff and cobbled
     * deepslate.
     */
    private static final String[] MASON_BASIC_STONE_ITEMS = new String[]{
            "minecraft:cobblestone",
            "minecraft:stone",
            "minecraft:stone_bricks",
            "minecraft:andesite",
            "minecraft:diorite",
            "minecraft:granite",
            "minecraft:tuff",
            "minecraft:cobbled_deepslate",
            "minecraft:deepslate",
            "minecraft:polished_deepslate",
            "minecraft:deepslate_bricks",
            "minecraft:deepslate_tiles"
    };

    /**
     * Fifty-eight shaped or finished stone ids. Five of them (smooth stone, chiseled stone bricks,
     * chiseled deepslate, chiseled tuff and chiseled tuff bricks) are also in
     * MASON_PREMIUM_STONE_ITEMS, so those blocks can come up under either group's modifier pair.
     */
    private static final String[] MASON_MASONRY_SHAPE_ITEMS = new String[]{
            "minecraft:cobblestone_stairs",
            "minecraft:cobblestone_slab",
            "minecraft:cobblestone_wall",
            "minecraft:stone_stairs",
            "minecraft:stone_slab",
            "minecraft:smooth_stone",
            "minecraft:smooth_stone_slab",
            "minecraft:stone_brick_stairs",
            "minecraft:stone_brick_slab",
            "minecraft:stone_brick_wall",
            "minecraft:cracked_stone_bricks",
            "minecraft:chiseled_stone_bricks",
            "minecraft:granite_stairs",
            "minecraft:granite_slab",
            "minecraft:granite_wall",
            "minecraft:polished_granite",
            "minecraft:polished_granite_stairs",
            "minecraft:polished_granite_slab",
            "minecraft:diorite_stairs",
            "minecraft:diorite_slab",
            "minecraft:diorite_wall",
            "minecraft:polished_diorite",
            "minecraft:polished_diorite_stairs",
            "minecraft:polished_diorite_slab",
            "minecraft:andesite_stairs",
            "minecraft:andesite_slab",
            "minecraft:andesite_wall",
            "minecraft:polished_andesite",
            "minecraft:polished_andesite_stairs",
            "minecraft:polished_andesite_slab",
            "minecraft:tuff_stairs",
            "minecraft:tuff_slab",
            "minecraft:tuff_wall",
            "minecraft:chiseled_tuff",
            "minecraft:polished_tuff",
            "minecraft:polished_tuff_stairs",
            "minecraft:polished_tuff_slab",
            "minecraft:polished_tuff_wall",
            "minecraft:tuff_bricks",
            "minecraft:tuff_brick_stairs",
            "minecraft:tuff_brick_slab",
            "minecraft:tuff_brick_wall",
            "minecraft:chiseled_tuff_bricks",
            "minecraft:cobbled_deepslate_stairs",
            "minecraft:cobbled_deepslate_slab",
            "minecraft:cobbled_deepslate_wall",
            "minecraft:polished_deepslate_stairs",
            "minecraft:polished_deepslate_slab",
            "minecraft:polished_deepslate_wall",
            "minecraft:deepslate_brick_stairs",
            "minecraft:deepslate_brick_slab",
            "minecraft:deepslate_brick_wall",
            "minecraft:cracked_deepslate_bricks",
            "minecraft:deepslate_tile_stairs",
            "minecraft:deepslate_tile_slab",
            "minecraft:deepslate_tile_wall",
            "minecraft:cracked_deepslate_tiles",
            "minecraft:chiseled_deepslate"
    };

    /**
     * Premium stone sold under a low pick number of 4. Only calcite and dripstone_block belong to
     * this group alone; both also get per-item price modifiers of 0.96/0.72 in the theme, the same
     * pair as the group.
     */
    private static final String[] MASON_PREMIUM_STONE_ITEMS = new String[]{
            "minecraft:calcite",
            "minecraft:dripstone_block",
            "minecraft:smooth_stone",
            "minecraft:chiseled_stone_bricks",
            "minecraft:chiseled_deepslate",
            "minecraft:chiseled_tuff",
            "minecraft:chiseled_tuff_bricks"
    };

    /**
     * Kiln fuel ids, bought but never sold. The glass and oasis fuel arrays hold the same three
     * ids but are separate arrays, so editing one leaves the others unchanged.
     */
    private static final String[] MASON_FUEL_INPUT_ITEMS = new String[]{
            "minecraft:charcoal",
            "minecraft:coal",
            "minecraft:coal_block"
    };

    /**
     * Log, plank and stick ids for the mason wood buy pick; identical in content to
     * OASIS_WOOD_INPUT_ITEMS but a separate array. Only oak_log and acacia_log get per-item stock
     * and price entries in the theme.
     */
    private static final String[] MASON_WOOD_INPUT_ITEMS = new String[]{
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

    /**
     * Tool ids bought by the kiln. Only the two pickaxes get per-item price modifiers, and both
     * repeat the group's 1.18/1.12.
     */
    private static final String[] MASON_TOOL_INPUT_ITEMS = new String[]{
            "minecraft:stone_pickaxe",
            "minecraft:stone_shovel",
            "minecraft:stone_axe",
            "minecraft:iron_pickaxe",
            "minecraft:iron_shovel",
            "minecraft:iron_axe"
    };

    /**
     * Food ids bought by the kiln. Bread, baked potato and apple get per-item modifiers equal to
     * the group's 1.20/1.12; cookie and pumpkin pie have no per-item entry.
     */
    private static final String[] MASON_PROVISION_INPUT_ITEMS = new String[]{
            "minecraft:bread",
            "minecraft:baked_potato",
            "minecraft:apple",
            "minecraft:cookie",
            "minecraft:pumpkin_pie"
    };

    /**
     * Metal ids bought by the kiln. Iron and copper ingots get per-item modifiers repeating the
     * group's 1.16/1.10, while the nugget and raw ores have only the group entry.
     */
    private static final String[] MASON_INDUSTRIAL_INPUT_ITEMS = new String[]{
            "minecraft:iron_ingot",
            "minecraft:copper_ingot",
            "minecraft:iron_nugget",
            "minecraft:raw_iron",
            "minecraft:raw_copper"
    };

    /**
     * Glass dyeworks signature pick. It mixes ids that also sit in the clear glass, stained glass,
     * terracotta and glazed terracotta arrays, so each of these items can be offered under two
     * groups with different modifier pairs.
     */
    private static final String[] GLASS_SIGNATURE_ITEMS = new String[]{
            "minecraft:glass",
            "minecraft:glass_pane",
            "minecraft:green_stained_glass",
            "minecraft:cyan_stained_glass",
            "minecraft:terracotta",
            "minecraft:cyan_terracotta",
            "minecraft:cyan_glazed_terracotta"
    };

    /**
     * Used both as the sell pick and as the buy pick for GLASS_CLEAR_GLASS, so the dyeworks sells
     * and buys the same two items.
     */
    private static final String[] GLASS_CLEAR_GLASS_ITEMS = new String[]{
            "minecraft:glass",
            "minecraft:glass_pane"
    };

    /**
     * Three dyes sold as local pigments at 0.82/0.58. Lime and cyan dye also appear in
     * GLASS_PIGMENT_INPUT_ITEMS, which the profile buys at 1.26/1.16, so those two dyes take part
     * in both a sell group and a buy group.
     */
    private static final String[] GLASS_LOCAL_PIGMENT_ITEMS = new String[]{
            "minecraft:green_dye",
            "minecraft:lime_dye",
            "minecraft:cyan_dye"
    };

    /**
     * Sixteen stained glass colours in the order white, orange, magenta, light blue, yellow, lime,
     * pink, gray, light gray, cyan, purple, blue, brown, green, red, black. The pane, terracotta,
     * glazed terracotta and concrete powder arrays, and the dye tail of the pigment inputs, use
     * the same order, so a colour added or dropped in one list should be matched in the others.
     */
    private static final String[] GLASS_STAINED_GLASS_ITEMS = new String[]{
            "minecraft:white_stained_glass",
            "minecraft:orange_stained_glass",
            "minecraft:magenta_stained_glass",
            "minecraft:light_blue_stained_glass",
            "minecraft:yellow_stained_glass",
            "minecraft:lime_stained_glass",
            "minecraft:pink_stained_glass",
            "minecraft:gray_stained_glass",
            "minecraft:light_gray_stained_glass",
            "minecraft:cyan_stained_glass",
            "minecraft:purple_stained_glass",
            "minecraft:blue_stained_glass",
            "minecraft:brown_stained_glass",
            "minecraft:green_stained_glass",
            "minecraft:red_stained_glass",
            "minecraft:black_stained_glass"
    };

    /**
     * The sixteen stained panes in the shared colour order; used for both the sell pick and the
     * buy pick of GLASS_STAINED_PANES.
     */
    private static final String[] GLASS_STAINED_PANE_ITEMS = new String[]{
            "minecraft:white_stained_glass_pane",
            "minecraft:orange_stained_glass_pane",
            "minecraft:magenta_stained_glass_pane",
            "minecraft:light_blue_stained_glass_pane",
            "minecraft:yellow_stained_glass_pane",
            "minecraft:lime_stained_glass_pane",
            "minecraft:pink_stained_glass_pane",
            "minecraft:gray_stained_glass_pane",
            "minecraft:light_gray_stained_glass_pane",
            "minecraft:cyan_stained_glass_pane",
            "minecraft:purple_stained_glass_pane",
            "minecraft:blue_stained_glass_pane",
            "minecraft:brown_stained_glass_pane",
            "minecraft:green_stained_glass_pane",
            "minecraft:red_stained_glass_pane",
            "minecraft:black_stained_glass_pane"
    };

    /**
     * Seventeen ids: undyed terracotta first, then the sixteen colours in the shared order.
     */
    private static final String[] GLASS_TERRACOTTA_ITEMS = new String[]{
            "minecraft:terracotta",
            "minecraft:white_terracotta",
            "minecraft:orange_terracotta",
            "minecraft:magenta_terracotta",
            "minecraft:light_blue_terracotta",
            "minecraft:yellow_terracotta",
            "minecraft:lime_terracotta",
            "minecraft:pink_terracotta",
            "minecraft:gray_terracotta",
            "minecraft:light_gray_terracotta",
            "minecraft:cyan_terracotta",
            "minecraft:purple_terracotta",
            "minecraft:blue_terracotta",
            "minecraft:brown_terracotta",
            "minecraft:green_terracotta",
            "minecraft:red_terracotta",
            "minecraft:black_terracotta"
    };

    /**
     * Sixteen glazed terracotta colours. The light blue one is also the output of the first fixed
     * trade and an input of the second.
     */
    private static final String[] GLASS_GLAZED_TERRACOTTA_ITEMS = new String[]{
            "minecraft:white_glazed_terracotta",
            "minecraft:orange_glazed_terracotta",
            "minecraft:magenta_glazed_terracotta",
            "minecraft:light_blue_glazed_terracotta",
            "minecraft:yellow_glazed_terracotta",
            "minecraft:lime_glazed_terracotta",
            "minecraft:pink_glazed_terracotta",
            "minecraft:gray_glazed_terracotta",
            "minecraft:light_gray_glazed_terracotta",
            "minecraft:cyan_glazed_terracotta",
            "minecraft:purple_glazed_terracotta",
            "minecraft:blue_glazed_terracotta",
            "minecraft:brown_glazed_terracotta",
            "minecraft:green_glazed_terracotta",
            "minecraft:red_glazed_terracotta",
            "minecraft:black_glazed_terracotta"
    };

    /**
     * Sixteen concrete powder colours in the shared order, sold and bought under
     * GLASS_CONCRETE_POWDER.
     */
    private static final String[] GLASS_CONCRETE_POWDER_ITEMS = new String[]{
            "minecraft:white_concrete_powder",
            "minecraft:orange_concrete_powder",
            "minecraft:magenta_concrete_powder",
            "minecraft:light_blue_concrete_powder",
            "minecraft:yellow_concrete_powder",
            "minecraft:lime_concrete_powder",
            "minecraft:pink_concrete_powder",
            "minecraft:gray_concrete_powder",
            "minecraft:light_gray_concrete_powder",
            "minecraft:cyan_concrete_powder",
            "minecraft:purple_concrete_powder",
            "minecraft:blue_concrete_powder",
            "minecraft:brown_concrete_powder",
            "minecraft:green_concrete_powder",
            "minecraft:red_concrete_powder",
            "minecraft:black_concrete_powder"
    };

    /**
     * Tinted glass plus quartz blocks. Tinted glass is also the output of the second fixed trade
     * and one of the two GLASS_CONTRACTS sell items.
     */
    private static final String[] GLASS_PREMIUM_DECOR_ITEMS = new String[]{
            "minecraft:tinted_glass",
            "minecraft:quartz_block",
            "minecraft:quartz_bricks",
            "minecraft:quartz_pillar",
            "minecraft:chiseled_quartz_block",
            "minecraft:smooth_quartz",
            "minecraft:smooth_quartz_slab",
            "minecraft:smooth_quartz_stairs"
    };

    /**
     * Raw inputs bought by the dyeworks. Sand and red sand are also in the mason signature and
     * bulk arrays, which belong to another theme.
     */
    private static final String[] GLASS_RAW_GLASS_INPUT_ITEMS = new String[]{
            "minecraft:sand",
            "minecraft:red_sand",
            "minecraft:gravel",
            "minecraft:cactus"
    };

    /**
     * Clay ids bought by the dyeworks. This group gets a 0, 2, 16, 40 stock target and a 1.24/1.14
     * modifier pair.
     */
    private static final String[] GLASS_CLAY_INPUT_ITEMS = new String[]{
            "minecraft:clay_ball",
            "minecraft:clay",
            "minecraft:mud"
    };

    /**
     * Twenty pigment ids: four raw dye sources followed by the sixteen dyes in the shared colour
     * order. The buy pick number of 7 is the highest in this profile.
     */
    private static final String[] GLASS_PIGMENT_INPUT_ITEMS = new String[]{
            "minecraft:bone_meal",
            "minecraft:lapis_lazuli",
            "minecraft:ink_sac",
            "minecraft:cocoa_beans",
            "minecraft:white_dye",
            "minecraft:orange_dye",
            "minecraft:magenta_dye",
            "minecraft:light_blue_dye",
            "minecraft:yellow_dye",
            "minecraft:lime_dye",
            "minecraft:pink_dye",
            "minecraft:gray_dye",
            "minecraft:light_gray_dye",
            "minecraft:cyan_dye",
            "minecraft:purple_dye",
            "minecraft:blue_dye",
            "minecraft:brown_dye",
            "minecraft:green_dye",
            "minecraft:red_dye",
            "minecraft:black_dye"
    };

    /**
     * Same three fuel ids as the mason and oasis arrays. This group is the source of the glass
     * fuel_shortage rule.
     */
    private static final String[] GLASS_FUEL_INPUT_ITEMS = new String[]{
            "minecraft:charcoal",
            "minecraft:coal",
            "minecraft:coal_block"
    };

    /**
     * Crafting inputs bought by the dyeworks. The bucket ids also appear in several oasis arrays.
     */
    private static final String[] GLASS_CRAFT_INPUT_ITEMS = new String[]{
            "minecraft:bucket",
            "minecraft:water_bucket",
            "minecraft:iron_ingot",
            "minecraft:copper_ingot"
    };

    /**
     * Oasis signature pick. Every id except bread also sits in another oasis array, and
     * water_bucket and map are the outputs of the two fixed trades.
     */
    private static final String[] OASIS_SIGNATURE_ITEMS = new String[]{
            "minecraft:water_bucket",
            "minecraft:bucket",
            "minecraft:cactus",
            "minecraft:dead_bush",
            "minecraft:glass_bottle",
            "minecraft:map",
            "minecraft:bread"
    };

    /**
     * Water supply ids for the sell pick, including water_bucket.
     */
    private static final String[] OASIS_WATER_SUPPLY_ITEMS = new String[]{
            "minecraft:water_bucket",
            "minecraft:bucket",
            "minecraft:glass_bottle",
            "minecraft:bowl"
    };

    /**
     * Buy-side variant of the water supply list with water_bucket removed, so the caravan sells
     * filled buckets under this group but its buy pick for the group holds only empty containers.
     */
    private static final String[] OASIS_WATER_SUPPLY_INPUT_ITEMS = new String[]{
            "minecraft:bucket",
            "minecraft:glass_bottle",
            "minecraft:bowl"
    };

    /**
     * Used for both the sell and the buy pick of OASIS_DRY_PLANTS. Cactus and dead bush also get
     * per-item entries at the group's 0.76/0.52.
     */
    private static final String[] OASIS_DRY_PLANT_ITEMS = new String[]{
            "minecraft:cactus",
            "minecraft:dead_bush",
            "minecraft:stick",
            "minecraft:flower_pot"
    };

    /**
     * Sell-only group: no buy pick in the profile uses this array.
     */
    private static final String[] OASIS_TRAIL_RATION_ITEMS = new String[]{
            "minecraft:cookie",
            "minecraft:sweet_berries",
            "minecraft:apple",
            "minecraft:dried_kelp",
            "minecraft:melon_slice"
    };

    /**
     * Container ids; bucket, glass_bottle and bowl repeat the water supply array. The same array
     * feeds both the sell and the buy pick.
     */
    private static final String[] OASIS_TRAVEL_CONTAINER_ITEMS = new String[]{
            "minecraft:bucket",
            "minecraft:glass_bottle",
            "minecraft:bowl",
            "minecraft:chest",
            "minecraft:barrel"
    };

    /**
     * Route goods sold by the caravan, including map. This group is the source of the
     * caravan_arrival rule.
     */
    private static final String[] OASIS_ROUTE_GOODS_ITEMS = new String[]{
            "minecraft:paper",
            "minecraft:map",
            "minecraft:compass",
            "minecraft:clock"
    };

    /**
     * Buy-side route goods without map, so maps are sold under this group (and made by the second
     * fixed trade) but never bought through it.
     */
    private static final String[] OASIS_ROUTE_GOODS_INPUT_ITEMS = new String[]{
            "minecraft:paper",
            "minecraft:compass",
            "minecraft:clock"
    };

    /**
     * Caravan imports, sold and bought under one array. Leather and string also sit in
     * OASIS_CLOTH_INPUT_ITEMS, a buy group with a higher modifier pair.
     */
    private static final String[] OASIS_CARAVAN_IMPORT_ITEMS = new String[]{
            "minecraft:leather",
            "minecraft:string",
            "minecraft:glistering_melon_slice",
            "minecraft:rabbit_stew",
            "minecraft:suspicious_stew"
    };

    /**
     * Ice and snow ids bought by the caravan, with the highest modifier pair in this file at
     * 1.42/1.30. Five of the six also get per-item stock and price entries; powder_snow_bucket has
     * only the group entries. The group is the source of the oasis_drought rule.
     */
    private static final String[] OASIS_ICE_INPUT_ITEMS = new String[]{
            "minecraft:snowball",
            "minecraft:snow_block",
            "minecraft:ice",
            "minecraft:packed_ice",
            "minecraft:blue_ice",
            "minecraft:powder_snow_bucket"
    };

    /**
     * Food and fodder ids bought by the caravan; the source of the provision_shortage rule.
     */
    private static final String[] OASIS_PROVISION_INPUT_ITEMS = new String[]{
            "minecraft:baked_potato",
            "minecraft:cooked_rabbit",
            "minecraft:cooked_chicken",
            "minecraft:cooked_mutton",
            "minecraft:hay_block",
            "minecraft:carrot",
            "minecraft:potato",
            "minecraft:pumpkin_pie",
            "minecraft:beetroot_soup"
    };

    /**
     * Same nine wood ids as MASON_WOOD_INPUT_ITEMS, kept as a separate array.
     */
    private static final String[] OASIS_WOOD_INPUT_ITEMS = new String[]{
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

    /**
     * Same three fuel ids as the mason and glass arrays. No oasis market rule uses this group.
     */
    private static final String[] OASIS_FUEL_INPUT_ITEMS = new String[]{
            "minecraft:charcoal",
            "minecraft:coal",
            "minecraft:coal_block"
    };

    /**
     * Cloth ids bought by the caravan; leather and string overlap with the caravan imports.
     */
    private static final String[] OASIS_CLOTH_INPUT_ITEMS = new String[]{
            "minecraft:white_wool",
            "minecraft:leather",
            "minecraft:string",
            "minecraft:white_carpet",
            "minecraft:white_bed"
    };

    /**
     * Record inputs. Paper and compass repeat the route goods buy list, and glass_bottle repeats
     * the water lists. This is the only inputs group here whose second price factor (0.96) is
     * below 1.
     */
    private static final String[] OASIS_RECORD_INPUT_ITEMS = new String[]{
            "minecraft:paper",
            "minecraft:compass",
            "minecraft:glass_bottle"
    };

    /**
     * The mason kiln and the glass dyeworks share the BULK currency tier.
     */
    private static final CurrencyStockConfig MASON_CURRENCY = CurrencyStockTiers.BULK;

    private static final CurrencyStockConfig GLASS_CURRENCY = CurrencyStockTiers.BULK;

    /**
     * The oasis caravan alone uses the CARAVAN tier.
     */
    private static final CurrencyStockConfig OASIS_CURRENCY = CurrencyStockTiers.CARAVAN;

    private DesertContent() {
    }

    /**
     * Emits the three themes in a fixed order: mason, glass, oasis. Each is tagged with a trade
     * profile id, and each id is the same name that defineTradeProfiles passes to
     * ContentRefs.profile, prefixed with the ruralroutes namespace.
     */
    public static void defineThemes(Consumer<ThemeBuilder> consumer) {
        // The profile id is written as a literal instead of being built from MASON_KILN, so a
        // change to the theme name constant does not carry over here; the same holds for the next
        // two lines.
        consumer.accept(masonKilnTheme(MASON_KILN).tradeProfile("ruralroutes:desert_mason_kiln"));
        consumer.accept(glassDyeworksTheme(GLASS_DYEWORKS).tradeProfile("ruralroutes:desert_glass_dyeworks"));
        consumer.accept(oasisCaravanTheme(OASIS_CARAVAN).tradeProfile("ruralroutes:desert_oasis_caravan"));
    }

    /**
     * Emits one profile per theme, in the same order as defineThemes, each built from the same
     * name constant as its theme.
     */
    public static void defineTradeProfiles(Consumer<TradeProfileBuilder> consumer) {
        consumer.accept(masonKilnProfile(MASON_KILN));
        consumer.accept(glassDyeworksProfile(GLASS_DYEWORKS));
        consumer.accept(oasisCaravanProfile(OASIS_CARAVAN));
    }

    /**
     * Registers nine rules, three per theme. Every id has the form theme/<theme name>/<event>, and
     * the last argument ties the rule to its theme. In each call the three floats follow a sign
     * pattern by family: RELEASE rules run negative, positive, negative (for example -0.16, 0.42,
     * -0.1), while SHORTAGE and DEMAND rules run positive, negative, positive. The integer is 30
     * to 36 across all nine rules.
     */
    public static void defineMarketRules(MarketRuleRegistrar rules) {
        // Release rule on the mason sandstone bulk group, targeting stone, with the floats -0.16,
        // 0.42, -0.1 and the integer 34.
        rules.themeRule("theme/desert_mason_kiln/quarry_release", ContentRefs.sourceRef(MASON_SANDSTONE_BULK), -0.16F, 0.42F, -0.1F, 34, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("stone"), MASON_KILN);
        // Mason and glass each have a fuel shortage rule with identical numbers (0.20, -0.08,
        // 0.40, 36) on their own fuel group, so a change to one is not mirrored in the other.
        rules.themeRule("theme/desert_mason_kiln/fuel_shortage", ContentRefs.sourceRef(MASON_FUEL_INPUTS), 0.20F, -0.08F, 0.40F, 36, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("fuel"), MASON_KILN);
        rules.themeRule("theme/desert_mason_kiln/build_order", ContentRefs.sourceRef(MASON_MASONRY_SHAPES), 0.14F, -0.12F, 0.30F, 30, RumorFamily.DEMAND, MarketRuleRegistrar.rumorTarget("masonry"), MASON_KILN);
        // Glass release rule on the stained glass group, with numbers close to the mason release:
        // -0.14, 0.38, -0.10, 34.
        rules.themeRule("theme/desert_glass_dyeworks/glass_release", ContentRefs.sourceRef(GLASS_STAINED_GLASS), -0.14F, 0.38F, -0.10F, 34, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("glass"), GLASS_DYEWORKS);
        rules.themeRule("theme/desert_glass_dyeworks/fuel_shortage", ContentRefs.sourceRef(GLASS_FUEL_INPUTS), 0.20F, -0.08F, 0.40F, 36, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("fuel"), GLASS_DYEWORKS);
        // Demand rule on glazed terracotta, the group whose light blue entry the fixed trades make
        // and use.
        rules.themeRule("theme/desert_glass_dyeworks/mosaic_order", ContentRefs.sourceRef(GLASS_GLAZED_TERRACOTTA), 0.16F, -0.12F, 0.30F, 30, RumorFamily.DEMAND, MarketRuleRegistrar.rumorTarget("decor"), GLASS_DYEWORKS);
        // Shortage rule on the ice inputs group. Its first and third floats (0.22, 0.42) are the
        // largest positive values among the shortage rules.
        rules.themeRule("theme/desert_oasis_caravan/oasis_drought", ContentRefs.sourceRef(OASIS_ICE_INPUTS), 0.22F, -0.08F, 0.42F, 36, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("ice_snow"), OASIS_CARAVAN);
        // Release rule on route goods, with the mildest release numbers here: -0.10, 0.32, -0.08,
        // 32.
        rules.themeRule("theme/desert_oasis_caravan/caravan_arrival", ContentRefs.sourceRef(OASIS_ROUTE_GOODS), -0.10F, 0.32F, -0.08F, 32, RumorFamily.RELEASE, MarketRuleRegistrar.rumorTarget("route_goods"), OASIS_CARAVAN);
        // Second oasis shortage rule, on the provisions buy group, targeting food.
        rules.themeRule("theme/desert_oasis_caravan/provision_shortage", ContentRefs.sourceRef(OASIS_PROVISION_INPUTS), 0.18F, -0.10F, 0.34F, 32, RumorFamily.SHORTAGE, MarketRuleRegistrar.rumorTarget("food"), OASIS_CARAVAN);
    }

    /**
     * Builds the kiln theme: desert biome, stock(4, 9), then one stock target and one price
     * modifier per group key, followed by per-item entries. In every stockTarget call each number
     * pair is written low then high. Groups the kiln sells have a large first pair and a small
     * second pair (sandstone bulk: 32, 96, 4, 12), while input groups reverse this (fuel: 0, 2,
     * 24, 48).
     */
    private static ThemeBuilder masonKilnTheme(String name) {
        // Price pairs fall below 1 for sold groups (sandstone bulk 0.72/0.50) and above 1 for
        // input groups (fuel 1.30/1.22). Many per-item entries repeat their group's values (sand
        // equals bulk), but some differ (red_sand 0.74/0.52, and stone target 20, 56, 4, 10
        // against basic stone's 4, 12), so an item's pair cannot be assumed from its group.
        return ContentRefs.theme(name)
                .biome("minecraft:desert")
                .stock(4, 9)

                .stockTarget(MASON_SIGNATURE, 12, 28, 0, 4)
                .stockTarget(MASON_SANDSTONE_BULK, 32, 96, 4, 12)
                .stockTarget(MASON_BASIC_STONE, 20, 56, 4, 12)
                .stockTarget(MASON_MASONRY_SHAPES, 8, 24, 0, 6)
                .stockTarget(MASON_PREMIUM_STONE, 1, 6, 0, 2)
                .stockTarget(MASON_FUEL_INPUTS, 0, 2, 24, 48)
                .stockTarget(MASON_WOOD_INPUTS, 0, 2, 18, 36)
                .stockTarget(MASON_TOOL_INPUTS, 0, 2, 8, 18)
                .stockTarget(MASON_PROVISION_INPUTS, 0, 2, 12, 28)
                .stockTarget(MASON_INDUSTRIAL_INPUTS, 0, 1, 8, 20)
                .stockTarget(MASON_CONTRACTS, 0, 1, 0, 2)

                .stockTarget("minecraft:sand", 32, 96, 4, 12)
                .stockTarget("minecraft:red_sand", 24, 64, 2, 8)
                .stockTarget("minecraft:sandstone", 24, 64, 4, 12)
                .stockTarget("minecraft:red_sandstone", 16, 48, 2, 8)
                .stockTarget("minecraft:cobblestone", 24, 64, 4, 12)
                .stockTarget("minecraft:stone", 20, 56, 4, 10)
                .stockTarget("minecraft:stone_bricks", 12, 32, 2, 8)
                .stockTarget("minecraft:tuff", 10, 28, 2, 8)
                .stockTarget("minecraft:cobbled_deepslate", 10, 28, 2, 8)
                .stockTarget("minecraft:charcoal", 0, 1, 24, 48)
                .stockTarget("minecraft:coal", 0, 1, 24, 48)
                .stockTarget("minecraft:coal_block", 0, 1, 3, 8)
                .stockTarget("minecraft:oak_log", 0, 1, 8, 18)
                .stockTarget("minecraft:acacia_log", 0, 1, 8, 18)

                .priceModifier(ContentRefs.sourceRef(MASON_SIGNATURE), 0.78F, 0.54F)
                .priceModifier(ContentRefs.sourceRef(MASON_SANDSTONE_BULK), 0.72F, 0.50F)
                .priceModifier(ContentRefs.sourceRef(MASON_BASIC_STONE), 0.82F, 0.60F)
                .priceModifier(ContentRefs.sourceRef(MASON_MASONRY_SHAPES), 0.88F, 0.62F)
                .priceModifier(ContentRefs.sourceRef(MASON_PREMIUM_STONE), 0.96F, 0.72F)
                .priceModifier(ContentRefs.sourceRef(MASON_FUEL_INPUTS), 1.30F, 1.22F)
                .priceModifier(ContentRefs.sourceRef(MASON_WOOD_INPUTS), 1.22F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(MASON_TOOL_INPUTS), 1.18F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(MASON_PROVISION_INPUTS), 1.20F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(MASON_INDUSTRIAL_INPUTS), 1.16F, 1.10F)
                .priceModifier(ContentRefs.sourceRef(MASON_CONTRACTS), 1.08F, 0.70F)
                .priceModifier("minecraft:sand", 0.72F, 0.50F)
                .priceModifier("minecraft:red_sand", 0.74F, 0.52F)
                .priceModifier("minecraft:sandstone", 0.72F, 0.50F)
                .priceModifier("minecraft:red_sandstone", 0.74F, 0.52F)
                .priceModifier("minecraft:cobblestone", 0.80F, 0.58F)
                .priceModifier("minecraft:stone", 0.82F, 0.60F)
                .priceModifier("minecraft:stone_bricks", 0.86F, 0.62F)
                .priceModifier("minecraft:tuff", 0.82F, 0.60F)
                .priceModifier("minecraft:cobbled_deepslate", 0.84F, 0.62F)
                .priceModifier("minecraft:calcite", 0.96F, 0.72F)
                .priceModifier("minecraft:dripstone_block", 0.96F, 0.72F)
                .priceModifier("minecraft:charcoal", 1.30F, 1.22F)
                .priceModifier("minecraft:coal", 1.30F, 1.22F)
                .priceModifier("minecraft:coal_block", 1.30F, 1.22F)
                .priceModifier("minecraft:oak_log", 1.22F, 1.14F)
                .priceModifier("minecraft:acacia_log", 1.22F, 1.14F)
                .priceModifier("minecraft:stone_pickaxe", 1.18F, 1.12F)
                .priceModifier("minecraft:iron_pickaxe", 1.18F, 1.12F)
                .priceModifier("minecraft:bread", 1.20F, 1.12F)
                .priceModifier("minecraft:baked_potato", 1.20F, 1.12F)
                .priceModifier("minecraft:apple", 1.20F, 1.12F)
                .priceModifier("minecraft:iron_ingot", 1.16F, 1.10F)
                .priceModifier("minecraft:copper_ingot", 1.16F, 1.10F);
    }

    /**
     * Builds the kiln profile: it sells five groups from the shared arrays and buys nine groups.
     * The four stone buy picks use inline subsets instead of the full arrays, and the five input
     * groups are buy-only. MASON_SIGNATURE is sold but never bought. MASON_CONTRACTS gets theme
     * entries but no pick here.
     */
    private static TradeProfileBuilder masonKilnProfile(String name) {
        // Sell picks come first and buy picks after, as in the other two profiles. The pick
        // numbers run from 12 for the large stone groups down to 1 for the premium buy pick.
        return ContentRefs.profile(name)
                .withCurrency(MASON_CURRENCY)
                .sellPick(MASON_SIGNATURE, 8, MASON_SIGNATURE_ITEMS)
                .sellPick(MASON_SANDSTONE_BULK, 12, MASON_SANDSTONE_BULK_ITEMS)
                .sellPick(MASON_BASIC_STONE, 12, MASON_BASIC_STONE_ITEMS)
                .sellPick(MASON_MASONRY_SHAPES, 10, MASON_MASONRY_SHAPE_ITEMS)
                .sellPick(MASON_PREMIUM_STONE, 4, MASON_PREMIUM_STONE_ITEMS)
                .buyPick(MASON_SANDSTONE_BULK, 2, new String[]{
                        "minecraft:sand",
                        "minecraft:red_sand",
                        "minecraft:sandstone",
                        "minecraft:red_sandstone"
                })
                .buyPick(MASON_BASIC_STONE, 3, new String[]{
                        "minecraft:cobblestone",
                        "minecraft:stone",
                        "minecraft:stone_bricks",
                        "minecraft:tuff",
                        "minecraft:cobbled_deepslate"
                })
                .buyPick(MASON_MASONRY_SHAPES, 2, new String[]{
                        "minecraft:stone_brick_stairs",
                        "minecraft:stone_brick_slab",
                        "minecraft:deepslate_brick_stairs",
                        "minecraft:tuff_bricks"
                })
                .buyPick(MASON_PREMIUM_STONE, 1, new String[]{
                        "minecraft:calcite",
                        "minecraft:dripstone_block",
                        "minecraft:chiseled_deepslate"
                })
                .buyPick(MASON_FUEL_INPUTS, 6, MASON_FUEL_INPUT_ITEMS)
                .buyPick(MASON_WOOD_INPUTS, 6, MASON_WOOD_INPUT_ITEMS)
                .buyPick(MASON_TOOL_INPUTS, 5, MASON_TOOL_INPUT_ITEMS)
                .buyPick(MASON_PROVISION_INPUTS, 5, MASON_PROVISION_INPUT_ITEMS)
                .buyPick(MASON_INDUSTRIAL_INPUTS, 4, MASON_INDUSTRIAL_INPUT_ITEMS);
    }

    /**
     * Builds the glass theme with group-level entries only and no per-item stock or price entries,
     * unlike the other two themes. Its stock and price numbers follow the same split as the kiln:
     * sold groups get a high first pair and prices below 1, while input groups get 0..2 or 0..1
     * and prices above 1.
     */
    private static ThemeBuilder glassDyeworksTheme(String name) {
        // GLASS_PREMIUM_DECOR is the only sold group whose first factor (1.02) is above 1, and
        // GLASS_CONTRACTS is fixed at 2, 2, 0, 0.
        return ContentRefs.theme(name)
                .biome("minecraft:desert")
                .stock(4, 9)

                .stockTarget(GLASS_SIGNATURE, 8, 18, 0, 3)
                .stockTarget(GLASS_CLEAR_GLASS, 24, 72, 4, 12)
                .stockTarget(GLASS_LOCAL_PIGMENTS, 12, 32, 0, 6)
                .stockTarget(GLASS_STAINED_GLASS, 16, 44, 2, 8)
                .stockTarget(GLASS_STAINED_PANES, 24, 64, 2, 10)
                .stockTarget(GLASS_TERRACOTTA, 16, 40, 2, 8)
                .stockTarget(GLASS_GLAZED_TERRACOTTA, 4, 14, 0, 4)
                .stockTarget(GLASS_CONCRETE_POWDER, 16, 48, 2, 8)
                .stockTarget(GLASS_PREMIUM_DECOR, 1, 4, 0, 2)
                .stockTarget(GLASS_RAW_GLASS_INPUTS, 0, 2, 24, 56)
                .stockTarget(GLASS_CLAY_INPUTS, 0, 2, 16, 40)
                .stockTarget(GLASS_PIGMENT_INPUTS, 0, 2, 16, 36)
                .stockTarget(GLASS_FUEL_INPUTS, 0, 2, 24, 48)
                .stockTarget(GLASS_CRAFT_INPUTS, 0, 1, 8, 20)
                .stockTarget(GLASS_CONTRACTS, 2, 2, 0, 0)

                .priceModifier(ContentRefs.sourceRef(GLASS_SIGNATURE), 0.84F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(GLASS_CLEAR_GLASS), 0.78F, 0.56F)
                .priceModifier(ContentRefs.sourceRef(GLASS_LOCAL_PIGMENTS), 0.82F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(GLASS_STAINED_GLASS), 0.86F, 0.60F)
                .priceModifier(ContentRefs.sourceRef(GLASS_STAINED_PANES), 0.82F, 0.58F)
                .priceModifier(ContentRefs.sourceRef(GLASS_TERRACOTTA), 0.88F, 0.62F)
                .priceModifier(ContentRefs.sourceRef(GLASS_GLAZED_TERRACOTTA), 0.94F, 0.66F)
                .priceModifier(ContentRefs.sourceRef(GLASS_CONCRETE_POWDER), 0.84F, 0.60F)
                .priceModifier(ContentRefs.sourceRef(GLASS_PREMIUM_DECOR), 1.02F, 0.72F)
                .priceModifier(ContentRefs.sourceRef(GLASS_RAW_GLASS_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(GLASS_CLAY_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(GLASS_PIGMENT_INPUTS), 1.26F, 1.16F)
                .priceModifier(ContentRefs.sourceRef(GLASS_FUEL_INPUTS), 1.30F, 1.22F)
                .priceModifier(ContentRefs.sourceRef(GLASS_CRAFT_INPUTS), 1.18F, 1.08F)
                .priceModifier(ContentRefs.sourceRef(GLASS_CONTRACTS), 1.10F, 0.72F);
    }

    /**
     * Builds the dyeworks profile. The contract sell pick lists exactly the two fixed trade
     * outputs. Most sold groups are also bought with the same array, and the five input groups are
     * buy-only.
     */
    private static TradeProfileBuilder glassDyeworksProfile(String name) {
        // The two fixed trades form a chain. One packed ice, one cyan dye, one charcoal and 2 iron
        // coins give 8 light blue glazed terracotta; 2 of those plus 8 glass and 4 coins give 5
        // tinted glass. One first trade therefore feeds four runs of the second, 8 / 2 = 4.
        return ContentRefs.profile(name)
                .withCurrency(GLASS_CURRENCY)
                .sellPick(GLASS_CONTRACTS, 2, new String[]{
                        "minecraft:light_blue_glazed_terracotta",
                        "minecraft:tinted_glass"
                })
                .sellPick(GLASS_SIGNATURE, 8, GLASS_SIGNATURE_ITEMS)
                .sellPick(GLASS_CLEAR_GLASS, 6, GLASS_CLEAR_GLASS_ITEMS)
                .sellPick(GLASS_LOCAL_PIGMENTS, 4, GLASS_LOCAL_PIGMENT_ITEMS)
                .sellPick(GLASS_STAINED_GLASS, 10, GLASS_STAINED_GLASS_ITEMS)
                .sellPick(GLASS_STAINED_PANES, 8, GLASS_STAINED_PANE_ITEMS)
                .sellPick(GLASS_TERRACOTTA, 8, GLASS_TERRACOTTA_ITEMS)
                .sellPick(GLASS_GLAZED_TERRACOTTA, 6, GLASS_GLAZED_TERRACOTTA_ITEMS)
                .sellPick(GLASS_CONCRETE_POWDER, 8, GLASS_CONCRETE_POWDER_ITEMS)
                .sellPick(GLASS_PREMIUM_DECOR, 3, GLASS_PREMIUM_DECOR_ITEMS)
                .buyPick(GLASS_CLEAR_GLASS, 2, GLASS_CLEAR_GLASS_ITEMS)
                .buyPick(GLASS_LOCAL_PIGMENTS, 1, GLASS_LOCAL_PIGMENT_ITEMS)
                .buyPick(GLASS_STAINED_GLASS, 3, GLASS_STAINED_GLASS_ITEMS)
                .buyPick(GLASS_STAINED_PANES, 2, GLASS_STAINED_PANE_ITEMS)
                .buyPick(GLASS_TERRACOTTA, 2, GLASS_TERRACOTTA_ITEMS)
                .buyPick(GLASS_GLAZED_TERRACOTTA, 2, GLASS_GLAZED_TERRACOTTA_ITEMS)
                .buyPick(GLASS_CONCRETE_POWDER, 2, GLASS_CONCRETE_POWDER_ITEMS)
                .buyPick(GLASS_PREMIUM_DECOR, 1, GLASS_PREMIUM_DECOR_ITEMS)
                .buyPick(GLASS_RAW_GLASS_INPUTS, 6, GLASS_RAW_GLASS_INPUT_ITEMS)
                .buyPick(GLASS_CLAY_INPUTS, 5, GLASS_CLAY_INPUT_ITEMS)
                .buyPick(GLASS_PIGMENT_INPUTS, 7, GLASS_PIGMENT_INPUT_ITEMS)
                .buyPick(GLASS_FUEL_INPUTS, 6, GLASS_FUEL_INPUT_ITEMS)
                .buyPick(GLASS_CRAFT_INPUTS, 3, GLASS_CRAFT_INPUT_ITEMS)
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:packed_ice", 1),
                                ContentRefs.in("minecraft:cyan_dye", 1),
                                ContentRefs.in("minecraft:charcoal", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 2)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:light_blue_glazed_terracotta", 8)
                        )
                )
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:light_blue_glazed_terracotta", 2),
                                ContentRefs.in("minecraft:glass", 8),
                                ContentRefs.in("ruralroutes:iron_coin", 4)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:tinted_glass", 5)
                        )
                );
    }

    /**
     * Builds the oasis theme: group entries, then per-item stock and price entries for water
     * containers, map, dry plants and five ice ids. Each per-item price pair repeats its group's
     * pair; water_bucket, for example, equals the water supplies pair of 1.08/0.76.
     */
    private static ThemeBuilder oasisCaravanTheme(String name) {
        // Sold groups here keep first factors at or above 1 (the exception is dry plants at
        // 0.76/0.52), and the ice group has the steepest input pair.
        return ContentRefs.theme(name)
                .biome("minecraft:desert")
                .stock(4, 9)

                .stockTarget(OASIS_SIGNATURE, 6, 14, 0, 3)
                .stockTarget(OASIS_WATER_SUPPLIES, 4, 10, 2, 8)
                .stockTarget(OASIS_DRY_PLANTS, 12, 32, 0, 6)
                .stockTarget(OASIS_TRAIL_RATIONS, 4, 12, 0, 4)
                .stockTarget(OASIS_TRAVEL_CONTAINERS, 4, 14, 0, 6)
                .stockTarget(OASIS_ROUTE_GOODS, 2, 8, 0, 4)
                .stockTarget(OASIS_CARAVAN_IMPORTS, 0, 3, 0, 2)
                .stockTarget(OASIS_ICE_INPUTS, 0, 1, 24, 48)
                .stockTarget(OASIS_PROVISION_INPUTS, 0, 2, 18, 40)
                .stockTarget(OASIS_WOOD_INPUTS, 0, 2, 14, 32)
                .stockTarget(OASIS_FUEL_INPUTS, 0, 2, 16, 36)
                .stockTarget(OASIS_CLOTH_INPUTS, 0, 1, 12, 28)
                .stockTarget(OASIS_RECORD_INPUTS, 0, 1, 6, 16)
                .stockTarget(OASIS_CONTRACTS, 2, 2, 0, 0)

                .stockTarget("minecraft:water_bucket", 3, 8, 1, 4)
                .stockTarget("minecraft:bucket", 4, 12, 2, 8)
                .stockTarget("minecraft:glass_bottle", 6, 16, 2, 8)
                .stockTarget("minecraft:map", 1, 4, 0, 2)
                .stockTarget("minecraft:cactus", 16, 40, 0, 4)
                .stockTarget("minecraft:dead_bush", 8, 20, 0, 4)
                .stockTarget("minecraft:ice", 0, 1, 24, 48)
                .stockTarget("minecraft:packed_ice", 0, 1, 12, 28)
                .stockTarget("minecraft:blue_ice", 0, 1, 4, 12)
                .stockTarget("minecraft:snowball", 0, 1, 32, 64)
                .stockTarget("minecraft:snow_block", 0, 1, 16, 36)

                .priceModifier(ContentRefs.sourceRef(OASIS_SIGNATURE), 0.96F, 0.64F)
                .priceModifier(ContentRefs.sourceRef(OASIS_WATER_SUPPLIES), 1.08F, 0.76F)
                .priceModifier(ContentRefs.sourceRef(OASIS_DRY_PLANTS), 0.76F, 0.52F)
                .priceModifier(ContentRefs.sourceRef(OASIS_TRAIL_RATIONS), 1.10F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(OASIS_TRAVEL_CONTAINERS), 1.02F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(OASIS_ROUTE_GOODS), 1.04F, 0.86F)
                .priceModifier(ContentRefs.sourceRef(OASIS_CARAVAN_IMPORTS), 1.12F, 0.78F)
                .priceModifier(ContentRefs.sourceRef(OASIS_ICE_INPUTS), 1.42F, 1.30F)
                .priceModifier(ContentRefs.sourceRef(OASIS_PROVISION_INPUTS), 1.24F, 1.12F)
                .priceModifier(ContentRefs.sourceRef(OASIS_WOOD_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(OASIS_FUEL_INPUTS), 1.30F, 1.22F)
                .priceModifier(ContentRefs.sourceRef(OASIS_CLOTH_INPUTS), 1.24F, 1.14F)
                .priceModifier(ContentRefs.sourceRef(OASIS_RECORD_INPUTS), 1.08F, 0.96F)
                .priceModifier(ContentRefs.sourceRef(OASIS_CONTRACTS), 1.12F, 0.72F)
                .priceModifier("minecraft:water_bucket", 1.08F, 0.76F)
                .priceModifier("minecraft:bucket", 1.02F, 0.78F)
                .priceModifier("minecraft:glass_bottle", 1.02F, 0.78F)
                .priceModifier("minecraft:map", 1.04F, 0.86F)
                .priceModifier("minecraft:cactus", 0.76F, 0.52F)
                .priceModifier("minecraft:dead_bush", 0.76F, 0.52F)
                .priceModifier("minecraft:ice", 1.42F, 1.30F)
                .priceModifier("minecraft:packed_ice", 1.42F, 1.30F)
                .priceModifier("minecraft:blue_ice", 1.42F, 1.30F)
                .priceModifier("minecraft:snowball", 1.42F, 1.30F)
                .priceModifier("minecraft:snow_block", 1.42F, 1.30F);
    }

    /**
     * Builds the caravan profile. Trail rations are sold but never bought, and the water supplies
     * and route goods groups use buy-side arrays without water_bucket and map, the two items that
     * the fixed trades produce and the contract pick sells.
     */
    private static TradeProfileBuilder oasisCaravanProfile(String name) {
        // First fixed trade: 1 packed ice, 5 buckets and 1 iron coin give 5 water buckets, so each
        // empty bucket comes back filled. Second trade: 8 paper, 1 compass and 1 coin give 2 maps.
        return ContentRefs.profile(name)
                .withCurrency(OASIS_CURRENCY)
                .sellPick(OASIS_CONTRACTS, 2, new String[]{
                        "minecraft:water_bucket",
                        "minecraft:map"
                })
                .sellPick(OASIS_SIGNATURE, 7, OASIS_SIGNATURE_ITEMS)
                .sellPick(OASIS_WATER_SUPPLIES, 5, OASIS_WATER_SUPPLY_ITEMS)
                .sellPick(OASIS_DRY_PLANTS, 4, OASIS_DRY_PLANT_ITEMS)
                .sellPick(OASIS_TRAIL_RATIONS, 5, OASIS_TRAIL_RATION_ITEMS)
                .sellPick(OASIS_TRAVEL_CONTAINERS, 5, OASIS_TRAVEL_CONTAINER_ITEMS)
                .sellPick(OASIS_ROUTE_GOODS, 5, OASIS_ROUTE_GOODS_ITEMS)
                .sellPick(OASIS_CARAVAN_IMPORTS, 3, OASIS_CARAVAN_IMPORT_ITEMS)
                .buyPick(OASIS_WATER_SUPPLIES, 2, OASIS_WATER_SUPPLY_INPUT_ITEMS)
                .buyPick(OASIS_DRY_PLANTS, 1, OASIS_DRY_PLANT_ITEMS)
                .buyPick(OASIS_TRAVEL_CONTAINERS, 2, OASIS_TRAVEL_CONTAINER_ITEMS)
                .buyPick(OASIS_ROUTE_GOODS, 3, OASIS_ROUTE_GOODS_INPUT_ITEMS)
                .buyPick(OASIS_CARAVAN_IMPORTS, 1, OASIS_CARAVAN_IMPORT_ITEMS)
                .buyPick(OASIS_ICE_INPUTS, 7, OASIS_ICE_INPUT_ITEMS)
                .buyPick(OASIS_PROVISION_INPUTS, 5, OASIS_PROVISION_INPUT_ITEMS)
                .buyPick(OASIS_WOOD_INPUTS, 5, OASIS_WOOD_INPUT_ITEMS)
                .buyPick(OASIS_FUEL_INPUTS, 4, OASIS_FUEL_INPUT_ITEMS)
                .buyPick(OASIS_CLOTH_INPUTS, 4, OASIS_CLOTH_INPUT_ITEMS)
                .buyPick(OASIS_RECORD_INPUTS, 3, OASIS_RECORD_INPUT_ITEMS)
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:packed_ice", 1),
                                ContentRefs.in("minecraft:bucket", 5),
                                ContentRefs.in("ruralroutes:iron_coin", 1)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:water_bucket", 5)
                        )
                )
                .addFixedTrade(
                        ContentRefs.inputs(
                                ContentRefs.in("minecraft:paper", 8),
                                ContentRefs.in("minecraft:compass", 1),
                                ContentRefs.in("ruralroutes:iron_coin", 1)
                        ),
                        ContentRefs.outputs(
                                ContentRefs.out("minecraft:map", 2)
                        )
                );
    }
}
