// Stand-in for the game's RegistryWrapper (net.minecraft.registry.RegistryWrapper).
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
