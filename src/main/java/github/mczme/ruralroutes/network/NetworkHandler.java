/*
 * Registers every network payload of the mod with NeoForge while payload registration runs. Each
 * entry pairs a payload's TYPE with its stream codec and a handler lambda that forwards to that
 * payload's own static method. Client-to-server payloads (tool config, trade and coin requests,
 * atlas and route actions, node teleport) go through playToServer and call handleServer.
 * Server-to-client payloads (slot, trade, coin and atlas sync, feedback and screen-open messages)
 * go through playToClient and call handleClient. No state is kept here; all decoding and handling
 * logic lives in the payload classes.
 */
package github.mczme.ruralroutes.network;

import github.mczme.ruralroutes.network.packet.CoinExchangeRequestPayload;
import github.mczme.ruralroutes.network.packet.CoinExchangeStatePayload;
import github.mczme.ruralroutes.network.packet.ConfigToolApplyPayload;
import github.mczme.ruralroutes.network.packet.OpenNodeDataViewerPayload;
import github.mczme.ruralroutes.network.packet.OpenRumorBoardPayload;
import github.mczme.ruralroutes.network.packet.OpenTradeAtlasPayload;
import github.mczme.ruralroutes.network.packet.PendingTradeSyncPayload;
import github.mczme.ruralroutes.network.packet.TeleportToNodePayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasFeedbackPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasStateSyncPayload;
import github.mczme.ruralroutes.network.packet.TradeFeedbackPayload;
import github.mczme.ruralroutes.network.packet.TradeRequestPayload;
import github.mczme.ruralroutes.network.packet.TradeRouteActionPayload;
import github.mczme.ruralroutes.network.packet.TradeSlotSyncPayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Holds no fields; its one static method only runs if this class is subscribed to the bus that
 * fires RegisterPayloadHandlersEvent.
 */
public class NetworkHandler {

    @SubscribeEvent
    public static void registerPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        // The argument to registrar is the network version for these payloads, which NeoForge
        // compares between client and server when they connect, so both sides must use the same
        // value.
        final PayloadRegistrar registrar = event.registrar("ruralroutes");

        // Client -> Server
        registrar.playToServer(
            ConfigToolApplyPayload.TYPE,
            ConfigToolApplyPayload.STREAM_CODEC,
            (payload, context) -> ConfigToolApplyPayload.handleServer(payload, context)
        );
        // Each playToServer entry makes the server decode that payload with its STREAM_CODEC and
        // route it to handleServer; the receiver matches incoming packets by the TYPE id, so every
        // payload needs its own distinct TYPE.
        registrar.playToServer(
            TradeRequestPayload.TYPE,
            TradeRequestPayload.STREAM_CODEC,
            (payload, context) -> TradeRequestPayload.handleServer(payload, context)
        );
        registrar.playToServer(
            CoinExchangeRequestPayload.TYPE,
            CoinExchangeRequestPayload.STREAM_CODEC,
            (payload, context) -> CoinExchangeRequestPayload.handleServer(payload, context)
        );

        // Server -> Client
        registrar.playToClient(
            TradeSlotSyncPayload.TYPE,
            TradeSlotSyncPayload.STREAM_CODEC,
            (payload, context) -> TradeSlotSyncPayload.handleClient(payload, context)
        );
        // playToClient entries work the other way round: the server encodes with STREAM_CODEC, and
        // the client decodes the payload and runs handleClient.
        registrar.playToClient(
            PendingTradeSyncPayload.TYPE,
            PendingTradeSyncPayload.STREAM_CODEC,
            (payload, context) -> PendingTradeSyncPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            CoinExchangeStatePayload.TYPE,
            CoinExchangeStatePayload.STREAM_CODEC,
            (payload, context) -> CoinExchangeStatePayload.handleClient(payload, context)
        );
        registrar.playToClient(
            TradeFeedbackPayload.TYPE,
            TradeFeedbackPayload.STREAM_CODEC,
            (payload, context) -> TradeFeedbackPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            OpenRumorBoardPayload.TYPE,
            OpenRumorBoardPayload.STREAM_CODEC,
            (payload, context) -> OpenRumorBoardPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            OpenNodeDataViewerPayload.TYPE,
            OpenNodeDataViewerPayload.STREAM_CODEC,
            (payload, context) -> OpenNodeDataViewerPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            OpenTradeAtlasPayload.TYPE,
            OpenTradeAtlasPayload.STREAM_CODEC,
            (payload, context) -> OpenTradeAtlasPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            TradeAtlasStateSyncPayload.TYPE,
            TradeAtlasStateSyncPayload.STREAM_CODEC,
            (payload, context) -> TradeAtlasStateSyncPayload.handleClient(payload, context)
        );
        registrar.playToClient(
            TradeAtlasFeedbackPayload.TYPE,
            TradeAtlasFeedbackPayload.STREAM_CODEC,
            (payload, context) -> TradeAtlasFeedbackPayload.handleClient(payload, context)
        );

        // Client -> Server (atlas)
        registrar.playToServer(
            TradeAtlasActionPayload.TYPE,
            TradeAtlasActionPayload.STREAM_CODEC,
            (payload, context) -> TradeAtlasActionPayload.handleServer(payload, context)
        );
        registrar.playToServer(
            TradeRouteActionPayload.TYPE,
            TradeRouteActionPayload.STREAM_CODEC,
            (payload, context) -> TradeRouteActionPayload.handleServer(payload, context)
        );
        // The teleport request is registered like the other client-to-server actions; its
        // creative-mode check is done inside handleServer, not here.
        registrar.playToServer(
            TeleportToNodePayload.TYPE,
            TeleportToNodePayload.STREAM_CODEC,
            (payload, context) -> TeleportToNodePayload.handleServer(payload, context)
        );
    }
}
