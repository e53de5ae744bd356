// Stand-in for the game's Registry (net.minecraft.registry.Registry).
package net.minecraft;

import java.util.Optional;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2385<V>) registry).add(key, entry);
        return entry;
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.key(), id), entry);
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T entry) {
        return ((class_2385<T>) registry).add(key, entry);
    }

    class_5321<? extends class_2378<T>> key();

    class_2960 method_10221(T value);

    Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

    class_6880<T> method_47983(T value);

    T get(class_2960 id);

    Set<class_2960> ids();
}
