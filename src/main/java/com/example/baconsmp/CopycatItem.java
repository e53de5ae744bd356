package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

public class CopycatItem extends class_1792 {

    public CopycatItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608() && BaconMod.SERVER_INSTANCE != null) {
            class_1799 original = user.method_6079();
            if (original.method_7960()) {
                user.method_7353(class_2561.method_43470("§cHold an item in your off hand to copy it."), false);
                return class_1269.field_5812;
            }
            int expiration = BaconMod.SERVER_INSTANCE.method_3780() + 600;
            class_1799 copy = original.method_7972();
            // The "Copied:" name is what the ModItems tick handler looks for when it removes
            // expired copies, so real items of the same type are kept.
            copy.method_57379(class_9334.field_49631, class_2561.method_43470("§dCopied: " + original.method_7964().getString()));
            class_1799 orbitCopy = copy.method_7972();

            if (!user.method_31548().method_7394(copy)) user.method_7328(copy, false);
            ModItems.inventoryCopies.add(new ModItems.InvCopy(user.method_5667(), original.method_7909(), expiration));

            class_1542 orbit = new class_1542(world, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), orbitCopy);
            orbit.method_6989();
            orbit.method_5875(true);
            world.method_8649(orbit);
            ModItems.orbitingCopies.add(new ModItems.OrbitingItem(orbit, user, expiration));

            user.method_7353(class_2561.method_43470("§dCopied §f" + original.method_7964().getString() + "§d for 30 seconds!"), false);
        }
        return class_1269.field_5812;
    }
}
