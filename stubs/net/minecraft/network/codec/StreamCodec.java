// Stand-in for Minecraft 1.21.1's StreamCodec: paired buffer encoder/decoder, with of and composite.
package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
    static <B, V> StreamCodec<B, V> of(final StreamEncoder<B, V> encoder, final StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return decoder.decode(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.encode(buffer, value);
            }
        };
    }

    static <B, C, T1> StreamCodec<B, C> composite(
        final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
        final Function<T1, C> factory
    ) {
        return of(
            (buffer, value) -> codec1.encode(buffer, getter1.apply(value)),
            buffer -> factory.apply(codec1.decode(buffer))
        );
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(
        final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
        final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
        final BiFunction<T1, T2, C> factory
    ) {
        return of(
            (buffer, value) -> {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
            },
            buffer -> {
                T1 v1 = codec1.decode(buffer);
                T2 v2 = codec2.decode(buffer);
                return factory.apply(v1, v2);
            }
        );
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
        final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
        final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
        final StreamCodec<? super B, T3> codec3, final Function<C, T3> getter3,
        final Function3<T1, T2, T3, C> factory
    ) {
        return of(
            (buffer, value) -> {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
                codec3.encode(buffer, getter3.apply(value));
            },
            buffer -> {
                T1 v1 = codec1.decode(buffer);
                T2 v2 = codec2.decode(buffer);
                T3 v3 = codec3.decode(buffer);
                return factory.apply(v1, v2, v3);
            }
        );
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
        final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
        final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
        final StreamCodec<? super B, T3> codec3, final Function<C, T3> getter3,
        final StreamCodec<? super B, T4> codec4, final Function<C, T4> getter4,
        final Function4<T1, T2, T3, T4, C> factory
    ) {
        return of(
            (buffer, value) -> {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
                codec3.encode(buffer, getter3.apply(value));
                codec4.encode(buffer, getter4.apply(value));
            },
            buffer -> {
                T1 v1 = codec1.decode(buffer);
                T2 v2 = codec2.decode(buffer);
                T3 v3 = codec3.decode(buffer);
                T4 v4 = codec4.decode(buffer);
                return factory.apply(v1, v2, v3, v4);
            }
        );
    }
}
