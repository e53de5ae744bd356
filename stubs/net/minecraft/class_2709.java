// Stand-in for the game's PositionFlag (net.minecraft.network.packet.s2c.play.PositionFlag).
package net.minecraft;

public enum class_2709 {
}
