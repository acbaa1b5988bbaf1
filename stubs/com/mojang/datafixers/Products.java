// Stand-in for DataFixerUpper's Products: the groups of record fields that RecordCodecBuilder.Instance.group returns.
package com.mojang.datafixers;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;

import java.util.List;
import java.util.function.Function;

/**
 * Each apply here ignores its instance and builds the codec directly with
 * RecordCodecBuilder.combine, whereas DataFixerUpper's apply works through the instance; there is
 * no P2 here, while the library has P1 through P16.
 */
public final class Products {
    private Products() {
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<A, O> function) {
            return RecordCodecBuilder.combine(List.of(a), v -> function.apply((A) v[0]));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<A, B, C, O> function) {
            return RecordCodecBuilder.combine(List.of(a, b, c), v -> function.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }

    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<A, B, C, D, O> function) {
            return RecordCodecBuilder.combine(List.of(a, b, c, d), v -> function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]));
        }
    }

    public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<A, B, C, D, E, O> function) {
            return RecordCodecBuilder.combine(List.of(a, b, c, d, e), v -> function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]));
        }
    }

    public record P6<O, A, B, C, D, E, F>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f) {
        @SuppressWarnings("unchecked")
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function6<A, B, C, D, E, F, O> function) {
            return RecordCodecBuilder.combine(List.of(a, b, c, d, e, f), v -> function.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (F) v[5]));
        }
    }
}
