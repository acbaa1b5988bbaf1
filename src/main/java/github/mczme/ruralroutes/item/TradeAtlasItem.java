/*
 * When the item is used on the server, the player's trade atlas state is sent to that player's
 * client in an OpenTradeAtlasPayload. On the client the use only reports success. The item stack
 * is never changed.
 */
package github.mczme.ruralroutes.item;

import github.mczme.ruralroutes.core.atlas.TradeAtlasManager;
import github.mczme.ruralroutes.network.packet.OpenTradeAtlasPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 贸易地图：使用时服务器把玩家的地图状态发给客户端并打开地图界面。
 */
public class TradeAtlasItem extends Item {
    public TradeAtlasItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only the server-side player object sends the packet. On the client this check fails and
        // nothing is sent.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new OpenTradeAtlasPayload(TradeAtlasManager.getState(serverPlayer)));
        }
        // sidedSuccess reports success on the client and consume on the server. The stack is
        // returned unchanged, so the item is not used up.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
