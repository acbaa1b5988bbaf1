// Stand-in for NeoForge's DeferredItem: a DeferredHolder for an item, usable wherever an item is.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
    protected DeferredItem(Registry<Item> registry, ResourceKey<Item> key) {
        super(registry, key);
    }

    @Override
    public Item asItem() {
        return get();
    }
}
