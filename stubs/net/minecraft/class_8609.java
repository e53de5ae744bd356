// Stand-in for the game's common connection handler (net.minecraft.server.network.ServerCommonNetworkHandler).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Drops sent packets, unlike the game's handler.
 */
public abstract class class_8609 {
    protected final MinecraftServer server;

    protected class_8609(MinecraftServer server) { this.server = server; }

    public int method_52405() { return 0; }

    public abstract void method_52396(class_2561 reason);

    public void method_14364(class_2596<?> packet) { }
}
