// Stand-in for Minecraft 1.21.1's Registry (with NeoForge's data maps): ids to values and holders.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    T get(@Nullable ResourceLocation name);

    @Nullable
    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

    @Nullable
    <A> A getData(DataMapType<T, A> type, ResourceKey<T> key);

    /**
     * Unlike vanilla, no frozen check happens here, and a repeated id replaces its entry instead
     * of throwing.
     */
    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), name), value);
        return value;
    }
}
