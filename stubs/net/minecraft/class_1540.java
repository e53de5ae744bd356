// Stand-in for the game's FallingBlockEntity (net.minecraft.entity.FallingBlockEntity): recorded, not simulated.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 block;
    public boolean field_7193 = true;

    private class_1540(class_1937 world) { super(class_1299.FALLING_BLOCK, world); }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world);
        entity.block = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        // Always leaves air; Minecraft leaves the block's fluid, such as water.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    @Override protected String details() { return " " + block; }
}
