// Stand-in for the game's RangedWeaponItem (net.minecraft.item.RangedWeaponItem): shoots an arrow at once when used.
package net.minecraft;

public abstract class class_1811 extends class_1792 {
    public class_1811(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1667 arrow = new class_1667(world, user);
        class_243 dir = user.method_5828(1f);
        arrow.method_18800(dir.field_1352 * 3, dir.field_1351 * 3, dir.field_1350 * 3);
        world.method_8649(arrow);
        return class_1269.field_5812;
    }
}
