// Stand-in for the game's BlockState (net.minecraft.block.BlockState).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
    private static final class_3610 NO_FLUID = new class_3610(true), FLUID = new class_3610(false);
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }

    /**
     * Air is decided here by the block id's path matching air, cave_air or void_air, not by the
     * block settings as in the game.
     */
    public boolean method_26215() { return block.settings.key.method_29177().method_12832().matches("(cave_|void_)?air"); }

    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness(); }

    public boolean method_29291() { return block.requiresTool(); }

    public class_3610 method_26227() {
        String p = block.settings.key.method_29177().method_12832();
        return p.equals("water") || p.equals("lava") ? FLUID : NO_FLUID;
    }

    public <T, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Object> next = new HashMap<>(values);
        next.put(property, value);
        return new class_2680(block, Map.copyOf(next));
    }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }

    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override public String toString() { return block.settings.key.method_29177() + (values.isEmpty() ? "" : values.toString()); }
}
