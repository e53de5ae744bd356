// Stand-in for the game's MutableRegistry (net.minecraft.registry.MutableRegistry).
package net.minecraft;

public interface class_2385<T> extends class_2378<T> {
    class_6880.class_6883<T> add(class_5321<T> key, T value);
}
