// Stand-in for Minecraft 1.21.1's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    @Override
    public Tag createNumeric(Number number) {
        if (number instanceof Long value) {
            return LongTag.valueOf(value);
        }
        if (number instanceof Float value) {
            return FloatTag.valueOf(value);
        }
        if (number instanceof Byte value) {
            return ByteTag.valueOf(value);
        }
        // Other Numbers, such as a Short or Double from the DynamicOps defaults, become an IntTag
        // here and a double loses its fraction; vanilla makes a ShortTag or DoubleTag for them.
        return IntTag.valueOf(number.intValue());
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createList(Stream<Tag> input) {
        ListTag list = new ListTag();
        input.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map) {
        CompoundTag compound = new CompoundTag();
        map.forEach(entry -> compound.put(entry.getFirst().getAsString(), entry.getSecond()));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag numeric
                ? DataResult.success(numeric.getAsNumber())
                : DataResult.error(() -> "Not a number: " + input.getAsString());
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag string
                ? DataResult.success(string.getAsString())
                : DataResult.error(() -> "Not a string: " + input.getAsString());
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag list
                ? DataResult.success(list.stream())
                : DataResult.error(() -> "Not a list: " + input.getAsString());
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
        return input instanceof CompoundTag compound
                ? DataResult.success(compound.getAllKeys().stream().map(key -> Pair.of(createString(key), compound.get(key))))
                : DataResult.error(() -> "Not a map: " + input.getAsString());
    }
}
