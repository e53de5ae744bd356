// Stand-in for the game's ToolMaterial (net.minecraft.item.ToolMaterial).
package net.minecraft;

public record class_9886(class_6862<class_2248> comp_2929, int comp_2930, float comp_2931, float comp_2932, int comp_2933, class_6862<class_1792> comp_2934) {
    public static final class_9886 field_52590 = new class_9886(class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("incorrect_for_netherite_tool")),
            2031, 9.0F, 4.0F, 15, class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("netherite_tool_materials")));
}
