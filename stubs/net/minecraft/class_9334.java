// Stand-in for the game's DataComponentTypes (net.minecraft.component.DataComponentTypes).
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_2561> field_49631 = of("custom_name");
    public static final class_9331<class_9304> field_49633 = of("enchantments");
    public static final class_9331<class_9285> field_49636 = of("attribute_modifiers");
    public static final class_9331<class_4174> field_50075 = of("food");

    private static <T> class_9331<T> of(String id) { return new class_9331<>(class_2960.method_60656(id)); }
}
