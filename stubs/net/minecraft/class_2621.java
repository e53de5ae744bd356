// Stand-in for the game's LootableContainerBlockEntity (net.minecraft.block.entity.LootableContainerBlockEntity): keeps its loot table key and seed.
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    public class_5321<?> lootTable;
    public long lootTableSeed;

    protected class_2621(class_2338 pos, int size) { super(pos, size); }

    public void method_54867(class_5321<?> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }
}
