// Stand-in for the game's ArrowEntity (net.minecraft.entity.projectile.ArrowEntity).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1937 world, class_1309 owner) {
        super(class_1299.ARROW, world);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }
}
