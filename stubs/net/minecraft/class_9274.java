// Stand-in for the game's AttributeModifierSlot (net.minecraft.component.type.AttributeModifierSlot).
package net.minecraft;

public enum class_9274 {
    field_49217
}
