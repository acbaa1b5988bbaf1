// Stand-in for Minecraft 1.21.1's Holder (with NeoForge's getData): a registry entry's value, key and data maps.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    boolean is(ResourceKey<T> key);

    /** NeoForge data map value of this entry, or null when the map has none for it. */
    @Nullable
    <A> A getData(DataMapType<T, A> type);

    /** An entry inside a registry. */
    final class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean is(ResourceKey<T> other) {
            return key.equals(other);
        }

        @Override
        @Nullable
        public <A> A getData(DataMapType<T, A> type) {
            return owner.getData(type, key);
        }
    }
}
