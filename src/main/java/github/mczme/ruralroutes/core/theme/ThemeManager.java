/*
 * Loads JSON files from the themes folder of data packs into a map from theme id to biome string,
 * rebuilt on every reload. pickTheme filters that map by biome and picks one matching theme from
 * the block position. The result is the same for a given position while the set of loaded themes
 * stays unchanged.
 */
package github.mczme.ruralroutes.core.theme;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import github.mczme.ruralroutes.RuralRoutes;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/**
 * 从数据包 data/&lt;ns&gt;/themes/ 读取村庄主题（主题 id -> 生物群系），供记录节点时选取主题。
 */
public class ThemeManager extends SimpleJsonResourceReloadListener {
    public static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * Empty until the first reload, so pickTheme returns empty before any data has loaded.
     */
    private Map<ResourceLocation, String> biomeByTheme = Map.of();

    private ThemeManager() {
        super(new Gson(), "themes");
    }

    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(INSTANCE);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Ordering by id string fixes the order of the matching list, and the index chosen in
        // pickTheme depends on that order.
        Map<ResourceLocation, String> themes = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        // Each theme file needs a string "biome" field. Other fields are ignored here.
        files.forEach((id, json) -> themes.put(id, json.getAsJsonObject().get("biome").getAsString()));
        biomeByTheme = themes;
        RuralRoutes.LOGGER.info("Loaded {} village themes", themes.size());
    }

    /**
     * 从生物群系匹配的主题中按位置选取一个（同一位置总是得到同一主题）。
     *
     * @param biome 生物群系 id，如 "minecraft:plains"
     * @param pos   村庄位置
     * @return 主题名（主题 id 的路径部分）
     */
    public Optional<String> pickTheme(String biome, BlockPos pos) {
        List<ResourceLocation> matching = biomeByTheme.entrySet().stream()
            .filter(entry -> entry.getValue().equals(biome))
            .map(Map.Entry::getKey)
            .toList();
        if (matching.isEmpty()) {
            return Optional.empty();
        }
        // floorMod keeps the index in range even for a negative hash. For example, a hash of -7
        // with 3 matches gives index 2. Only the path is returned, so "ns:x" yields "x".
        return Optional.of(matching.get(Math.floorMod(pos.hashCode(), matching.size())).getPath());
    }
}
