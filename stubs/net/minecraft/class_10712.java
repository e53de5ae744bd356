// Stand-in for the game's TooltipDisplayComponent (net.minecraft.component.type.TooltipDisplayComponent).
package net.minecraft;

public final class class_10712 {
}
