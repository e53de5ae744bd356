package com.example.baconsmp;

import net.minecraft.class_1792;

public class ThunderStrikePolearmItem extends class_1792 {

    public ThunderStrikePolearmItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
