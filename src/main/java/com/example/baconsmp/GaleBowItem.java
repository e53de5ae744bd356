package com.example.baconsmp;

import net.minecraft.class_1753;
import net.minecraft.class_1792;

public class GaleBowItem extends class_1753 {

    public GaleBowItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
