// Stand-in for Minecraft 1.21.1's Items: the vanilla items the code names (others are made on request by BuiltInRegistries.ITEM).
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("air"));

    private Items() {
    }
}
