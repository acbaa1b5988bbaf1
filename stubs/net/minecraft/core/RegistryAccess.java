// Stand-in for Minecraft 1.21.1's RegistryAccess: the registries of a server or level, found by registry key.
package net.minecraft.core;

import java.util.List;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    /** A fixed list of registries. */
    class ImmutableRegistryAccess implements RegistryAccess {
        private final List<? extends Registry<?>> registries;

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            this.registries = List.copyOf(registries);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            return (Registry<E>) registries.stream()
                    .filter(registry -> registry.key().equals(key))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
        }
    }
}
