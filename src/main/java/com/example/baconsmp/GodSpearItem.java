package com.example.baconsmp;

import net.minecraft.class_1792;
import net.minecraft.class_9886;

public class GodSpearItem extends class_1792 {

    public GodSpearItem(class_1792.class_1793 settings) {
        super(settings.method_75216(class_9886.field_52590, 0.5f, 0.95f, 0.5f, 2.5f, 11f, 4.5f, 5.1f, 11.25f, 4.6f));
    }
}
