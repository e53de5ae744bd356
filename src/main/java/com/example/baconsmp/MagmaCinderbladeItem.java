package com.example.baconsmp;

import net.minecraft.class_1792;

public class MagmaCinderbladeItem extends class_1792 {

    public MagmaCinderbladeItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
