// Stand-in for the game's EntityVelocityUpdateS2CPacket (net.minecraft.network.packet.s2c.play.EntityVelocityUpdateS2CPacket).
package net.minecraft;

public class class_2743 implements class_2596<Object> {
    public final int entityId;
    public final class_243 velocity;

    public class_2743(class_1297 entity) {
        entityId = entity.method_5628();
        velocity = entity.method_18798();
    }
}
