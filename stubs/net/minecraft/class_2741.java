// Stand-in for the game's Properties (net.minecraft.state.property.Properties).
package net.minecraft;

public class class_2741 {
    public static final class_2758 field_12532 = new class_2758("rotation");
}
