// Stand-in for the game's LadderBlock (net.minecraft.block.LadderBlock).
package net.minecraft;

public class class_2399 extends class_2248 {
    public static final class_2754<class_2350> field_11253 = new class_2754<>("facing");

    public class_2399(class_4970.class_2251 settings) { super(settings); }
}
