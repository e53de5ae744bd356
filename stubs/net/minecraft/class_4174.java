// Stand-in for the game's FoodComponent (net.minecraft.component.type.FoodComponent).
package net.minecraft;

public record class_4174(int nutrition, float saturation, boolean canAlwaysEat) {
}
