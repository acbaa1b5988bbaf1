package github.mczme.ruralroutes.core.value;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * An item's value in copper-coin units, as held by the {@code ruralroutes:item_value} data map.
 */
public record ItemValue(int value) {
    public static final Codec<ItemValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.INT.fieldOf("value").forGetter(ItemValue::value)
    ).apply(instance, ItemValue::new));
}
