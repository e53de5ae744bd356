// Stand-in for the game's EndRodBlock (net.minecraft.block.EndRodBlock).
package net.minecraft;

public class class_5551 extends class_2248 {
    public static final class_2754<class_2350> field_10927 = new class_2754<>("facing");

    public class_5551(class_4970.class_2251 settings) { super(settings); }
}
