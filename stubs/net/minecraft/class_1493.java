// Stand-in for the game's WolfEntity (net.minecraft.entity.passive.WolfEntity).
package net.minecraft;

public class class_1493 extends class_1308 {
    public class_1657 owner;

    public class_1493(class_1299<?> type, class_1937 world) { super(type, world); }

    public boolean method_6181() { return owner != null; }

    @Override protected String details() { return super.details() + (owner != null ? " tamed by " + owner.method_5477().getString() : ""); }
}
