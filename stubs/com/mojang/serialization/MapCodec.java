// Stand-in for DataFixerUpper's MapCodec: a codec of named fields inside one map (JSON object, compound tag).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Fields are read from and written to a plain Map keyed by name, whereas the library works through
 * MapLike and RecordBuilder over the ops.
 */
public abstract class MapCodec<A> {
    /** Reads this codec's fields from the map's entries, keyed by field name. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds this codec's fields to the map being written. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                }
                return codec.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return codec.encodeStart(ops, input).map(value -> {
                    prefix.put(name, value);
                    return prefix;
                });
            }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> prefix) {
                return input.isEmpty() ? DataResult.success(prefix) : field(name, codec).encode(input.get(), ops, prefix);
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> base = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return base.decode(ops, input).map(to);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> prefix) {
                return base.encode(from.apply(input), ops, prefix);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> base = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // Encoding starts from a new empty map and ignores prefix, whereas
                // DataFixerUpper's map codec builds its fields into the given prefix.
                return base.encode(input, ops, new LinkedHashMap<>()).map(fields -> ops.createMap(
                        fields.entrySet().stream().map(e -> Pair.of(ops.createString(e.getKey()), e.getValue()))));
            }

            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
                        DataResult<String> key = ops.getStringValue(entry.getFirst());
                        if (!key.isSuccess()) {
                            return key.map(k -> null);
                        }
                        fields.put(key.getOrThrow(), entry.getSecond());
                    }
                    return base.decode(ops, fields).map(value -> Pair.of(value, input));
                });
            }
        };
    }
}
