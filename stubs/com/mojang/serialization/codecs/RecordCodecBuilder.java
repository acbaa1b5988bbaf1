// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from named fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec.codec();
    }

    /** The whole record: encodes every field from its getter, decodes them all and calls the constructor. */
    public static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                List<Object> values = new ArrayList<>();
                // Decoding returns only the first failing field's error, whereas the library's
                // builder decodes every field and merges their errors into one result.
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<?> value = field.codec.decode(ops, input);
                    if (!value.isSuccess()) {
                        return value.map(v -> null);
                    }
                    values.add(value.getOrThrow());
                }
                return DataResult.success(constructor.apply(values.toArray()));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> prefix) {
                DataResult<Map<String, T>> result = DataResult.success(prefix);
                // Encoding also stops at the first field that fails, so later fields are never
                // written.
                for (RecordCodecBuilder<O, ?> field : fields) {
                    result = result.flatMap(map -> field.encodeField(input, ops, map));
                }
                return result;
            }
        });
    }

    private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> prefix) {
        return codec.encode(getter.apply(input), ops, prefix);
    }

    /**
     * Only group overloads for one field and for three to six fields exist here, and none of the
     * library's other applicative methods, such as point or ap.
     */
    public static final class Instance<O> {
        public <A> Products.P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new Products.P1<>(a);
        }

        public <A, B, C> Products.P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new Products.P3<>(a, b, c);
        }

        public <A, B, C, D> Products.P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new Products.P4<>(a, b, c, d);
        }

        public <A, B, C, D, E> Products.P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
            return new Products.P5<>(a, b, c, d, e);
        }

        public <A, B, C, D, E, F> Products.P6<O, A, B, C, D, E, F> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
            return new Products.P6<>(a, b, c, d, e, f);
        }
    }
}
