// Stand-in for DataFixerUpper's DynamicOps: how a codec reads and writes one serialized format (JSON, NBT).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number number);

    T createString(String value);

    T createList(Stream<T> input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);
}
