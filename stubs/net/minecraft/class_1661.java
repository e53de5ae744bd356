// Stand-in for the game's PlayerInventory (net.minecraft.entity.player.PlayerInventory): 0-35 main, 36 feet, 37 legs, 38 chest, 39 head, 40 off hand.
package net.minecraft;

public class class_1661 implements class_1263 {
    private final class_1799[] stacks = new class_1799[41];
    private int selected;

    /**
     * The owner is not kept, unlike Minecraft's inventory, which holds its player.
     */
    public class_1661(class_1657 owner) { java.util.Arrays.fill(stacks, class_1799.field_8037); }

    @Override public int method_5439() { return stacks.length; }

    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }

    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot 0-8: " + slot);
        selected = slot;
    }

    private int slotOf(class_1304 slot) {
        if (slot == null) throw new IllegalArgumentException("not wearable");
        return slot == class_1304.field_6166 ? 36 : slot == class_1304.field_6172 ? 37 : slot == class_1304.field_6174 ? 38
                : slot == class_1304.field_6169 ? 39 : slot == class_1304.field_6171 ? 40 : selected;
    }

    public class_1799 getEquipped(class_1304 slot) { return method_5438(slotOf(slot)); }

    public void setEquipped(class_1304 slot, class_1799 stack) { method_5447(slotOf(slot), stack); }

    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int[] order = new int[37];
        order[0] = selected;
        order[1] = 40;
        for (int i = 0, n = 2; i < 36; i++) if (i != selected) order[n++] = i;
        for (int i : order) {
            class_1799 s = method_5438(i);
            if (!s.method_7960() && class_1799.method_31577(s, stack)) {
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                if (moved > 0) { s.method_7939(s.method_7947() + moved); stack.method_7934(moved); }
                if (stack.method_7960()) return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (!method_5438(i).method_7960()) continue;
            class_1799 put = stack.method_7972();
            put.method_7939(Math.min(stack.method_7947(), stack.method_7914()));
            method_5447(i, put);
            stack.method_7934(put.method_7947());
            if (stack.method_7960()) return true;
        }
        return false;
    }
}
