// Stand-in for the game's PersistentProjectileEntity (net.minecraft.entity.projectile.PersistentProjectileEntity): flies by its velocity under gravity, hits the first living entity or sticks in the first solid block.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override public void tick() {
        super.tick();
        if (onGround) return;
        class_243 from = new class_243(x, y, z), v = method_18798(), to = from.method_1019(v);
        class_3965 block = world.trace(from, to);
        double reach = block.method_17783() == class_239.class_240.field_1332 ? from.method_1025(block.method_17784()) : Double.MAX_VALUE;
        class_1309 hit = null;
        for (class_1309 e : world.method_8390(class_1309.class, method_5829().method_18804(v).method_1014(1), e -> e != owner && e.method_5805())) {
            var at = e.method_5829().method_1014(0.3).method_992(from, to);
            if (at.isPresent() && from.method_1025(at.get()) < reach) {
                reach = from.method_1025(at.get());
                hit = e;
            }
        }
        // A hit always discards the projectile, with no critical bonus or knockback; in Minecraft
        // a blocked hit deflects it.
        if (hit != null) {
            hit.method_64397((class_3218) world, new class_1282(this, owner), (float) Math.ceil(v.method_1033() * 2));
            method_31472();
        } else if (reach < Double.MAX_VALUE) {
            class_243 p = block.method_17784();
            method_5814(p.field_1352, p.field_1351, p.field_1350);
            method_18800(0, 0, 0);
            onGround = true;
        } else {
            method_5814(to.field_1352, to.field_1351, to.field_1350);
            method_18800(v.field_1352 * 0.99, v.field_1351 * 0.99 - 0.05, v.field_1350 * 0.99);
            if (y < world.method_31607() - 64) method_31472();
        }
    }

    @Override protected String details() { return onGround ? " in ground" : ""; }
}
