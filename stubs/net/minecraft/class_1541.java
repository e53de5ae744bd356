// Stand-in for the game's TntEntity (net.minecraft.entity.TntEntity): the fuse counts down, then the explosion is recorded.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    public class_1541(class_1299<?> type, class_1937 world) { super(type, world); }

    /**
     * The igniter is ignored here; the game keeps it as the explosion's cause.
     */
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        this(class_1299.TNT, world);
        method_5814(x, y, z);
    }

    public void method_6967(int fuse) { this.fuse = fuse; }

    @Override public void tick() {
        super.tick();
        if (--fuse > 0) return;
        method_31472();
        world.method_8537(this, x, y, z, 4, false, class_1937.class_7867.field_40891);
    }

    @Override protected String details() { return " fuse " + fuse; }
}
