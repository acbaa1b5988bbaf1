/*
 * Sends client-to-server payloads in a Play session and checks what the player then sees and owns.
 * Coin exchange and trade requests go through send, which delivers the packets and returns the
 * messages shown. contents reads inventories slot by slot, on both the server and the client side.
 * The node data and rumor board tests start from atlasWithRecordedVillage and work the open atlas
 * by clicks. The last test repeats requests in survival with empty pockets and expects refusals
 * that change nothing. The coin values traced here are 10 for a copper, 100 for an iron and 1000
 * for a gold.
 */
package github.mczme.ruralroutes.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import github.mczme.ruralroutes.client.gui.screen.RumorBoardScreen;
import github.mczme.ruralroutes.client.gui.screen.TradeAtlasScreen;
import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.core.atlas.TradeAtlasNode;
import github.mczme.ruralroutes.core.rumor.Rumor;
import github.mczme.ruralroutes.core.rumor.RumorFamily;
import github.mczme.ruralroutes.core.trade.TradeSide;
import github.mczme.ruralroutes.network.packet.CoinExchangeRequestPayload;
import github.mczme.ruralroutes.network.packet.ConfigToolApplyPayload;
import github.mczme.ruralroutes.network.packet.TradeAtlasActionPayload;
import github.mczme.ruralroutes.network.packet.TradeRequestPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.Connection;
import standin.Play;

class TradeAndNodeDataPayloadsTest {
    private static final ResourceLocation GOLD = ResourceLocation.parse("ruralroutes:gold_coin");
    private static final ResourceLocation COPPER = ResourceLocation.parse("ruralroutes:copper_coin");
    private static final ResourceLocation IRON = ResourceLocation.parse("ruralroutes:iron_coin");
    private static final ResourceLocation WHEAT = ResourceLocation.parse("minecraft:wheat");

    @Test
    void coinExchangeGivesBackTheRemainderInThePaidCoin() {
        Play session = Play.start();
        session.run("give ruralroutes:copper_coin 25");
        // 25 copper is worth 250; 2 iron take 200, and the 50 left comes back as 5 copper.
        assertEquals(List.of("[action bar] Exchanged. Coins: 0 gold, 2 iron, 5 copper"), send(new CoinExchangeRequestPayload(COPPER, IRON, 25)));
        assertEquals(List.of("2 ruralroutes:iron_coin", "5 ruralroutes:copper_coin"), contents(session.serverPlayer().getInventory()));
        // An amount of 0 is refused with the same message as a shortfall, and the reply repeats
        // the coin totals.
        assertEquals(List.of("[action bar] Not enough coins to exchange. Coins: 0 gold, 2 iron, 5 copper"), send(new CoinExchangeRequestPayload(IRON, COPPER, 0)));

        // A full inventory: the 200 copper for 2 gold fill the copper slot and the freed gold slot; the rest is dropped, not lost.
        session.run("give ruralroutes:gold_coin 2");
        // 2112 dirt is 33 full stacks, and with the iron, copper and gold stacks that fills all 36
        // main slots.
        session.run("give minecraft:dirt 2112");
        send(new CoinExchangeRequestPayload(GOLD, COPPER, 2));
        // 2 gold pay out 200 copper: 59 top the 5-copper stack up to 64, 64 fill the slot the gold
        // leaves, and 200 − 59 − 64 = 77 drop as one stack.
        assertEquals(List.of(77), session.serverPlayer().droppedItems.stream().map(ItemStack::getCount).toList());
    }

    @Test
    void tradeIsQuotedThenConfirmedAndChangedSlotsReachTheClient() {
        Play session = Play.start();
        session.run("give ruralroutes:gold_coin 1");
        // Wheat is worth 20, so 3 cost 60, which the quote shows as 6 copper.
        assertEquals(List.of("[action bar] Quote: buy 3 minecraft:wheat for 6 copper coins"), send(trade(TradeSide.SELL_TO_PLAYER, false)));
        assertEquals(List.of("[action bar] Trade done."), send(trade(TradeSide.SELL_TO_PLAYER, true)));
        // 1 gold paid for 60, change 940 largest first; only the slot syncs update the client here.
        List<String> bought = List.of("9 ruralroutes:iron_coin", "4 ruralroutes:copper_coin", "3 minecraft:wheat");
        assertEquals(bought, contents(session.serverPlayer().getInventory()));
        // The client inventory matches the server's; it is reached only through slot updates over
        // the connection.
        assertEquals(bought, contents(Minecraft.getInstance().player.getInventory()));

        // Selling the 3 wheat back is quoted before it is confirmed, and it pays 60 as 6 copper,
        // raising 4 copper to 10.
        send(trade(TradeSide.BUY_FROM_PLAYER, false));
        assertEquals(List.of("[action bar] Trade done."), send(trade(TradeSide.BUY_FROM_PLAYER, true)));
        assertEquals(List.of("9 ruralroutes:iron_coin", "10 ruralroutes:copper_coin"), contents(Minecraft.getInstance().player.getInventory()));
    }

    @Test
    void viewDataOpensTheViewerAndACreativeThemeChangeLandsInTheServerState() {
        Play session = atlasWithRecordedVillage();
        String theme = node(session).themeName().orElseThrow();
        // The right-click opens the village's menu, and the entry at (292, 201) opens the data
        // viewer; the helper has put the player in creative mode.
        session.run("rclick 262 150");
        session.run("click 292 201");
        assertEquals("screen: NodeDataViewerScreen", session.run("screen"));
        session.run("click 150 193");
        // One backspace per character of the current theme empties the field before the new name
        // is typed.
        for (int i = 0; i < theme.length(); i++) {
            session.run("key backspace");
        }
        session.run("type plains_textile_hall");
        // Enter returns to the atlas, and the new theme is stored on the server's node.
        session.run("key enter");
        assertEquals("screen: TradeAtlasScreen", session.run("screen"));
        assertEquals(Optional.of("plains_textile_hall"), node(session).themeName());
    }

