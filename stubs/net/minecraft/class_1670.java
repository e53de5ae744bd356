// Stand-in for the game's DragonFireballEntity (net.minecraft.entity.projectile.DragonFireballEntity): recorded, not simulated.
package net.minecraft;

public class class_1670 extends class_1676 {
    public class_1670(class_1937 world, class_1309 owner, class_243 velocity) {
        super(class_1299.field_6129, world);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
    }
}
