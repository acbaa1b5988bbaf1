/*
 * Defines the item_value data map, which attaches an ItemValue decoded with ItemValue.CODEC to
 * items, and registers it when NeoForge fires RegisterDataMapTypesEvent.
 */
package github.mczme.ruralroutes.register;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.value.ItemValue;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public final class RRDataMaps {
    /**
     * Built eagerly as a static constant. It has no effect until registerDataMapTypes adds it.
     */
    public static final DataMapType<Item, ItemValue> ITEM_VALUE = DataMapType.builder(
        ResourceLocation.fromNamespaceAndPath(RuralRoutes.MODID, "item_value"),
        Registries.ITEM,
        ItemValue.CODEC
    ).build();

    private RRDataMaps() {
    }

    /**
     * The type must be registered through this event, or entries for item_value in data packs are
     * not read.
     */
    public static void registerDataMapTypes(RegisterDataMapTypesEvent event) {
        event.register(ITEM_VALUE);
    }
}
