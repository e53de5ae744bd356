// Stand-in for the game's ScreenHandler (net.minecraft.screen.ScreenHandler).
package net.minecraft;

public abstract class class_1703 {
    protected class_1703(class_3917<?> type, int syncId) { }

    /**
     * Empty; Minecraft moves items on slot clicks.
     */
    public void method_7593(int slot, int button, class_1713 action, class_1657 player) { }

    public abstract boolean method_7597(class_1657 player);
}
