// Stand-in for the game's WorldBorder (net.minecraft.world.border.WorldBorder).
package net.minecraft;

public class class_2784 {
    public double size = 5.9999968E7;

    public double method_11965() { return size; }
}
