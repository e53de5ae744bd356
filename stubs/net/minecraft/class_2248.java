// Stand-in for the game's Block (net.minecraft.block.Block).
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this, java.util.Map.of());
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public final class_2680 method_9564() { return defaultState; }

    public class_1792 asItem() {
        // Looks up, or creates, an item with the block's id, whereas the game gives air for a
        // block that has no item.
        if (item == null) item = class_1802.byId(settings.key.method_29177());
        return item;
    }

    public float hardness() { return settings.hardness; }

    public boolean requiresTool() { return settings.requiresTool; }

    public String tool() { return settings.tool; }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + settings.key.method_29177() + "}"; }
}
