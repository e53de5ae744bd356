// Stand-in for the game's Enchantment (net.minecraft.enchantment.Enchantment).
package net.minecraft;

public final class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) { this.maxLevel = maxLevel; }

    public int maxLevel() { return maxLevel; }
}
