// Stand-in for the game's EquipmentAsset (net.minecraft.item.equipment.EquipmentAsset).
package net.minecraft;

public interface class_10394 {
}
