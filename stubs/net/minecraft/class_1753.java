// Stand-in for the game's BowItem (net.minecraft.item.BowItem).
package net.minecraft;

public class class_1753 extends class_1811 {
    /**
     * Uses plain item use, so using it does nothing here; the game's bow starts drawing.
     */
    public class_1753(class_1792.class_1793 settings) { super(settings); }
}
