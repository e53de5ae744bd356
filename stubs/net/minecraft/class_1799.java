// Stand-in for the game's ItemStack (net.minecraft.item.ItemStack).
package net.minecraft;

import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final Codec<class_1799> field_24671 = new Codec<>() {
        // Keeps only id, count, custom name and enchantment levels; Minecraft's codec saves every
        // changed component.
        public Object encode(class_1799 stack) {
            Map<String, Object> out = new LinkedHashMap<>(Map.of("id", class_7923.field_41178.method_10221(stack.method_7909()).toString(), "count", stack.method_7947()));
            class_2561 name = stack.method_58694(class_9334.field_49631);
            if (name != null) out.put("custom_name", name.getString());
            Map<String, Object> levels = new LinkedHashMap<>();
            for (Object2IntMap.Entry<class_6880<class_1887>> e : stack.method_58657().method_57539()) levels.put(e.getKey().method_40230().get().method_29177().toString(), e.getIntValue());
            if (!levels.isEmpty()) out.put("enchantments", levels);
            return out;
        }

        public class_1799 decode(Object plain) {
            Map<?, ?> map = (Map<?, ?>) plain;
            class_1799 stack = new class_1799(class_1802.byId(class_2960.method_60654((String) map.get("id"))), ((Number) map.get("count")).intValue());
            if (map.get("custom_name") instanceof String name) stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
            class_9304.class_9305 levels = new class_9304.class_9305(stack.method_58657());
            if (map.get("enchantments") instanceof Map<?, ?> saved) saved.forEach((id, level) -> levels.method_57550(
                    class_5455.get().method_30530(class_7924.field_41265).method_10223(class_2960.method_60654((String) id)).orElseThrow(), ((Number) level).intValue()));
            stack.method_57379(class_9334.field_49633, levels.method_57549());
            return stack;
        }
    };
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = new HashMap<>(this.item == null ? Map.of() : this.item.method_57347().asMap());
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    public void method_7934(int amount) { method_7939(count - amount); }

    public boolean method_7960() { return item == null || item == class_1802.AIR || count <= 0; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public static boolean method_7973(class_1799 a, class_1799 b) { return method_31577(a, b) && a.method_7947() == b.method_7947(); }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public class_2561 method_7964() {
        class_2561 name = method_58694(class_9334.field_49631);
        return name != null ? name : class_2561.method_43470(method_7909().name());
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) { return (T) components.get(type); }

    public class_9304 method_58657() { return Objects.requireNonNullElse(method_58694(class_9334.field_49633), class_9304.field_49385); }

    public int method_7914() { return method_7909().method_7882(); }

    /**
     * Compares tool kind names instead of the tool component's block rules Minecraft uses.
     */
    public boolean method_7951(class_2680 state) {
        String need = state.method_26204().tool();
        return need != null && need.equals(method_7909().tool());
    }

    public double attackDamage() {
        double damage = 1;
        class_9285 modifiers = method_58694(class_9334.field_49636);
        if (modifiers == null) return damage;
        for (class_9285.class_9287 e : modifiers.comp_2393()) {
            boolean isDamage = e.comp_2395().method_40230().map(k -> k.method_29177().method_12832().equals("attack_damage")).orElse(false);
            if (isDamage && e.comp_2396().comp_2450() == class_1322.class_1323.field_6328) damage += e.comp_2396().comp_2449();
        }
        return damage;
    }

    @Override public String toString() { return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()); }
}
