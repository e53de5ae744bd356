// Stand-in for the game's LockableContainerBlockEntity (net.minecraft.block.entity.LockableContainerBlockEntity).
package net.minecraft;

import java.util.Arrays;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] stacks;

    protected class_2624(class_2338 pos, int size) {
        super(pos);
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public int method_5439() { return stacks.length; }

    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }

    /**
     * Only stores the stack, without the game's capping of its count or marking the entity dirty.
     */
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}
