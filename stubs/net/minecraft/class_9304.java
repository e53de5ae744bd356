// Stand-in for the game's ItemEnchantmentsComponent (net.minecraft.component.type.ItemEnchantmentsComponent).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());
    private final Object2IntMap<class_6880<class_1887>> levels;

    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels) { this.levels = Object2IntMaps.unmodifiable(levels); }

    public Set<class_6880<class_1887>> method_57534() { return levels.keySet(); }

    public int method_57536(class_6880<class_1887> enchantment) { return levels.getInt(enchantment); }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return levels.object2IntEntrySet(); }

    public boolean isEmpty() { return levels.isEmpty(); }

    @Override public boolean equals(Object o) { return o instanceof class_9304 c && c.levels.equals(levels); }

    @Override public int hashCode() { return levels.hashCode(); }

    @Override public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (Object2IntMap.Entry<class_6880<class_1887>> e : levels.object2IntEntrySet())
            b.append(b.length() > 1 ? ", " : "").append(e.getKey().method_40230().map(k -> k.method_29177().toString()).orElse("?")).append('=').append(e.getIntValue());
        return b.append('}').toString();
    }

    public static class class_9305 {
        private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> levels = new Object2IntLinkedOpenHashMap<>();

        public class_9305(class_9304 from) { levels.putAll(from.levels); }

        public void method_57550(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.removeInt(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        public class_9304 method_57549() { return levels.isEmpty() ? field_49385 : new class_9304(levels.clone()); }
    }
}
