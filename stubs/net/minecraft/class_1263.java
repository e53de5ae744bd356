// Stand-in for the game's Inventory (net.minecraft.inventory.Inventory).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    /**
     * Does nothing here; the game's Inventory leaves this abstract for each inventory to
     * implement.
     */
    default void method_5431() { }

    default void method_5448() { for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037); }
}
