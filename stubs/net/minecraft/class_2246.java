// Stand-in for the game's Blocks (net.minecraft.block.Blocks): vanilla blocks by id, created on demand.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unregistered minecraft ids are built on first request, unlike the game's fixed set of blocks
 * registered at startup.
 */
public class class_2246 {
    private static final Map<String, Float> HARDNESS = new HashMap<>();
    static {
        for (String e : ("air:0 cave_air:0 bedrock:-1 stone:1.5 cobblestone:2 deepslate:3 obsidian:50 crying_obsidian:50 end_stone:3 "
                + "end_stone_bricks:3 end_stone_brick_wall:3 purpur_block:1.5 purpur_pillar:1.5 purpur_slab:2 grass_block:0.6 dirt:0.5 "
                + "sand:0.5 gravel:0.6 chest:2.5 spawner:5 ladder:0.4 end_rod:0 dragon_head:1 player_head:1 brewing_stand:0.5 "
                + "water:100 lava:100 glass:0.3 torch:0 short_grass:0 tnt:0 crafting_table:2.5 shroomlight:1 mangrove_roots:0.7").split(" "))
            HARDNESS.put(e.substring(0, e.indexOf(':')), Float.parseFloat(e.substring(e.indexOf(':') + 1)));
    }
    public static final class_2248 field_10124 = byId("air");
    public static final class_2248 field_10001 = byId("end_stone_brick_wall");
    public static final class_2248 field_10034 = byId("chest");
    public static final class_2248 field_10175 = byId("purpur_slab");
    public static final class_2248 field_10260 = byId("spawner");
    public static final class_2248 field_10286 = byId("purpur_block");
    public static final class_2248 field_10333 = byId("brewing_stand");
    public static final class_2248 field_10337 = byId("dragon_head");
    public static final class_2248 field_10455 = byId("end_rod");
    public static final class_2248 field_10462 = byId("end_stone_bricks");
    public static final class_2248 field_10505 = byId("purpur_pillar");
    public static final class_2248 field_10540 = byId("obsidian");
    public static final class_2248 field_9983 = byId("ladder");

    public static class_2248 byId(String id) { return byId(class_2960.method_60654(id)); }

    public static class_2248 byId(class_2960 id) {
        var found = class_7923.field_41175.method_10223(id);
        if (found.isPresent()) return found.get().comp_349();
        if (!id.method_12836().equals("minecraft")) throw new IllegalArgumentException("Unknown block '" + id + "'");
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        String p = id.method_12832();
        // Blocks missing from the table get a hardness guessed from their name, 1 by default,
        // which may not match the game.
        class_4970.class_2251 s = class_4970.class_2251.method_9637().method_63500(key).method_36557(HARDNESS.getOrDefault(p,
                p.matches(".*_leaves") ? 0.2f : p.matches(".*_(log|wood|planks|stem)") ? 2f : p.matches("deepslate_.*_ore") ? 4.5f
                : p.matches(".*_ore") ? 3f : p.matches(".*_wool") ? 0.8f : p.matches(".*_pane") ? 0.3f : 1f));
        s.tool = toolFor(p);
        s.requiresTool = "pickaxe".equals(s.tool);
        // Only ladder and end rod get their own classes, and every other block is plain, without
        // the game's block behaviour.
        class_2248 block = p.equals("ladder") ? new class_2399(s) : p.equals("end_rod") ? new class_5551(s) : new class_2248(s);
        return class_2378.method_39197(class_7923.field_41175, key, block);
    }

    public static boolean isBlock(class_2960 id) {
        String p = id.method_12832();
        return class_7923.field_41175.method_10223(id).isPresent() || HARDNESS.containsKey(p) || toolFor(p) != null
                || p.matches(".*(_wool|glass|_pane|_slab|_stairs|_fence|_head|_skull|torch|_carpet|_bed|_door|_sapling|_concrete)");
    }

    private static String toolFor(String p) {
        if (p.matches(".*(stone|_ore|obsidian|deepslate|bricks|_wall|purpur_.*|spawner|andesite|diorite|granite|netherrack|basalt|terracotta|brewing_stand|anvil|(iron|gold|diamond|emerald|netherite)_block)")) return "pickaxe";
        if (p.matches(".*(_log|_wood|_planks|_stem|chest|crafting_table|ladder|_fence|bookshelf)")) return "axe";
        if (p.matches("grass_block|dirt|coarse_dirt|sand|red_sand|gravel|clay|snow|snow_block|mud|podzol|farmland|mycelium|soul_sand|soul_soil")) return "shovel";
        if (p.matches(".*_leaves|hay_block|shroomlight|sponge|moss_block|.*wart_block|sculk")) return "hoe";
        return null;
    }
}
