/*
 * Declares the mod's items in one deferred item register under the mod's id: three items with
 * default properties and one TradeAtlasItem.
 */
package github.mczme.ruralroutes.register;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.item.TradeAtlasItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RRItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(RuralRoutes.MODID);

    /**
     * Each registry name is the mod id plus this path; each supplier builds its item only when the
     * register runs, and get() works only after that.
     */
    public static final DeferredItem<Item> COPPER_COIN = ITEMS.register("copper_coin", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> IRON_COIN = ITEMS.register("iron_coin", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> GOLD_COIN = ITEMS.register("gold_coin", () -> new Item(new Item.Properties()));
    public static final DeferredItem<TradeAtlasItem> TRADE_ATLAS = ITEMS.register("trade_atlas", () -> new TradeAtlasItem(new Item.Properties()));

    private RRItems() {
    }
}
