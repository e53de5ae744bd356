package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1670;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class DragonsBreathCannonItem extends class_1792 {

    public DragonsBreathCannonItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            class_1670 fireball = new class_1670(world, user, user.method_5828(1.0f));
            class_243 eyes = user.method_33571();
            fireball.method_5814(eyes.field_1352, eyes.field_1351, eyes.field_1350);
            world.method_8649(fireball);
            user.method_7357().method_62835(user.method_5998(hand), 40);
        }
        return class_1269.field_5812;
    }
}
