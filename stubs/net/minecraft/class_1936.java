// Stand-in for the game's WorldAccess (net.minecraft.world.WorldAccess).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1922 {
    MinecraftServer method_8503();

    long method_75260();
}
