// Stand-in for the game's Packet (net.minecraft.network.packet.Packet).
package net.minecraft;

public interface class_2596<T> {
}
