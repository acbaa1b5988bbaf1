// Stand-in for NeoForge's DeferredHolder: a registry entry known by id now and filled in when its registry is populated.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import org.jetbrains.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final Registry<R> registry;
    private final ResourceKey<R> key;

    protected DeferredHolder(Registry<R> registry, ResourceKey<R> key) {
        this.registry = registry;
        this.key = key;
    }

    /**
     * Looked up again on every call; NeoForge's holder binds once and then keeps the registry
     * holder.
     */
    private Holder.Reference<R> holder() {
        return registry.getHolderOrThrow(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) holder().value();
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key.equals(other);
    }

    @Override
    @Nullable
    public <A> A getData(DataMapType<R, A> type) {
        return holder().getData(type);
    }
}
