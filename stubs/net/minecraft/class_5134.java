// Stand-in for the game's EntityAttributes (net.minecraft.entity.attribute.EntityAttributes).
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 2.0);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4.0);
    public static final class_6880<class_1320> field_51581 = register("mining_efficiency", 0.0);

    static void bootstrap() { }

    private static class_6880<class_1320> register(String id, double base) {
        return class_2378.method_47985(class_7923.field_41190, class_5321.method_29179(class_7924.field_41251, class_2960.method_60656(id)),
                new class_1320("attribute.name." + id, base));
    }
}
