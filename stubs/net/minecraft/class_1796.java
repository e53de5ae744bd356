// Stand-in for the game's ItemCooldownManager (net.minecraft.entity.player.ItemCooldownManager).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> left = new HashMap<>();

    /**
     * Keyed by item, not Minecraft's cooldown group.
     */
    public void method_62835(class_1799 stack, int ticks) { left.put(stack.method_7909(), ticks); }

    public boolean method_7904(class_1799 stack) { return left.getOrDefault(stack.method_7909(), 0) > 0; }

    public void tick() { left.replaceAll((item, t) -> t - 1); left.values().removeIf(t -> t <= 0); }
}
