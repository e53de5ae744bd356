// Stand-in for the game's EntityType (net.minecraft.entity.EntityType): vanilla types by id, unknown ids become plain mobs.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private static final Map<class_2960, class_1299<?>> BY_ID = new HashMap<>();
    public static final class_1299<class_1308> field_16281 = mob("cat"), field_17943 = mob("fox"), field_20346 = mob("bee"),
            field_23214 = mob("strider"), field_25751 = mob("piglin_brute"), field_30052 = mob("goat"), field_37419 = mob("frog"),
            field_38095 = mob("warden"), field_40116 = mob("camel"), field_47244 = mob("breeze"), field_47754 = mob("armadillo"),
            field_6051 = mob("zombie"), field_6062 = mob("pufferfish"), field_6067 = mob("donkey"), field_6070 = mob("cod"),
            field_6071 = mob("husk"), field_6073 = mob("salmon"), field_6079 = mob("spider"), field_6085 = mob("cow"),
            field_6087 = mob("dolphin"), field_6091 = mob("enderman"), field_6093 = mob("pig"), field_6098 = mob("stray"),
            field_6104 = mob("parrot"), field_6108 = mob("bat"), field_6114 = mob("squid"), field_6115 = mob("sheep"),
            field_6117 = mob("vindicator"), field_6123 = mob("drowned"), field_6128 = mob("endermite"), field_6132 = mob("chicken"),
            field_6137 = mob("skeleton"), field_6139 = mob("horse"), field_6146 = mob("panda");
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", class_1493::new, 0.6f, 0.85f);
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", class_1538::new, 0, 0);
    public static final class_1299<class_1541> TNT = new class_1299<>("tnt", class_1541::new, 0.98f, 0.98f);
    public static final class_1299<class_1542> ITEM = new class_1299<>("item", class_1542::new, 0.25f, 0.25f);
    public static final class_1299<class_1540> FALLING_BLOCK = new class_1299<>("falling_block", null, 0.98f, 0.98f);
    public static final class_1299<class_1667> ARROW = new class_1299<>("arrow", null, 0.5f, 0.5f);
    public static final class_1299<class_1536> FISHING_BOBBER = new class_1299<>("fishing_bobber", null, 0.25f, 0.25f);
    public static final class_1299<class_1670> field_6129 = new class_1299<>("dragon_fireball", null, 1, 1);
    public static final class_1299<class_3222> PLAYER = new class_1299<>("player", null, 0.6f, 1.8f);
    private final class_2960 id;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final double width, height;

    private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this(class_2960.method_60656(id), factory, width, height);
    }

    private class_1299(class_2960 id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        BY_ID.put(id, this);
    }

    private static class_1299<class_1308> mob(String id) { return new class_1299<>(id, class_1308::new, 0.6f, 1.8f); }

    public static class_1299<?> byId(class_2960 id) {
        class_1299<?> type = BY_ID.get(id);
        // An unknown id yields a new plain-mob type, which the constructor also registers;
        // Minecraft adds no entity types on lookup.
        return type != null ? type : new class_1299<>(id, class_1308::new, 0.6f, 1.8f);
    }

    /**
     * The spawn reason is ignored and a null factory gives null; in Minecraft only unsummonable
     * types such as the player do, while falling blocks, arrows, bobbers and dragon fireballs are
     * built.
     */
    public T method_5883(class_1937 world, class_3730 reason) { return factory == null ? null : factory.apply(this, world); }

    public class_2960 id() { return id; }

    public String name() {
        StringBuilder b = new StringBuilder();
        for (String w : id.method_12832().split("_")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }
}
