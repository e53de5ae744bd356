// Stand-in for the game's block-state Property (net.minecraft.state.property.Property).
package net.minecraft;

public abstract class class_2769<T> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