    @Test
    void rumourBoardListsTheMarketRulesOfTheNodesTheme() {
        Play session = atlasWithRecordedVillage();
        // Sets the node's theme first, so the board lists that theme's three rules.
        send(new ConfigToolApplyPayload(node(session).id(), "plains_textile_hall"));
        session.run("rclick 262 150");
        // This menu entry opens the rumor board, which lists one rumor per rule in this order,
        // each with its family and target tag.
        session.run("click 290 214");
        RumorBoardScreen board = assertInstanceOf(RumorBoardScreen.class, Minecraft.getInstance().screen);
        assertEquals(List.of(
            new Rumor(ResourceLocation.parse("ruralroutes:theme/plains_textile_hall/cloth_shortage"), RumorFamily.SHORTAGE, "ruralroutes:cloth"),
            new Rumor(ResourceLocation.parse("ruralroutes:theme/plains_textile_hall/dye_fashion"), RumorFamily.DEMAND, "ruralroutes:dye"),
            new Rumor(ResourceLocation.parse("ruralroutes:theme/plains_textile_hall/festival_order"), RumorFamily.DEMAND, "ruralroutes:decor")
        ), board.rumors());

        // A state change while the board is open reaches the atlas under it.
        send(new TradeAtlasActionPayload(TradeAtlasActionPayload.Action.CLEAR_TARGET, Optional.empty(), Optional.empty()));
        // Escape from the board returns to the atlas, whose state already shows the target
        // cleared.
        session.run("key escape");
        assertEquals(Optional.empty(), assertInstanceOf(TradeAtlasScreen.class, Minecraft.getInstance().screen).state().currentTargetNodeId());
    }

    @Test
    void refusalsChangeNothing() {
        Play session = atlasWithRecordedVillage();
        // Closes the atlas and switches to survival, with only the atlas item and no coins.
        session.run("key escape");
        session.run("gamemode survival");
        assertEquals(List.of("[action bar] Not enough coins to exchange. Coins: 0 gold, 0 iron, 0 copper"),
            send(new CoinExchangeRequestPayload(COPPER, IRON, 10)));
        // A confirm needs an earlier quote; after each quote the confirm fails for lack of coins
        // or wheat.
        assertEquals(List.of("[action bar] No quoted trade to confirm."), send(trade(TradeSide.SELL_TO_PLAYER, true)));
        send(trade(TradeSide.SELL_TO_PLAYER, false));
        assertEquals(List.of("[action bar] Not enough coins for this trade."), send(trade(TradeSide.SELL_TO_PLAYER, true)));
        send(trade(TradeSide.BUY_FROM_PLAYER, false));
        assertEquals(List.of("[action bar] Not enough items for this trade."), send(trade(TradeSide.BUY_FROM_PLAYER, true)));
        assertEquals(List.of("[action bar] This item has no value to trade at."),
            send(new TradeRequestPayload(ResourceLocation.parse("minecraft:bedrock"), 1, TradeSide.SELL_TO_PLAYER, false)));
        // After all the refusals, the inventory holds only the atlas.
        assertEquals(List.of("1 ruralroutes:trade_atlas"), contents(session.serverPlayer().getInventory()));

        TradeAtlasNode node = node(session);
        // In survival both the theme change and the data view are refused: the node stays equal
        // and no screen opens.
        send(new ConfigToolApplyPayload(node.id(), "plains_textile_hall"));
        send(new TradeAtlasActionPayload(TradeAtlasActionPayload.Action.VIEW_DATA, Optional.empty(), Optional.of(node.id())));
        assertEquals(node, node(session));
        assertEquals("screen: none", session.run("screen"));
    }

    /** An open atlas (creative) with a recorded plains village at 200 64 0, the player 10 blocks west of it. */
    private static Play atlasWithRecordedVillage() {
        Play session = Play.start();
        session.run("village plains 200 0");
        // The first locate succeeds before any coins are given.
        send(new TradeAtlasActionPayload(TradeAtlasActionPayload.Action.LOCATE_NEAREST, Optional.empty(), Optional.empty()));
        session.run("tick");
        session.run("move 190 64 0");
        session.run("tick");
        session.run("give ruralroutes:trade_atlas");
        session.run("gamemode creative");
        session.run("use");
        return session;
    }

    private static TradeRequestPayload trade(TradeSide side, boolean confirm) {
        // Every trade in these tests is for 3 wheat.
        return new TradeRequestPayload(WHEAT, 3, side, confirm);
    }

    private static TradeAtlasNode node(Play session) {
        return TradeAtlasManager.getState(session.serverPlayer()).nodes().get(0);
    }

    /** Sends to the server and delivers over the connection only (no inventory copy); returns what the client was shown. */
    private static List<String> send(CustomPacketPayload payload) {
        PacketDistributor.sendToServer(payload);
        Connection.deliverAll();
        List<String> shown = new ArrayList<>(Minecraft.getInstance().player.shownMessages);
        // Clearing the shown messages keeps each call's result limited to its own reply.
        Minecraft.getInstance().player.shownMessages.clear();
        return shown;
    }

    private static List<String> contents(Inventory inventory) {
        List<String> stacks = new ArrayList<>();
        // Lists non-empty slots in slot order as "count id", so the expected lists follow
        // inventory slot order.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) {
                stacks.add(inventory.getItem(slot).getCount() + " " + BuiltInRegistries.ITEM.getKey(inventory.getItem(slot).getItem()));
            }
        }
        return stacks;
    }
}
