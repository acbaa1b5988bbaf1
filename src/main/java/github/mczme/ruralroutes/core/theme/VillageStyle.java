/*
 * Five village styles, each tied to the resource key of a built-in village structure. Styles are
 * serialized by constant name and give GUI translation keys. fromStructure maps a structure key
 * back to its style.
 */
package github.mczme.ruralroutes.core.theme;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * 村庄风格，对应原版的五种村庄结构。
 */
public enum VillageStyle {
    PLAINS(BuiltinStructures.VILLAGE_PLAINS),
    DESERT(BuiltinStructures.VILLAGE_DESERT),
    SAVANNA(BuiltinStructures.VILLAGE_SAVANNA),
    SNOWY(BuiltinStructures.VILLAGE_SNOWY),
    TAIGA(BuiltinStructures.VILLAGE_TAIGA);

    /**
     * Decoding is case-sensitive: only the exact constant names decode.
     */
    public static final Codec<VillageStyle> CODEC = Codec.STRING.xmap(VillageStyle::valueOf, VillageStyle::name);

    private final ResourceKey<Structure> structure;

    VillageStyle(ResourceKey<Structure> structure) {
        this.structure = structure;
    }

    public String translationKey() {
        // For example, SNOWY gives "gui.ruralroutes.trade_atlas.style.snowy".
        return "gui.ruralroutes.trade_atlas.style." + name().toLowerCase(Locale.ROOT);
    }

    public ResourceKey<Structure> structure() {
        return structure;
    }

    public static Optional<VillageStyle> fromStructure(ResourceKey<Structure> key) {
        // A linear scan over the five styles. Any structure key that belongs to none of them gives
        // an empty Optional.
        return Arrays.stream(values()).filter(style -> style.structure.equals(key)).findFirst();
    }
}
