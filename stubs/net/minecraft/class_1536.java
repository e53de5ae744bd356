// Stand-in for the game's FishingBobberEntity (net.minecraft.entity.projectile.FishingBobberEntity): recorded, not simulated.
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int lureBonus) {
        super(class_1299.FISHING_BOBBER, world);
        owner = thrower;
        thrower.field_7513 = this;
        class_243 look = thrower.method_5828(1);
        method_5814(thrower.method_23317() + look.field_1352 * 0.3, thrower.method_23320(), thrower.method_23321() + look.field_1350 * 0.3);
        method_18800(look.field_1352 * 0.6, look.field_1351 * 0.6, look.field_1350 * 0.6);
    }

    /**
     * Only discards the bobber, returning 0; Minecraft reels in catches and returns rod wear.
     */
    public int method_6957(class_1799 usedItem) {
        method_31472();
        return 0;
    }

    @Override public void method_31472() {
        super.method_31472();
        if (owner instanceof class_1657 player && player.field_7513 == this) player.field_7513 = null;
    }
}
