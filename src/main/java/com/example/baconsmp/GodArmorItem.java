package com.example.baconsmp;

import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_8051;

public class GodArmorItem extends class_1792 {

    public GodArmorItem(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_66332(material, type));
    }
}
