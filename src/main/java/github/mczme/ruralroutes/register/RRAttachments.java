/*
 * Registers, through a DeferredRegister under the mod id, the attachment type that stores a
 * TradeAtlasState on its holder.
 */
package github.mczme.ruralroutes.register;

import github.mczme.ruralroutes.RuralRoutes;
import github.mczme.ruralroutes.core.atlas.TradeAtlasState;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * A holder without saved data starts from TradeAtlasState::empty. Saving and loading go through
 * TradeAtlasState.CODEC.
 */
public final class RRAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, RuralRoutes.MODID);

    /**
     * 玩家的贸易地图，随玩家存档，死亡后保留。
     */
    public static final Supplier<AttachmentType<TradeAtlasState>> TRADE_ATLAS = ATTACHMENT_TYPES.register(
        "trade_atlas",
        () -> AttachmentType.builder(TradeAtlasState::empty).serialize(TradeAtlasState.CODEC).copyOnDeath().build()
    );

    private RRAttachments() {
    }
}
