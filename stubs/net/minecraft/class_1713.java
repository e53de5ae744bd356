// Stand-in for the game's SlotActionType (net.minecraft.screen.slot.SlotActionType).
package net.minecraft;

public enum class_1713 {
    /**
     * One action only here; the game has seven.
     */
    field_7790
}
