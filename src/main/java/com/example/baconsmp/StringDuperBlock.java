package com.example.baconsmp;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Right-clicking the block gives the player one string.
 */
public class StringDuperBlock extends class_2248 {

    public StringDuperBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608()) {
            class_1799 string = new class_1799(class_1802.field_8276);
            if (!player.method_31548().method_7394(string)) player.method_7328(string, false);
        }
        return class_1269.field_5812;
    }
}
