// Stand-in for the game's ChestBlockEntity (net.minecraft.block.entity.ChestBlockEntity).
package net.minecraft;

public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos) { super(pos, 27); }
}
