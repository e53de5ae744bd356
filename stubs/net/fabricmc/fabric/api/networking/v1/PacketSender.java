// Stand-in for the mod API's PacketSender (sends packets to a connected player; nothing is sent here).
package net.fabricmc.fabric.api.networking.v1;

/**
 * This interface is empty here, so nothing can be sent. Fabric's PacketSender declares methods for
 * sending packets.
 */
public interface PacketSender {
}
