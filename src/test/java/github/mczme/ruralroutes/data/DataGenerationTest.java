/*
 * Runs data generation once into a temporary folder and checks the JSON written under
 * data/ruralroutes. The item value data map is checked both as written and after it is loaded back
 * into the registries. Samples of a theme, a trade profile and a market rule are compared as exact
 * JSON text, and each folder's file count is checked. Across every trade profile, no fixed trade
 * may give out more buckets than it takes in. read, find, count and buckets are small helpers over
 * the generated tree.
 */
package github.mczme.ruralroutes.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import github.mczme.ruralroutes.register.RRDataMaps;
import github.mczme.ruralroutes.register.RRItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class DataGenerationTest {
    /**
     * The sixteen dye colours, used to check one value entry for each stained glass block.
     */
    private static final List<String> DYE_COLORS = List.of("white", "orange", "magenta", "light_blue", "yellow", "lime",
        "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black");

    @TempDir
    static Path out;

    @BeforeAll
    static void runDatagen() {
        // Generation runs once for the class; the tests only read from out.
        Launcher.datagen(out);
    }

    @Test
    void valueTableIsWrittenAsTheItemValueDataMap() throws IOException {
        JsonObject values = read("data_maps/item/item_value.json").getAsJsonObject("values");
        assertEquals(20, values.getAsJsonObject("minecraft:wheat").get("value").getAsInt());
        assertEquals(1000, values.getAsJsonObject("ruralroutes:gold_coin").get("value").getAsInt());
        // Each colour's stained glass must be worth 45, and the colour serves as the failure
        // message.
        DYE_COLORS.forEach(color -> assertEquals(45,
            values.getAsJsonObject("minecraft:" + color + "_stained_glass").get("value").getAsInt(), color));

        // Loading the written maps back shows the file reaches the item holders with the same
        // values.
        Launcher.loadDataMaps(out);
        Item wheat = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("wheat"));
        assertEquals(20, wheat.builtInRegistryHolder().getData(RRDataMaps.ITEM_VALUE).value());
        assertEquals(1000, RRItems.GOLD_COIN.get().builtInRegistryHolder().getData(RRDataMaps.ITEM_VALUE).value());
    }

    @Test
    void villageContentKeepsThemesProfilesAndRules() throws IOException {
        JsonObject theme = read("themes/plains_grain_market.json");
        assertEquals("minecraft:plains", theme.get("biome").getAsString());
        // Comparing toString output checks key order and number form as well as the values.
        assertEquals("{\"min\":4,\"max\":8}", theme.get("stock").toString());
        assertEquals("ruralroutes:plains_grain_market", theme.get("trade_profile").getAsString());
        assertEquals("{\"source\":\"plains_grain_market/staples\",\"sell\":[32,64],\"buy\":[4,10]}",
            theme.getAsJsonArray("stock_targets").get(1).toString());
        assertEquals("{\"item\":\"minecraft:wheat\",\"sell\":0.68,\"buy\":0.54}",
            find(theme.getAsJsonArray("price_modifiers"), "item", "minecraft:wheat").toString());

        JsonObject profile = read("trade_profiles/plains_grain_market.json");
        assertEquals("{\"inputs\":[{\"item\":\"minecraft:hay_block\",\"count\":1},{\"item\":\"minecraft:carrot\",\"count\":1},"
                + "{\"item\":\"ruralroutes:iron_coin\",\"count\":1}],\"outputs\":[{\"item\":\"minecraft:golden_carrot\",\"count\":1}]}",
            profile.getAsJsonArray("fixed_trades").get(0).toString());

        JsonObject rule = read("market_rules/theme/plains_grain_market/bumper_crop.json");
        assertEquals("{\"theme\":\"plains_grain_market\",\"ref\":{\"source\":\"plains_grain_market/staples\"},"
                + "\"factors\":[-0.24,0.45,-0.12],\"duration\":40,\"rumor_family\":\"SURPLUS\",\"rumor_target\":\"ruralroutes:crop\"}",
            rule.toString());

        // count walks subfolders, so it includes rule files nested per theme, such as those under
        // market_rules/theme/plains_grain_market/.
        assertEquals(12, count("themes"));
        assertEquals(12, count("trade_profiles"));
        assertEquals(36, count("market_rules"));
    }

    @Test
    void fixedTradesGiveNoMoreBucketsThanTheyTake() throws IOException {
        try (Stream<Path> files = Files.list(out.resolve("data/ruralroutes/trade_profiles"))) {
            for (Path file : files.toList()) {
                for (JsonElement trade : read("trade_profiles/" + file.getFileName()).getAsJsonArray("fixed_trades")) {
                    int in = buckets(trade.getAsJsonObject().getAsJsonArray("inputs"));
                    int given = buckets(trade.getAsJsonObject().getAsJsonArray("outputs"));
                    // The failure message names the profile file and the trade.
                    assertTrue(given <= in, file.getFileName() + ": " + trade);
                }
            }
        }
    }

    // Empty and filled buckets alike.
    private static int buckets(JsonArray stacks) {
        // Counts every item whose id ends in "bucket": a trade taking minecraft:bucket ×2 and
        // giving minecraft:water_bucket ×1 counts 2 in and 1 out, and passes.
        int total = 0;
        for (JsonElement stack : stacks) {
            if (stack.getAsJsonObject().get("item").getAsString().endsWith("bucket")) {
                total += stack.getAsJsonObject().get("count").getAsInt();
            }
        }
        return total;
    }

    private static JsonObject read(String path) throws IOException {
        // Paths are relative to data/ruralroutes in the generated output.
        return JsonParser.parseString(Files.readString(out.resolve("data/ruralroutes").resolve(path))).getAsJsonObject();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            // Elements without the key are skipped rather than failing, and the first match wins.
            if (element.getAsJsonObject().has(key) && element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        // When nothing matches, the test fails with the key and value named.
        throw new AssertionError("No " + key + " " + value);
    }

    private static long count(String directory) throws IOException {
        try (Stream<Path> files = Files.walk(out.resolve("data/ruralroutes").resolve(directory))) {
            // Only regular files count, not the folders that the walk also yields.
            return files.filter(Files::isRegularFile).count();
        }
    }
}
