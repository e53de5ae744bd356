// Stand-in for the game's PlayerEntity (net.minecraft.entity.player.PlayerEntity).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    public class_1536 field_7513;
    public class_1703 field_7512;
    public class_2561 screenTitle;
    public final List<String> messages = new ArrayList<>();
    private int syncId;

    protected class_1657(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1661 method_31548() { return inventory; }

    public class_1796 method_7357() { return cooldowns; }

    @Override public class_1799 method_6118(class_1304 slot) { return inventory.getEquipped(slot); }

    @Override public void setEquipped(class_1304 slot, class_1799 stack) { inventory.setEquipped(slot, stack); }

    /**
     * Only records the text, ignoring the overlay flag.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message.getString()); }

    public OptionalInt method_17355(class_3908 factory) {
        if (field_7512 != null) method_7346();
        field_7512 = factory.createMenu(++syncId, inventory, this);
        if (field_7512 == null) return OptionalInt.empty();
        screenTitle = factory.method_5476();
        return OptionalInt.of(syncId);
    }

    public void method_7346() {
        field_7512 = null;
        screenTitle = null;
    }

    /**
     * retainOwnership is ignored and the throw is a fixed 0.3 along the look, with none of
     * Minecraft's random spread.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(world, x, method_23320() - 0.3, z, stack);
        class_243 v = method_5828(1).method_1021(0.3);
        item.method_18800(v.field_1352, v.field_1351 + 0.1, v.field_1350);
        item.pickupDelay = 40;
        world.method_8649(item);
        return item;
    }

    @Override public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
