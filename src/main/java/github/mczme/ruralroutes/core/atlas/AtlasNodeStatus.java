/*
 * Node status enum: its codec saves the constant name and decodes it with valueOf, and translation
 * keys come from the lowercased name.
 */
package github.mczme.ruralroutes.core.atlas;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * 地图节点状态：线索（尚未到访）、已记录、已失效。
 */
public enum AtlasNodeStatus {
    CLUE,
    RECORDED,
    INVALID;

    public static final Codec<AtlasNodeStatus> CODEC = Codec.STRING.xmap(AtlasNodeStatus::valueOf, AtlasNodeStatus::name);

    public String translationKey() {
        return "gui.ruralroutes.trade_atlas.status." + name().toLowerCase(Locale.ROOT);
    }
}
