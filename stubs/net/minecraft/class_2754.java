// Stand-in for the game's EnumProperty (net.minecraft.state.property.EnumProperty).
package net.minecraft;

public final class class_2754<T extends Enum<T>> extends class_2769<T> {
    class_2754(String name) { super(name); }
}
