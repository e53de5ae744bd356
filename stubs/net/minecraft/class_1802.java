// Stand-in for the game's Items (net.minecraft.item.Items): vanilla items by id, created on demand.
package net.minecraft;

import java.util.Set;

/**
 * Any id in the minecraft namespace that is not yet registered is built and registered on first
 * request, with its stack size, tool and slot guessed from the name. The game's Items instead
 * holds a fixed set registered at startup.
 */
public class class_1802 {
    private static final Set<String> FOODS = Set.of("apple", "golden_apple", "enchanted_golden_apple", "bread", "porkchop",
            "cooked_porkchop", "beef", "cooked_beef", "chicken", "cooked_chicken", "mutton", "cooked_mutton", "rabbit",
            "cooked_rabbit", "cod", "cooked_cod", "salmon", "cooked_salmon", "tropical_fish", "pufferfish", "mushroom_stew",
            "rabbit_stew", "beetroot_soup", "suspicious_stew", "sweet_berries", "glow_berries", "carrot", "golden_carrot",
            "potato", "baked_potato", "poisonous_potato", "cookie", "pumpkin_pie", "melon_slice", "honey_bottle", "beetroot",
            "dried_kelp", "rotten_flesh", "spider_eye", "chorus_fruit");
    public static final class_1792 AIR = byId("air");
    public static final class_1792 field_19057 = byId("green_wool");
    public static final class_1792 field_19058 = byId("red_wool");
    public static final class_1792 field_20399 = byId("end_stone");
    public static final class_1792 field_49098 = byId("wind_charge");
    public static final class_1792 field_8107 = byId("arrow");
    public static final class_1792 field_8371 = byId("iron_sword");
    public static final class_1792 field_8397 = byId("gold_nugget");
    public static final class_1792 field_8407 = byId("paper");
    public static final class_1792 field_8463 = byId("golden_apple");
    public static final class_1792 field_8557 = byId("clock");
    public static final class_1792 field_8581 = byId("lime_stained_glass_pane");
    public static final class_1792 field_8634 = byId("ender_pearl");
    public static final class_1792 field_8674 = byId("writable_book");
    public static final class_1792 field_8687 = byId("emerald");
    public static final class_1792 field_8695 = byId("gold_ingot");
    public static final class_1792 field_8703 = byId("yellow_stained_glass_pane");
    public static final class_1792 field_8761 = byId("orange_stained_glass_pane");
    public static final class_1792 field_8871 = byId("gray_stained_glass_pane");
    public static final class_1792 field_8879 = byId("red_stained_glass_pane");
    public static final class_1792 field_8849 = byId("spawner");
    public static final class_1792 field_8276 = byId("string");
    public static final class_1792 field_8575 = byId("player_head");

    public static class_1792 byId(String id) {
        return byId(class_2960.method_60654(id));
    }

    public static class_1792 byId(class_2960 id) {
        var found = class_7923.field_41178.method_10223(id);
        if (found.isPresent()) return found.get().comp_349();
        if (!id.method_12836().equals("minecraft")) throw new IllegalArgumentException("Unknown item '" + id + "'");
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
        class_1792.class_1793 s = new class_1792.class_1793().method_63686(key);
        String p = id.method_12832();
        // Every listed food gets the same component values, 4 and 2.4f, while in the game foods
        // differ in hunger and saturation.
        if (FOODS.contains(p)) s.component(class_9334.field_50075, new class_4174(4, 2.4f, p.contains("golden_apple") || p.equals("chorus_fruit")));
        if (p.matches(".*_(sword|pickaxe|axe|shovel|hoe|spear)")) {
            s.tool = p.substring(p.lastIndexOf('_') + 1);
            s.maxCount = 1;
        } else if (p.matches(".*_(helmet|chestplate|leggings|boots)|.*_head|.*_skull|carved_pumpkin|elytra")) {
            s.equipSlot = p.endsWith("_chestplate") || p.equals("elytra") ? class_1304.field_6174 : p.endsWith("_leggings") ? class_1304.field_6172
                    : p.endsWith("_boots") ? class_1304.field_6166 : class_1304.field_6169;
            s.maxCount = p.matches(".*_(helmet|chestplate|leggings|boots)|elytra") ? 1 : 64;
        } else if (p.matches("bow|crossbow|fishing_rod|shield|trident|mace|.*_bucket|potion|flint_and_steel|shears")) {
            s.maxCount = 1;
        } else if (p.matches("ender_pearl|snowball|egg|bucket|.*_sign|honey_bottle|.*_banner|armor_stand|writable_book|written_book")) {
            s.maxCount = 16;
        }
        class_1792 item = switch (p) {
            case "bow" -> new class_1753(s);
            case "crossbow" -> new class_1764(s);
            case "fishing_rod" -> new class_1787(s);
            default -> s.tool == null && class_2246.isBlock(id) ? new class_1747(class_2246.byId(id), s) : new class_1792(s);
        };
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
