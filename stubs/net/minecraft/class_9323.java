// Stand-in for the game's ComponentMap (net.minecraft.component.ComponentMap).
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface class_9323 {
    static class_9323 of(Map<class_9331<?>, ?> components) {
        Map<class_9331<?>, Object> copy = Collections.unmodifiableMap(new LinkedHashMap<>(components));
        return () -> copy;
    }

    Map<class_9331<?>, Object> asMap();

    @SuppressWarnings("unchecked")
    default <T> T method_58694(class_9331<? extends T> type) { return (T) asMap().get(type); }

    default boolean method_57832(class_9331<?> type) { return asMap().containsKey(type); }
}
