// Stand-in for the game's Registries (net.minecraft.registry.Registries).
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922.Simple<>(class_7924.field_41254, class_2960.method_60656("air"));
    public static final class_7922<class_1792> field_41178 = new class_7922.Simple<>(class_7924.field_41197, class_2960.method_60656("air"));
    public static final class_2378<class_1320> field_41190 = new class_2370<>(class_7924.field_41251);

    static {
        class_5134.bootstrap();
    }
}
