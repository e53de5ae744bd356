// Stand-in for the game's WolfEntity (net.minecraft.entity.passive.WolfEntity).
package net.minecraft;

public class class_1493 extends class_1308 {
    public boolean tamed;

    public class_1493(class_1299<?> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return tamed; }

    @Override protected String details() { return super.details() + (tamed ? " tamed" : ""); }
}
