// Stand-in for the game's command registry access (net.minecraft.command.CommandRegistryAccess).
package net.minecraft;

public interface class_7157 {
}
