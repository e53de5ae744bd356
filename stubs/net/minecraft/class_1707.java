// Stand-in for the game's GenericContainerScreenHandler (net.minecraft.screen.GenericContainerScreenHandler).
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        this.inventory = inventory;
        this.rows = rows;
    }

    public class_1263 getInventory() { return inventory; }

    public int getRows() { return rows; }

    /**
     * Always true; Minecraft asks the inventory instead.
     */
    @Override public boolean method_7597(class_1657 player) { return true; }
}
