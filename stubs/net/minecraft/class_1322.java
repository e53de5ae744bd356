// Stand-in for the game's EntityAttributeModifier (net.minecraft.entity.attribute.EntityAttributeModifier).
package net.minecraft;

public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {
    /**
     * Only one operation here; the game also has two multiplying ones.
     */
    public enum class_1323 {
        field_6328
    }
}
