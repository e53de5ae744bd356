// Stand-in for the game's EquipmentType (net.minecraft.item.equipment.EquipmentType).
package net.minecraft;

/**
 * Lacks the body armor type that the game's EquipmentType has.
 */
public enum class_8051 {
    field_41934(class_1304.field_6169, 11),
    field_41935(class_1304.field_6174, 16),
    field_41936(class_1304.field_6172, 15),
    field_41937(class_1304.field_6166, 13);

    private final class_1304 slot;
    private final int durabilityMultiplier;

    class_8051(class_1304 slot, int durabilityMultiplier) {
        this.slot = slot;
        this.durabilityMultiplier = durabilityMultiplier;
    }

    public int method_56690(int base) { return base * durabilityMultiplier; }

    public class_1304 slot() { return slot; }
}
