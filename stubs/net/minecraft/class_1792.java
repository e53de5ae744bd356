// Stand-in for the game's Item (net.minecraft.item.Item).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!isFood()) return class_1269.field_5811;
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    /**
     * Only shrinks a food stack by one; Minecraft also applies nutrition and effects.
     */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (isFood()) stack.method_7934(1);
        return stack;
    }

    public int method_7881(class_1799 stack, class_1309 user) { return isFood() ? 32 : 0; }

    public class_1839 method_7853(class_1799 stack) { return isFood() ? class_1839.field_8950 : class_1839.field_8952; }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) { }

    public int method_7882() { return settings.maxCount; }

    public class_9323 method_57347() { return class_9323.of(settings.components); }

    public class_1792 method_8389() { return this; }

    public class_1304 equipSlot() { return settings.equipSlot; }

    public String tool() { return settings.tool; }

    public String name() {
        StringBuilder b = new StringBuilder();
        for (String w : settings.key.method_29177().method_12832().split("_"))
            if (!w.isEmpty()) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }

    @Override public String toString() { return settings.key.method_29177().toString(); }

    private boolean isFood() { return settings.components.containsKey(class_9334.field_50075); }

    public interface class_9635 { }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
        class_5321<class_1792> key;
        int maxCount = 64;
        int maxDamage;
        String tool;
        class_1304 equipSlot;

        public class_1793() {
            components.put(class_9334.field_49633, class_9304.field_49385);
        }

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }

        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; this.maxCount = 1; return this; }

        public <T> class_1793 component(class_9331<T> type, T value) { components.put(type, value); return this; }

        public class_1793 method_57348(class_9285 modifiers) { return component(class_9334.field_49636, modifiers); }

        public class_1793 method_66333(class_9886 material, float damage, float speed) { return tool("sword", material, damage, speed); }

        public class_1793 method_66330(class_9886 material, float damage, float speed) { return tool("pickaxe", material, damage, speed); }

        public class_1793 method_67190(class_9886 material, float damage, float speed) { return tool("axe", material, damage, speed); }

        public class_1793 method_67193(class_9886 material, float damage, float speed) { return tool("shovel", material, damage, speed); }

        public class_1793 method_67192(class_9886 material, float damage, float speed) { return tool("hoe", material, damage, speed); }

        public class_1793 method_75216(class_9886 material, float a, float b, float c, float d, float e, float f, float g, float h, float i) {
            tool = "spear";
            if (maxDamage == 0) method_7895(material.comp_2930());
            return this;
        }

        /**
         * Sets only the slot and stack size; Minecraft also derives durability, defense modifiers
         * and an equippable component from the material.
         */
        public class_1793 method_66332(class_1741 material, class_8051 type) {
            equipSlot = type.slot();
            maxCount = 1;
            return this;
        }

        private class_1793 tool(String kind, class_9886 material, float damage, float speed) {
            tool = kind;
            method_7895(material.comp_2930());
            return method_57348(melee(damage + material.comp_2932(), speed));
        }

        static class_9285 melee(double damage, double speed) {
            return class_9285.method_57480()
                    .method_57487(class_7923.field_41190.method_10223(class_2960.method_60656("attack_damage")).get(), new class_1322(class_2960.method_60656("base_attack_damage"), damage, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57487(class_7923.field_41190.method_10223(class_2960.method_60656("attack_speed")).get(), new class_1322(class_2960.method_60656("base_attack_speed"), speed, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57486();
        }
    }
}
