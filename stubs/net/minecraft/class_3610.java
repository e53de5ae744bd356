// Stand-in for the game's FluidState (net.minecraft.fluid.FluidState).
package net.minecraft;

public final class class_3610 {
    private final boolean empty;

    class_3610(boolean empty) { this.empty = empty; }

    public boolean method_15769() { return empty; }
}
