// Stand-in for the game's EquipmentAssetKeys (net.minecraft.item.equipment.EquipmentAssetKeys).
package net.minecraft;

public interface class_10191 {
    class_5321<class_2378<class_10394>> REGISTRY = class_5321.method_29180(class_2960.method_60656("equipment_asset"));
    class_5321<class_10394> field_54140 = class_5321.method_29179(REGISTRY, class_2960.method_60656("netherite"));
}
