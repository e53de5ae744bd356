// Stand-in for the game's play connection handler (net.minecraft.server.network.ServerPlayNetworkHandler).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    public final class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        super(server);
        this.field_14140 = player;
    }

    @Override
    public void method_52396(class_2561 reason) {
        field_14140.messages.add(reason.getString());
        server.disconnect(field_14140);
    }
}
