// Stand-in for the game's ItemEntity (net.minecraft.entity.ItemEntity).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    int pickupDelay;

    public class_1542(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        this.stack = stack;
        method_5814(x, y, z);
    }

    public void method_6989() { pickupDelay = Short.MAX_VALUE; }

    public class_1799 stack() { return stack; }

    /**
     * Only moves; Minecraft also merges, ages and despawns item entities.
     */
    @Override public void tick() {
        super.tick();
        move();
    }

    @Override protected String details() { return " " + stack; }
}
