// Stand-in for the game's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
    class_2960 defaultId();

    class Simple<T> extends class_2370<T> implements class_7922<T> {
        private final class_2960 defaultId;

        public Simple(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
            super(key);
            this.defaultId = defaultId;
        }

        @Override public class_2960 defaultId() { return defaultId; }

        @Override public class_2960 method_10221(T value) {
            class_2960 id = super.method_10221(value);
            return id == null ? defaultId : id;
        }
    }
}
