// Stand-in for the game's BlockEntity (net.minecraft.block.entity.BlockEntity).
package net.minecraft;

public abstract class class_2586 {
    protected final class_2338 pos;

    protected class_2586(class_2338 pos) { this.pos = pos; }

    /**
     * Empty here; the game marks the chunk as needing to be saved.
     */
    public void method_5431() { }
}
