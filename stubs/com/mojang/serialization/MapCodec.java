// Stand-in for DataFixerUpper's MapCodec (one or more named entries of an object).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract A decode(Map<?, ?> map);

    public abstract void encode(A value, Map<String, Object> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public Object encode(A value) {
                Map<String, Object> map = new LinkedHashMap<>();
                self.encode(value, map);
                return map;
            }

            public A decode(Object plain) {
                return self.decode(as(plain, Map.class));
            }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec, boolean required, A defaultValue) {
        return new MapCodec<>() {
            public A decode(Map<?, ?> map) {
                if (!map.containsKey(name)) {
                    // A missing required key throws here; DataFixerUpper's fieldOf returns an
                    // error result instead.
                    if (required) throw new IllegalStateException("No key " + name + " in " + map.keySet());
                    return defaultValue;
                }
                try {
                    return codec.decode(map.get(name));
                } catch (IllegalStateException e) {
                    throw new IllegalStateException(name + ": " + e.getMessage(), e);
                }
            }

            public void encode(A value, Map<String, Object> map) {
                map.put(name, codec.encode(value));
            }
        };
    }

    static <T> T as(Object plain, Class<T> type) {
        if (!type.isInstance(plain)) throw new IllegalStateException("Not a " + type.getSimpleName() + ": " + plain);
        return type.cast(plain);
    }
}
