/*
 * Immutable village node record with a codec used for saving and syncing. Id, dimension, position,
 * style and status are required fields. The theme is optional: an empty themeName is written with
 * no "theme" key, and a missing key reads back as empty.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import github.mczme.ruralroutes.core.theme.VillageStyle;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.ResourceLocation;

/**
 * 贸易地图上的一个村庄节点。
 *
 * @param id          节点唯一标识
 * @param dimensionId 所在维度
 * @param position    村庄位置
 * @param style       村庄风格
 * @param status      节点状态
 * @param themeName   记录时确定的主题（可选）
 */
public record TradeAtlasNode(
    UUID id,
    ResourceLocation dimensionId,
    BlockPos position,
    VillageStyle style,
    AtlasNodeStatus status,
    Optional<String> themeName
) {
    /**
     * Several codec keys differ from the component names: "dimension" for dimensionId and "theme"
     * for themeName. Renaming a key breaks reading existing data, as does renaming an enum
     * constant, since both enum codecs store names.
     */
    public static final Codec<TradeAtlasNode> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        UUIDUtil.CODEC.fieldOf("id").forGetter(TradeAtlasNode::id),
        ResourceLocation.CODEC.fieldOf("dimension").forGetter(TradeAtlasNode::dimensionId),
        BlockPos.CODEC.fieldOf("position").forGetter(TradeAtlasNode::position),
        VillageStyle.CODEC.fieldOf("style").forGetter(TradeAtlasNode::style),
        AtlasNodeStatus.CODEC.fieldOf("status").forGetter(TradeAtlasNode::status),
        Codec.STRING.optionalFieldOf("theme").forGetter(TradeAtlasNode::themeName)
    ).apply(instance, TradeAtlasNode::new));
}
