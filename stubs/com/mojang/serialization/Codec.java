// Stand-in for DataFixerUpper's Codec (turns values into plain Java data and back).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.LongStream;

public interface Codec<A> {
    /**
     * This stub works on plain Java maps, lists and boxed values instead of DynamicOps. A failure
     * throws IllegalStateException, where DataFixerUpper's Codec returns an error DataResult.
     */
    Object encode(A value);

    A decode(Object plain);

    Codec<String> STRING = of(s -> s, o -> MapCodec.as(o, String.class));
    Codec<Integer> INT = of(i -> i, o -> MapCodec.as(o, Number.class).intValue());
    Codec<Long> LONG = of(l -> l, o -> MapCodec.as(o, Number.class).longValue());
    Codec<Double> DOUBLE = of(d -> d, o -> MapCodec.as(o, Number.class).doubleValue());
    Codec<Boolean> BOOL = of(b -> b, o -> MapCodec.as(o, Boolean.class));
    Codec<LongStream> LONG_STREAM = of(s -> s.boxed().toList(),
            o -> ((List<?>) MapCodec.as(o, List.class)).stream().mapToLong(n -> MapCodec.as(n, Number.class).longValue()));

    private static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object plain) { return decoder.apply(plain); }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(MapCodec.as(keyCodec.encode(k), String.class), valueCodec.encode(v)));
            return out;
        }, o -> {
            Map<K, V> out = new HashMap<>();
            ((Map<?, ?>) MapCodec.as(o, Map.class)).forEach((k, v) -> out.put(keyCodec.decode(k), valueCodec.decode(v)));
            return out;
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                o -> ((List<?>) MapCodec.as(o, List.class)).stream().map(this::decode).toList());
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), o -> to.apply(decode(o)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, true, null);
    }

    /**
     * This stub always writes the field on encode; DataFixerUpper's version leaves it out when the
     * value equals the default.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, false, defaultValue);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public Optional<A> decode(Map<?, ?> map) { return map.containsKey(name) ? Optional.of(self.decode(map.get(name))) : Optional.empty(); }

            public void encode(Optional<A> value, Map<String, Object> map) { value.ifPresent(v -> map.put(name, self.encode(v))); }
        };
    }
}
