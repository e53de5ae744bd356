package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class LuckDiceItem extends class_1792 {

    public LuckDiceItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            // A roll of N gives Luck at amplifier N - 1 (level N) for one minute.
            int roll = world.method_8409().method_43048(6) + 1;
            user.method_6092(new class_1293(class_1294.field_5926, 1200, roll - 1));
            user.method_7353(class_2561.method_43470("§eYou rolled a §6" + roll + "§e!"), true);
        }
        return class_1269.field_5812;
    }
}
