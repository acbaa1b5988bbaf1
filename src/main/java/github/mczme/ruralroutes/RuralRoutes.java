/*
 * Mod entry point: the constructor registers the item and attachment registries, the network
 * handler, and the data-map and data-generation listeners on the mod event bus. It also puts a
 * player-tick listener and two reload-listener hooks on the game event bus. gatherData adds two
 * server data providers when data generation runs.
 */
package github.mczme.ruralroutes;

import github.mczme.ruralroutes.core.atlas.TradeAtlasRecorder;
import github.mczme.ruralroutes.core.rumor.MarketRuleManager;
import github.mczme.ruralroutes.core.theme.ThemeManager;
import github.mczme.ruralroutes.data.ValueDataProvider;
import github.mczme.ruralroutes.data.VillageContentProvider;
import github.mczme.ruralroutes.network.NetworkHandler;
import github.mczme.ruralroutes.register.RRAttachments;
import github.mczme.ruralroutes.register.RRDataMaps;
import github.mczme.ruralroutes.register.RRItems;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(RuralRoutes.MODID)
public class RuralRoutes {
    public static final String MODID = "ruralroutes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * The constructor is given the mod's own bus, which takes the registration and lifecycle
     * listeners. Per-tick and reload events are game events, so those listeners go on
     * NeoForge.EVENT_BUS instead.
     */
    public RuralRoutes(IEventBus modEventBus, ModContainer modContainer) {
        RRItems.ITEMS.register(modEventBus);
        RRAttachments.ATTACHMENT_TYPES.register(modEventBus);
        // Registering the class itself, not an instance, subscribes its static event-handler
        // methods.
        modEventBus.register(NetworkHandler.class);
        modEventBus.addListener(RRDataMaps::registerDataMapTypes);
        modEventBus.addListener(RuralRoutes::gatherData);
        NeoForge.EVENT_BUS.addListener(TradeAtlasRecorder::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ThemeManager::onAddReloadListeners);
        NeoForge.EVENT_BUS.addListener(MarketRuleManager::onAddReloadListeners);
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // Each provider is added only when event.includeServer() is true, so a client-only data
        // run writes neither.
        generator.addProvider(event.includeServer(), new ValueDataProvider(output, event.getLookupProvider()));
        generator.addProvider(event.includeServer(), new VillageContentProvider(output));
    }
}
