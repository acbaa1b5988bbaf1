// Stand-in for NeoForge's DataMapProvider: writes data/<ns>/data_maps/<registry>/<path>.json as {"values": {id: value}}.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final PackOutput output;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = packOutput;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather();

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) builders.computeIfAbsent(type, key -> new Builder<>(type));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            gather();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (Builder<?, ?> builder : builders.values()) {
                ResourceLocation id = builder.type.id();
                String registry = builder.type.registryKey().location().getPath();
                PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "data_maps/" + registry);
                writes.add(DataProvider.saveStable(cache, builder.toJson(), paths.json(id)));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public static class Builder<T, R> {
        private final DataMapType<R, T> type;
        private final Map<ResourceLocation, JsonElement> values = new LinkedHashMap<>();

        Builder(DataMapType<R, T> type) {
            this.type = type;
        }

        /**
         * NeoForge's add also takes optional load conditions, written into the entry; this one has
         * none, so only replace can wrap the value.
         */
        public Builder<T, R> add(ResourceLocation id, T value, boolean replace) {
            JsonElement encoded = type.codec().encodeStart(JsonOps.INSTANCE, value).getOrThrow();
            if (replace) {
                JsonObject entry = new JsonObject();
                entry.addProperty("replace", true);
                entry.add("value", encoded);
                encoded = entry;
            }
            values.put(id, encoded);
            return this;
        }

        JsonObject toJson() {
            JsonObject entries = new JsonObject();
            values.forEach((id, value) -> entries.add(id.toString(), value));
            JsonObject json = new JsonObject();
            json.add("values", entries);
            return json;
        }
    }
}
