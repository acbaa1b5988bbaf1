// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the item registry; vanilla (minecraft:*) items are made on first request.
package net.minecraft.core.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new VanillaItemRegistry();

    private BuiltInRegistries() {
    }

    /** Stands in for vanilla's item list: any minecraft:* id is an item; unknown ids give air, as vanilla's defaulted registry does. */
    private static final class VanillaItemRegistry extends MappedRegistry<Item> {
        VanillaItemRegistry() {
            super(Registries.ITEM);
        }

        @Override
        protected Holder.Reference<Item> holder(ResourceLocation id) {
            Holder.Reference<Item> holder = super.holder(id);
            if (holder == null && id.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)) {
                holder = register(ResourceKey.create(Registries.ITEM, id), new Item(new Item.Properties()));
            }
            return holder;
        }

        @Override
        public Item get(ResourceLocation name) {
            Item item = super.get(name);
            return item == null ? Items.AIR : item;
        }
    }
}
