// Stand-in for Minecraft 1.21.1's MappedRegistry: a writable registry, with NeoForge's data maps bound by the host.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<DataMapType<T, ?>, Map<ResourceKey<T>, ?>> dataMaps = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Adds the entry; an entry under the same id (from an earlier boot of the host) is replaced. */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        Holder.Reference<T> old = byLocation.get(entryKey.location());
        if (old != null) {
            byValue.remove(old.value());
        }
        Holder.Reference<T> holder = new Holder.Reference<>(this, entryKey, value);
        byLocation.put(entryKey.location(), holder);
        byValue.put(value, holder);
        return holder;
    }

    /** The holder under this id, or null; subclasses may create entries on request. */
    @Nullable
    protected Holder.Reference<T> holder(ResourceLocation id) {
        return byLocation.get(id);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    @Nullable
    public T get(@Nullable ResourceLocation name) {
        Holder.Reference<T> holder = name == null ? null : holder(name);
        return holder == null ? null : holder.value();
    }

    @Override
    @Nullable
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> entryKey) {
        Holder.Reference<T> holder = holder(entryKey.location());
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        }
        return holder;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public <A> A getData(DataMapType<T, A> type, ResourceKey<T> entryKey) {
        Map<ResourceKey<T>, ?> values = dataMaps.get(type);
        return values == null ? null : (A) values.get(entryKey);
    }

    /** Host side of NeoForge's data map loading: replaces the values of one data map type. */
    public <A> void setDataMap(DataMapType<T, A> type, Map<ResourceKey<T>, A> values) {
        dataMaps.put(type, Map.copyOf(values));
    }
}
