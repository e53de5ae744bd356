// Stand-in for the game's IntProperty (net.minecraft.state.property.IntProperty).
package net.minecraft;

public final class class_2758 extends class_2769<Integer> {
    class_2758(String name) { super(name); }
}
