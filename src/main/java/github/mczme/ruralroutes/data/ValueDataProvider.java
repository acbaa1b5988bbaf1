/*
 * Builds a data map that gives vanilla and mod items an integer ItemValue, keyed by item id, for
 * the map type RRDataMaps.ITEM_VALUE. NeoForge's DataMapProvider runs the generation and calls
 * gather. gather fetches the map's builder once and passes that one builder to three static
 * helpers. value parses one id and adds one entry; values gives one number to a list of ids by
 * calling value for each; colorValues builds sixteen ids from DYE_COLORS and a suffix, also
 * through value. Every entry therefore lands in the same builder, with false as the replace flag
 * and no load conditions.
 */
package github.mczme.ruralroutes.data;

import github.mczme.ruralroutes.core.value.ItemValue;
import github.mczme.ruralroutes.register.RRDataMaps;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.DataMapProvider;

/**
 * Holds no per-instance data beyond what the base class keeps. Every entry comes from calls inside
 * gather, so a new price needs only one more value, values or colorValues call there.
 */
public class ValueDataProvider extends DataMapProvider {
    /**
     * The sixteen dye color names, spelled as they appear inside vanilla ids, read only by
     * colorValues. Changing this array changes every colorValues group at once: stained glass,
     * stained glass panes, terracotta, glazed terracotta and concrete powder. It does not touch
     * the wool, carpet, bed, banner, dye or candle lists, which spell their ids out by hand.
     */
    private static final String[] DYE_COLORS = {
            "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };

    /**
     * Both arguments go unchanged to DataMapProvider. The output decides where the generated file
     * is written, and the lookup future gives the base class access to the registries.
     */
    public ValueDataProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    /**
     * Only fills the builder and writes nothing itself; the base provider serialises what was
     * added. The calls are grouped by theme, and an entry's place in the method plays no part in
     * its price, which comes only from the id and number passed.
     */
    @Override
    protected void gather() {
        // Every helper call below receives this one builder, so all entries end up in the single
        // ITEM_VALUE map this provider emits.
        var builder = builder(RRDataMaps.ITEM_VALUE);

        // The coins set the scale of the table, with each tier worth ten of the one below. A value
        // of 1000 equals one gold coin, ten iron coins or a hundred copper coins. Read the same
        // way, bread at 70 equals seven copper coins.
        value(builder, "ruralroutes:copper_coin", 10);
        value(builder, "ruralroutes:iron_coin", 100);
        value(builder, "ruralroutes:gold_coin", 1000);

        // Seeds are priced at 8, under the 20 given to the harvested crops below, so one crop is
        // worth two and a half seeds.
        value(builder, "minecraft:wheat_seeds", 8);
        value(builder, "minecraft:beetroot_seeds", 8);
        value(builder, "minecraft:pumpkin_seeds", 8);
        value(builder, "minecraft:melon_seeds", 8);

        // Harvested crops share a flat 20, and paper is included at the same price.
        value(builder, "minecraft:wheat", 20);
        value(builder, "minecraft:carrot", 20);
        value(builder, "minecraft:potato", 20);
        value(builder, "minecraft:beetroot", 20);
        value(builder, "minecraft:pumpkin", 20);
        value(builder, "minecraft:melon_slice", 20);
        value(builder, "minecraft:sugar_cane", 20);
        value(builder, "minecraft:paper", 20);

        // Cooked or crafted foods sit above raw crops. Bread at 70 is worth more than the three
        // wheat it takes (3 × 20 = 60).
        value(builder, "minecraft:apple", 40);
        value(builder, "minecraft:bread", 70);
        value(builder, "minecraft:baked_potato", 50);
        value(builder, "minecraft:cookie", 40);
        value(builder, "minecraft:pumpkin_pie", 80);
        value(builder, "minecraft:beetroot_soup", 80);
        // A hay block is crafted from nine wheat, and 9 × 20 = 180, so packing wheat into hay
        // neither gains nor loses value.
        value(builder, "minecraft:hay_block", 180);

        // Coal and charcoal share 40, so either fuel is worth the same. Only four plank types are
        // priced here; the other woods get the same 20 in the wooden-pieces group further down.
        value(builder, "minecraft:bone_meal", 30);
        value(builder, "minecraft:charcoal", 40);
        value(builder, "minecraft:coal", 40);
        value(builder, "minecraft:oak_planks", 20);
        value(builder, "minecraft:spruce_planks", 20);
        value(builder, "minecraft:birch_planks", 20);
        value(builder, "minecraft:acacia_planks", 20);
        value(builder, "minecraft:string", 30);
        value(builder, "minecraft:leather", 50);

        // Hoes go up by material: wooden 40, stone 90, iron 220. A water bucket is valued 40 above
        // an empty bucket (140 → 180).
        value(builder, "minecraft:wooden_hoe", 40);
        value(builder, "minecraft:stone_hoe", 90);
        value(builder, "minecraft:iron_hoe", 220);
        value(builder, "minecraft:shears", 200);
        value(builder, "minecraft:bucket", 140);
        value(builder, "minecraft:water_bucket", 180);

        // Nine gold nuggets make an ingot, and 9 × 20 = 180 matches gold_ingot, so the conversion
        // keeps its value. Raw iron at 80 rises to 126 once smelted.
        value(builder, "minecraft:raw_iron", 80);
        value(builder, "minecraft:iron_ingot", 126);
        value(builder, "minecraft:gold_nugget", 20);
        value(builder, "minecraft:gold_ingot", 180);
        value(builder, "minecraft:golden_carrot", 400);
        value(builder, "minecraft:golden_apple", 900);

        // Basic materials, early tools and weapons.
        value(builder, "minecraft:stick", 10);
        value(builder, "minecraft:flint", 20);
        value(builder, "minecraft:feather", 20);
        value(builder, "minecraft:raw_copper", 60);
        value(builder, "minecraft:copper_ingot", 80);
        // Nine iron nuggets at 14 give 126, the same as iron_ingot, matching the gold pair above.
        value(builder, "minecraft:iron_nugget", 14);
        value(builder, "minecraft:wooden_pickaxe", 50);
        value(builder, "minecraft:wooden_axe", 50);
        value(builder, "minecraft:wooden_shovel", 40);
        // Stone tools differ by item: the axe is 110, the pickaxe 100, the sword 90 and the shovel
        // 80.
        value(builder, "minecraft:stone_pickaxe", 100);
        value(builder, "minecraft:stone_axe", 110);
        value(builder, "minecraft:stone_shovel", 80);
        value(builder, "minecraft:stone_sword", 90);
        // Iron pickaxe and axe share 420, above the sword at 320 and the shovel at 260.
        value(builder, "minecraft:iron_pickaxe", 420);
        value(builder, "minecraft:iron_axe", 420);
        value(builder, "minecraft:iron_shovel", 260);
        value(builder, "minecraft:iron_sword", 320);
        value(builder, "minecraft:shield", 260);
        value(builder, "minecraft:bow", 150);
        value(builder, "minecraft:crossbow", 320);
        value(builder, "minecraft:arrow", 10);

        // Armor, redstone and rail items, and higher-tier tools.
        value(builder, "minecraft:leather_helmet", 180);
        value(builder, "minecraft:leather_chestplate", 300);
        value(builder, "minecraft:leather_leggings", 250);
        value(builder, "minecraft:leather_boots", 160);
        value(builder, "minecraft:chainmail_helmet", 260);
        value(builder, "minecraft:chainmail_chestplate", 420);
        value(builder, "minecraft:chainmail_leggings", 360);
        value(builder, "minecraft:chainmail_boots", 240);
        value(builder, "minecraft:iron_helmet", 620);
        value(builder, "minecraft:iron_chestplate", 980);
        value(builder, "minecraft:iron_leggings", 860);
        value(builder, "minecraft:iron_boots", 500);
        // Redstone components start at 60 for dust and rise to 320 for the comparator.
        value(builder, "minecraft:redstone", 60);
        value(builder, "minecraft:redstone_torch", 80);
        value(builder, "minecraft:repeater", 180);
        value(builder, "minecraft:comparator", 320);
        value(builder, "minecraft:lever", 40);
        value(builder, "minecraft:tripwire_hook", 90);
        value(builder, "minecraft:target", 140);
        // Rails run from 50 for a plain rail to 220 for a powered rail. Minecarts go 500, 620 and
        // 760 as a chest or hopper is added.
        value(builder, "minecraft:rail", 50);
        value(builder, "minecraft:powered_rail", 220);
        value(builder, "minecraft:detector_rail", 180);
        value(builder, "minecraft:activator_rail", 180);
        value(builder, "minecraft:minecart", 500);
        value(builder, "minecraft:chest_minecart", 620);
        value(builder, "minecraft:hopper_minecart", 760);
        // The anvil is set at 1000, the same as one gold coin. Diamond tools at 1100 are the
        // highest tool prices in this group.
        value(builder, "minecraft:anvil", 1000);
        value(builder, "minecraft:diamond_pickaxe", 1100);
        value(builder, "minecraft:diamond_axe", 1100);
        value(builder, "minecraft:golden_pickaxe", 650);
        value(builder, "minecraft:golden_axe", 650);

        // Textiles, dyes and decorations.
        value(builder, "minecraft:white_wool", 70);
        values(builder, 90, "minecraft:orange_wool", "minecraft:magenta_wool", "minecraft:light_blue_wool",
                "minecraft:yellow_wool", "minecraft:lime_wool", "minecraft:pink_wool", "minecraft:gray_wool",
                "minecraft:light_gray_wool", "minecraft:cyan_wool", "minecraft:purple_wool", "minecraft:blue_wool",
                "minecraft:brown_wool", "minecraft:green_wool", "minecraft:red_wool", "minecraft:black_wool");
        values(builder, 45, "minecraft:white_carpet", "minecraft:orange_carpet", "minecraft:magenta_carpet",
                "minecraft:light_blue_carpet", "minecraft:yellow_carpet", "minecraft:lime_carpet", "minecraft:pink_carpet",
                "minecraft:gray_carpet", "minecraft:light_gray_carpet", "minecraft:cyan_carpet", "minecraft:purple_carpet",
                "minecraft:blue_carpet", "minecraft:brown_carpet", "minecraft:green_carpet", "minecraft:red_carpet",
                "minecraft:black_carpet");
        // Beds at 300 and banners at 320 list all sixteen colors by hand rather than through
        // colorValues, so changing DYE_COLORS does not affect them.
        values(builder, 300, "minecraft:white_bed", "minecraft:orange_bed", "minecraft:magenta_bed", "minecraft:light_blue_bed",
                "minecraft:yellow_bed", "minecraft:lime_bed", "minecraft:pink_bed", "minecraft:gray_bed", "minecraft:light_gray_bed",
                "minecraft:cyan_bed", "minecraft:purple_bed", "minecraft:blue_bed", "minecraft:brown_bed", "minecraft:green_bed",
                "minecraft:red_bed", "minecraft:black_bed");
        values(builder, 320, "minecraft:white_banner", "minecraft:orange_banner", "minecraft:magenta_banner", "minecraft:light_blue_banner",
                "minecraft:yellow_banner", "minecraft:lime_banner", "minecraft:pink_banner", "minecraft:gray_banner",
                "minecraft:light_gray_banner", "minecraft:cyan_banner", "minecraft:purple_banner", "minecraft:blue_banner",
                "minecraft:brown_banner", "minecraft:green_banner", "minecraft:red_banner", "minecraft:black_banner");
        // White dye is set on its own at 30.
        value(builder, "minecraft:white_dye", 30);
        // Thirteen dyes share 40 with ink_sac and cocoa_beans. White, blue and cyan dye are kept
        // out of this list because they have their own prices of 30, 50 and 60.
        values(builder, 40, "minecraft:orange_dye", "minecraft:magenta_dye", "minecraft:light_blue_dye",
                "minecraft:yellow_dye", "minecraft:lime_dye", "minecraft:pink_dye", "minecraft:gray_dye",
                "minecraft:light_gray_dye", "minecraft:purple_dye", "minecraft:brown_dye", "minecraft:green_dye",
                "minecraft:red_dye", "minecraft:black_dye", "minecraft:ink_sac", "minecraft:cocoa_beans");
        value(builder, "minecraft:blue_dye", 50);
        value(builder, "minecraft:cyan_dye", 60);
        // Lapis lazuli shares 60 with cyan dye.
        value(builder, "minecraft:lapis_lazuli", 60);
        // The undyed candle is 50, and each of the sixteen colored candles in the next call is 70.
        value(builder, "minecraft:candle", 50);
        values(builder, 70, "minecraft:white_candle", "minecraft:orange_candle", "minecraft:magenta_candle",
                "minecraft:light_blue_candle", "minecraft:yellow_candle", "minecraft:lime_candle", "minecraft:pink_candle",
                "minecraft:gray_candle", "minecraft:light_gray_candle", "minecraft:cyan_candle", "minecraft:purple_candle",
                "minecraft:blue_candle", "minecraft:brown_candle", "minecraft:green_candle", "minecraft:red_candle",
                "minecraft:black_candle");
        value(builder, "minecraft:painting", 120);
        value(builder, "minecraft:item_frame", 90);
        value(builder, "minecraft:flower_pot", 50);
        value(builder, "minecraft:lantern", 160);
        // Ender pearl at 900 and blaze rod at 1000 are among the highest single-item prices in the
        // table.
        value(builder, "minecraft:ender_pearl", 900);
        value(builder, "minecraft:blaze_rod", 1000);

        // Ordinary overworld blocks and common building blocks.
        value(builder, "minecraft:sand", 10);
        value(builder, "minecraft:red_sand", 12);
        value(builder, "minecraft:gravel", 12);
        value(builder, "minecraft:sandstone", 40);
        value(builder, "minecraft:red_sandstone", 48);
        value(builder, "minecraft:cut_sandstone", 44);
        value(builder, "minecraft:cut_red_sandstone", 52);
        value(builder, "minecraft:smooth_sandstone", 50);
        value(builder, "minecraft:smooth_red_sandstone", 58);
        value(builder, "minecraft:chiseled_sandstone", 55);
        value(builder, "minecraft:chiseled_red_sandstone", 64);
        // These four sandstone stairs share 60 whatever their base form. The slab call after it
        // also covers the two cut slabs at 24.
        values(builder, 60, "minecraft:sandstone_stairs", "minecraft:red_sandstone_stairs",
                "minecraft:smooth_sandstone_stairs", "minecraft:smooth_red_sandstone_stairs");
        values(builder, 24, "minecraft:sandstone_slab", "minecraft:red_sandstone_slab",
                "minecraft:smooth_sandstone_slab", "minecraft:smooth_red_sandstone_slab",
                "minecraft:cut_sandstone_slab", "minecraft:cut_red_sandstone_slab");
        value(builder, "minecraft:sandstone_wall", 45);
        value(builder, "minecraft:red_sandstone_wall", 52);
        // Stone-family blocks rise with processing, e.g. cobbled_deepslate 32, deepslate 38,
        // polished 44, bricks 48, tiles 52.
        value(builder, "minecraft:cobblestone", 20);
        value(builder, "minecraft:stone", 30);
        value(builder, "minecraft:stone_bricks", 36);
        value(builder, "minecraft:granite", 26);
        value(builder, "minecraft:diorite", 26);
        value(builder, "minecraft:andesite", 26);
        value(builder, "minecraft:tuff", 24);
        value(builder, "minecraft:cobbled_deepslate", 32);
        value(builder, "minecraft:deepslate", 38);
        value(builder, "minecraft:polished_deepslate", 44);
        value(builder, "minecraft:deepslate_bricks", 48);
        value(builder, "minecraft:deepslate_tiles", 52);
        value(builder, "minecraft:smooth_stone", 36);
        value(builder, "minecraft:smooth_stone_slab", 18);
        // Thirteen stair ids share 44 and the next call gives the same thirteen base blocks' slabs
        // 18. This flat price ignores the base block's price, so deepslate_tile_stairs is 44 even
        // though deepslate_tiles is 52.
        values(builder, 44, "minecraft:cobblestone_stairs", "minecraft:stone_stairs", "minecraft:stone_brick_stairs",
                "minecraft:granite_stairs", "minecraft:diorite_stairs", "minecraft:andesite_stairs",
                "minecraft:tuff_stairs", "minecraft:polished_tuff_stairs", "minecraft:tuff_brick_stairs",
                "minecraft:cobbled_deepslate_stairs", "minecraft:polished_deepslate_stairs",
                "minecraft:deepslate_brick_stairs", "minecraft:deepslate_tile_stairs");
        values(builder, 18, "minecraft:cobblestone_slab", "minecraft:stone_slab", "minecraft:stone_brick_slab",
                "minecraft:granite_slab", "minecraft:diorite_slab", "minecraft:andesite_slab",
                "minecraft:tuff_slab", "minecraft:polished_tuff_slab", "minecraft:tuff_brick_slab",
                "minecraft:cobbled_deepslate_slab", "minecraft:polished_deepslate_slab",
                "minecraft:deepslate_brick_slab", "minecraft:deepslate_tile_slab");
        // Twelve walls share 34; the list has no plain stone wall.
        values(builder, 34, "minecraft:cobblestone_wall", "minecraft:stone_brick_wall", "minecraft:granite_wall",
                "minecraft:diorite_wall", "minecraft:andesite_wall", "minecraft:tuff_wall",
                "minecraft:polished_tuff_wall", "minecraft:tuff_brick_wall", "minecraft:cobbled_deepslate_wall",
                "minecraft:polished_deepslate_wall", "minecraft:deepslate_brick_wall", "minecraft:deepslate_tile_wall");
        value(builder, "minecraft:cracked_stone_bricks", 38);
        value(builder, "minecraft:chiseled_stone_bricks", 50);
        // Polished granite, diorite and andesite stairs and slabs are set one by one at 44 and 18,
        // the same as the shared stair and slab groups above. Changing a group price leaves these
        // unchanged, so both places need editing to keep them equal.
        value(builder, "minecraft:polished_granite", 32);
        value(builder, "minecraft:polished_granite_stairs", 44);
        value(builder, "minecraft:polished_granite_slab", 18);
        value(builder, "minecraft:polished_diorite", 32);
        value(builder, "minecraft:polished_diorite_stairs", 44);
        value(builder, "minecraft:polished_diorite_slab", 18);
        value(builder, "minecraft:polished_andesite", 32);
        value(builder, "minecraft:polished_andesite_stairs", 44);
        value(builder, "minecraft:polished_andesite_slab", 18);
        value(builder, "minecraft:chiseled_tuff", 46);
        value(builder, "minecraft:polished_tuff", 32);
        value(builder, "minecraft:tuff_bricks", 42);
        value(builder, "minecraft:chiseled_tuff_bricks", 52);
        value(builder, "minecraft:cracked_deepslate_bricks", 50);
        value(builder, "minecraft:cracked_deepslate_tiles", 54);
        value(builder, "minecraft:chiseled_deepslate", 60);
        value(builder, "minecraft:calcite", 80);
        value(builder, "minecraft:dripstone_block", 70);
        // A coal block holds nine coal, and 9 × 40 = 360 keeps the two equal.
        value(builder, "minecraft:coal_block", 360);
        // These four logs are 80. Jungle, dark oak, mangrove and cherry logs get the same 80 in
        // the wooden-pieces group below.
        value(builder, "minecraft:oak_log", 80);
        value(builder, "minecraft:spruce_log", 80);
        value(builder, "minecraft:birch_log", 80);
        value(builder, "minecraft:acacia_log", 80);
        value(builder, "minecraft:glass", 30);
        value(builder, "minecraft:glass_bottle", 30);
        value(builder, "minecraft:bowl", 15);
        value(builder, "minecraft:chest", 160);
        value(builder, "minecraft:barrel", 140);
        value(builder, "minecraft:torch", 20);
        value(builder, "minecraft:campfire", 120);
        value(builder, "minecraft:cactus", 18);
        value(builder, "minecraft:dead_bush", 20);
        value(builder, "minecraft:sweet_berries", 20);
        value(builder, "minecraft:dried_kelp", 20);
        // Map, compass and clock are priced 580 to 780, well above their plain materials.
        value(builder, "minecraft:map", 760);
        value(builder, "minecraft:compass", 580);
        value(builder, "minecraft:clock", 780);
        value(builder, "minecraft:glistering_melon_slice", 260);
        value(builder, "minecraft:rabbit_stew", 220);
        value(builder, "minecraft:suspicious_stew", 180);
        // Snow layers and snowballs share 5. A snow block at 20 equals the four snowballs that
        // craft it (4 × 5).
        value(builder, "minecraft:snow", 5);
        value(builder, "minecraft:snowball", 5);
        value(builder, "minecraft:snow_block", 20);
        // Ice goes 80, 360, 900 from plain to packed to blue.
        value(builder, "minecraft:ice", 80);
        value(builder, "minecraft:packed_ice", 360);
        value(builder, "minecraft:blue_ice", 900);
        value(builder, "minecraft:powder_snow_bucket", 220);
        // These three cooked meats are set here; the other cooked meats are in the animal-products
        // group below.
        value(builder, "minecraft:cooked_rabbit", 90);
        value(builder, "minecraft:cooked_chicken", 110);
        value(builder, "minecraft:cooked_mutton", 120);
        value(builder, "minecraft:glass_pane", 12);
        // Adds sixteen entries at 45, from "minecraft:white_stained_glass" to
        // "minecraft:black_stained_glass". The pane call after it gives the matching panes 18.
        colorValues(builder, 45, "_stained_glass");
        colorValues(builder, 18, "_stained_glass_pane");
        // Plain terracotta has no color prefix, so it needs its own entry at 90. colorValues with
        // "_terracotta" only builds colored ids such as "minecraft:white_terracotta", priced 100.
        value(builder, "minecraft:terracotta", 90);
        colorValues(builder, 100, "_terracotta");
        // The suffix keeps the glazed ids apart from the plain colored ones, e.g.
        // "minecraft:white_glazed_terracotta" at 160.
        colorValues(builder, 160, "_glazed_terracotta");
        colorValues(builder, 40, "_concrete_powder");
        value(builder, "minecraft:tinted_glass", 260);
        value(builder, "minecraft:quartz_block", 480);
        // The four decorative quartz blocks share 500. The slab at 250 is half of that and the
        // stairs at 750 one and a half times it.
        values(builder, 500, "minecraft:quartz_bricks", "minecraft:quartz_pillar",
                "minecraft:chiseled_quartz_block", "minecraft:smooth_quartz");
        value(builder, "minecraft:smooth_quartz_slab", 250);
        value(builder, "minecraft:smooth_quartz_stairs", 750);

        // Animal products and basic mob materials.
        value(builder, "minecraft:beef", 70);
        value(builder, "minecraft:porkchop", 70);
        value(builder, "minecraft:mutton", 65);
        value(builder, "minecraft:chicken", 60);
        value(builder, "minecraft:rabbit", 55);
        value(builder, "minecraft:cod", 50);
        value(builder, "minecraft:salmon", 60);
        value(builder, "minecraft:cooked_beef", 130);
        value(builder, "minecraft:cooked_porkchop", 130);
        value(builder, "minecraft:cooked_cod", 100);
        value(builder, "minecraft:cooked_salmon", 120);
        // A bone block is 180, compared with 20 for a bone and 30 for bone meal.
        value(builder, "minecraft:bone", 20);
        value(builder, "minecraft:bone_block", 180);
        value(builder, "minecraft:rabbit_hide", 30);
        value(builder, "minecraft:mushroom_stew", 120);
        // The wooden sword is set here at 40, apart from the other wooden tools above.
        value(builder, "minecraft:wooden_sword", 40);

        // Wooden building and crafting pieces.
        values(builder, 80, "minecraft:oak_wood", "minecraft:birch_wood", "minecraft:acacia_wood",
                "minecraft:jungle_log", "minecraft:jungle_wood", "minecraft:dark_oak_log",
                "minecraft:dark_oak_wood", "minecraft:mangrove_log", "minecraft:mangrove_wood",
                "minecraft:cherry_log", "minecraft:cherry_wood", "minecraft:bamboo_block");
        // Stripping adds 5 to the 80 of an unstripped log or wood. The list holds fifteen ids:
        // seven wood types in two forms plus stripped bamboo.
        values(builder, 85, "minecraft:stripped_oak_log", "minecraft:stripped_oak_wood",
                "minecraft:stripped_birch_log", "minecraft:stripped_birch_wood",
                "minecraft:stripped_acacia_log", "minecraft:stripped_acacia_wood",
                "minecraft:stripped_jungle_log", "minecraft:stripped_jungle_wood",
                "minecraft:stripped_dark_oak_log", "minecraft:stripped_dark_oak_wood",
                "minecraft:stripped_mangrove_log", "minecraft:stripped_mangrove_wood",
                "minecraft:stripped_cherry_log", "minecraft:stripped_cherry_wood",
                "minecraft:stripped_bamboo_block");
        // These five plank types match the 20 already given to oak, spruce, birch and acacia
        // planks.
        values(builder, 20, "minecraft:jungle_planks", "minecraft:dark_oak_planks",
                "minecraft:mangrove_planks", "minecraft:cherry_planks", "minecraft:bamboo_planks");
        value(builder, "minecraft:bamboo_mosaic", 24);
        // Stairs at 30 and slabs at 10 cover the same nine ids, including the bamboo mosaic forms.
        values(builder, 30, "minecraft:oak_stairs", "minecraft:birch_stairs", "minecraft:acacia_stairs",
                "minecraft:jungle_stairs", "minecraft:dark_oak_stairs", "minecraft:mangrove_stairs",
                "minecraft:cherry_stairs", "minecraft:bamboo_stairs", "minecraft:bamboo_mosaic_stairs");
        values(builder, 10, "minecraft:oak_slab", "minecraft:birch_slab", "minecraft:acacia_slab",
                "minecraft:jungle_slab", "minecraft:dark_oak_slab", "minecraft:mangrove_slab",
                "minecraft:cherry_slab", "minecraft:bamboo_slab", "minecraft:bamboo_mosaic_slab");
        values(builder, 35, "minecraft:oak_fence", "minecraft:birch_fence", "minecraft:acacia_fence",
                "minecraft:jungle_fence", "minecraft:dark_oak_fence", "minecraft:mangrove_fence",
                "minecraft:cherry_fence", "minecraft:bamboo_fence");
        values(builder, 80, "minecraft:oak_fence_gate", "minecraft:birch_fence_gate",
                "minecraft:acacia_fence_gate", "minecraft:jungle_fence_gate", "minecraft:dark_oak_fence_gate",
                "minecraft:mangrove_fence_gate", "minecraft:cherry_fence_gate", "minecraft:bamboo_fence_gate");
        values(builder, 90, "minecraft:oak_door", "minecraft:birch_door", "minecraft:acacia_door",
                "minecraft:jungle_door", "minecraft:dark_oak_door", "minecraft:mangrove_door",
                "minecraft:cherry_door", "minecraft:bamboo_door");
        // Trapdoors and standing signs share one call at 60, so changing this number changes both
        // kinds.
        values(builder, 60, "minecraft:oak_trapdoor", "minecraft:birch_trapdoor", "minecraft:acacia_trapdoor",
                "minecraft:jungle_trapdoor", "minecraft:dark_oak_trapdoor", "minecraft:mangrove_trapdoor",
                "minecraft:cherry_trapdoor", "minecraft:bamboo_trapdoor", "minecraft:oak_sign", "minecraft:birch_sign",
                "minecraft:acacia_sign", "minecraft:jungle_sign", "minecraft:dark_oak_sign", "minecraft:mangrove_sign",
                "minecraft:cherry_sign", "minecraft:bamboo_sign");
        // Hanging signs are 180, three times a standing sign.
        values(builder, 180, "minecraft:oak_hanging_sign", "minecraft:birch_hanging_sign", "minecraft:acacia_hanging_sign",
                "minecraft:jungle_hanging_sign", "minecraft:dark_oak_hanging_sign", "minecraft:mangrove_hanging_sign",
                "minecraft:cherry_hanging_sign", "minecraft:bamboo_hanging_sign");
        values(builder, 20, "minecraft:oak_button", "minecraft:birch_button", "minecraft:acacia_button",
                "minecraft:jungle_button", "minecraft:dark_oak_button", "minecraft:mangrove_button",
                "minecraft:cherry_button", "minecraft:bamboo_button");
        values(builder, 40, "minecraft:oak_pressure_plate", "minecraft:birch_pressure_plate",
                "minecraft:acacia_pressure_plate", "minecraft:jungle_pressure_plate",
                "minecraft:dark_oak_pressure_plate", "minecraft:mangrove_pressure_plate",
                "minecraft:cherry_pressure_plate", "minecraft:bamboo_pressure_plate");
        value(builder, "minecraft:composter", 100);
        // Boats are 120 and chest boats 280. Bamboo uses the raft ids in both lists.
        values(builder, 120, "minecraft:oak_boat", "minecraft:birch_boat", "minecraft:acacia_boat",
                "minecraft:jungle_boat", "minecraft:dark_oak_boat", "minecraft:mangrove_boat",
                "minecraft:cherry_boat", "minecraft:bamboo_raft");
        values(builder, 280, "minecraft:oak_chest_boat", "minecraft:birch_chest_boat", "minecraft:acacia_chest_boat",
                "minecraft:jungle_chest_boat", "minecraft:dark_oak_chest_boat", "minecraft:mangrove_chest_boat",
                "minecraft:cherry_chest_boat", "minecraft:bamboo_chest_raft");

        // Husbandry and animal equipment.
        value(builder, "minecraft:armadillo_scute", 80);
        value(builder, "minecraft:slime_ball", 100);
        value(builder, "minecraft:lead", 220);
        value(builder, "minecraft:leather_horse_armor", 360);
        value(builder, "minecraft:name_tag", 420);
        value(builder, "minecraft:wolf_armor", 520);
        value(builder, "minecraft:saddle", 760);
        value(builder, "minecraft:iron_horse_armor", 900);
        value(builder, "minecraft:golden_horse_armor", 900);

        // Long-tail natural resources, decorative blocks and non-weapon crafted goods.
        value(builder, "minecraft:clay_ball", 20);
        value(builder, "minecraft:clay", 80);
        value(builder, "minecraft:mud", 15);
        value(builder, "minecraft:packed_mud", 40);
        value(builder, "minecraft:mud_bricks", 48);
        value(builder, "minecraft:mud_brick_stairs", 60);
        value(builder, "minecraft:mud_brick_slab", 24);
        value(builder, "minecraft:mud_brick_wall", 50);
        // Brick items rise from 30 for a single brick to 110 for the bricks block and 120 for its
        // stairs.
        value(builder, "minecraft:brick", 30);
        value(builder, "minecraft:bricks", 110);
        value(builder, "minecraft:brick_stairs", 120);
        value(builder, "minecraft:brick_slab", 45);
        value(builder, "minecraft:brick_wall", 90);
        value(builder, "minecraft:decorated_pot", 180);
        value(builder, "minecraft:book", 80);
        value(builder, "minecraft:writable_book", 120);
        // All twenty-three pottery sherds share 180, the same as a decorated pot.
        values(builder, 180, "minecraft:angler_pottery_sherd", "minecraft:archer_pottery_sherd",
                "minecraft:arms_up_pottery_sherd", "minecraft:blade_pottery_sherd", "minecraft:brewer_pottery_sherd",
                "minecraft:burn_pottery_sherd", "minecraft:danger_pottery_sherd", "minecraft:explorer_pottery_sherd",
                "minecraft:friend_pottery_sherd", "minecraft:heart_pottery_sherd", "minecraft:heartbreak_pottery_sherd",
                "minecraft:howl_pottery_sherd", "minecraft:miner_pottery_sherd", "minecraft:mourner_pottery_sherd",
                "minecraft:plenty_pottery_sherd", "minecraft:prize_pottery_sherd", "minecraft:sheaf_pottery_sherd",
                "minecraft:shelter_pottery_sherd", "minecraft:skull_pottery_sherd", "minecraft:snort_pottery_sherd",
                "minecraft:flow_pottery_sherd", "minecraft:guster_pottery_sherd", "minecraft:scrape_pottery_sherd");
        // The flower pattern is 180, half the 360 shared by the other three banner patterns.
        value(builder, "minecraft:flower_banner_pattern", 180);
        value(builder, "minecraft:globe_banner_pattern", 360);
        value(builder, "minecraft:flow_banner_pattern", 360);
        value(builder, "minecraft:guster_banner_pattern", 360);
        // Ocean and nether materials sit high, from 120 for quartz to 760 for a nautilus shell. A
        // diamond is 700.
        value(builder, "minecraft:diamond", 700);
        value(builder, "minecraft:prismarine_shard", 180);
        value(builder, "minecraft:prismarine_crystals", 220);
        value(builder, "minecraft:nautilus_shell", 760);
        value(builder, "minecraft:quartz", 120);
        value(builder, "minecraft:blackstone", 80);
        value(builder, "minecraft:soul_sand", 140);
        value(builder, "minecraft:soul_soil", 140);
        value(builder, "minecraft:nether_wart", 260);
        value(builder, "minecraft:chorus_fruit", 320);
        value(builder, "minecraft:end_stone", 220);
        // Spruce variants are set one by one at the same prices as their wood-type groups above
        // (85, 80, 30, 10, 35, 80, 90, 60, 60, 180, 20, 40, 120, 280). A change to a group price
        // has to be repeated here to keep spruce equal.
        value(builder, "minecraft:stripped_spruce_log", 85);
        value(builder, "minecraft:spruce_wood", 80);
        value(builder, "minecraft:stripped_spruce_wood", 85);
        value(builder, "minecraft:spruce_stairs", 30);
        value(builder, "minecraft:spruce_slab", 10);
        value(builder, "minecraft:spruce_fence", 35);
        value(builder, "minecraft:spruce_fence_gate", 80);
        value(builder, "minecraft:spruce_door", 90);
        value(builder, "minecraft:spruce_trapdoor", 60);
        value(builder, "minecraft:spruce_sign", 60);
        value(builder, "minecraft:spruce_hanging_sign", 180);
        value(builder, "minecraft:spruce_button", 20);
        value(builder, "minecraft:spruce_pressure_plate", 40);
        value(builder, "minecraft:spruce_boat", 120);
        value(builder, "minecraft:spruce_chest_boat", 280);
        // Workstations cost 80 for a crafting table and 200 to 260 for the others.
        value(builder, "minecraft:crafting_table", 80);
        value(builder, "minecraft:beehive", 260);
        value(builder, "minecraft:lectern", 220);
        value(builder, "minecraft:cartography_table", 200);
        value(builder, "minecraft:podzol", 30);
        value(builder, "minecraft:coarse_dirt", 20);
        value(builder, "minecraft:mossy_cobblestone", 30);

        // Saplings, leaves, flowers and other plants.
        values(builder, 35, "minecraft:oak_sapling", "minecraft:spruce_sapling", "minecraft:birch_sapling",
                "minecraft:jungle_sapling", "minecraft:acacia_sapling", "minecraft:dark_oak_sapling",
                "minecraft:mangrove_propagule", "minecraft:cherry_sapling", "minecraft:bamboo");
        // All ten leaf types, azalea leaves included, share 20.
        values(builder, 20, "minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves",
                "minecraft:jungle_leaves", "minecraft:acacia_leaves", "minecraft:dark_oak_leaves",
                "minecraft:mangrove_leaves", "minecraft:cherry_leaves", "minecraft:azalea_leaves",
                "minecraft:flowering_azalea_leaves");
        // Thirteen small flowers share 30; tall flowers in the next call are 50.
        values(builder, 30, "minecraft:dandelion", "minecraft:poppy", "minecraft:blue_orchid", "minecraft:allium",
                "minecraft:azure_bluet", "minecraft:red_tulip", "minecraft:orange_tulip", "minecraft:white_tulip",
                "minecraft:pink_tulip", "minecraft:oxeye_daisy", "minecraft:cornflower", "minecraft:lily_of_the_valley",
                "minecraft:pink_petals");
        values(builder, 50, "minecraft:sunflower", "minecraft:lilac", "minecraft:rose_bush", "minecraft:peony");
        values(builder, 35, "minecraft:brown_mushroom", "minecraft:red_mushroom", "minecraft:glow_berries");
        // Mushroom blocks at 220 are priced far above loose mushrooms at 35.
        values(builder, 220, "minecraft:brown_mushroom_block", "minecraft:red_mushroom_block", "minecraft:mushroom_stem");
        values(builder, 35, "minecraft:vine", "minecraft:moss_block", "minecraft:moss_carpet", "minecraft:hanging_roots",
                "minecraft:short_grass", "minecraft:tall_grass", "minecraft:fern", "minecraft:large_fern",
                "minecraft:lily_pad");
        // These five plants are the dearest in the plant group, at 260 each.
        values(builder, 260, "minecraft:torchflower", "minecraft:pitcher_plant", "minecraft:spore_blossom",
                "minecraft:big_dripleaf", "minecraft:small_dripleaf");
        values(builder, 60, "minecraft:azalea", "minecraft:flowering_azalea");

        // Dirt-like blocks.
        value(builder, "minecraft:dirt", 10);
        value(builder, "minecraft:grass_block", 30);
        value(builder, "minecraft:rooted_dirt", 30);
        value(builder, "minecraft:mycelium", 50);
    }

    /**
     * Label the data generator uses for this provider in its output log.
     */
    @Override
    public String getName() {
        return "RuralRoutes Value Table";
    }

    /**
     * Parses the id with ResourceLocation.parse, which throws on a malformed id and so stops the
     * generation run. It wraps the int in a new ItemValue and passes false as the builder's
     * replace flag, with no load conditions.
     */
    private static void value(Builder<ItemValue, Item> builder, String itemId, int value) {
        builder.add(ResourceLocation.parse(itemId), new ItemValue(value), false);
    }

    /**
     * Gives every id in the list the same value by calling value once per id. An empty list adds
     * nothing.
     */
    private static void values(Builder<ItemValue, Item> builder, int value, String... itemIds) {
        for (var itemId : itemIds) {
            value(builder, itemId, value);
        }
    }

    // Adds one entry per dye color, e.g. "minecraft:red" + suffix.
    private static void colorValues(Builder<ItemValue, Item> builder, int value, String suffix) {
        // Loops over all sixteen DYE_COLORS entries, always in the minecraft namespace, so it only
        // fits vanilla ids. For example, the suffix "_concrete_powder" at 40 yields
        // "minecraft:white_concrete_powder" through "minecraft:black_concrete_powder".
        for (var color : DYE_COLORS) {
            value(builder, "minecraft:" + color + suffix, value);
        }
    }
}
