package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class FreezeRayItem extends class_1792 {

    public FreezeRayItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            class_243 start = new class_243(user.method_23317(), user.method_23320(), user.method_23321());
            class_243 dir = user.method_5828(1.0f);
            class_243 end = start.method_1019(dir.method_1021(30));

            // Same target test as GrapplingHookItem: hitboxes grown by 0.3 on the 30-block line,
            // closest living entity by squared distance.
            class_238 box = user.method_5829().method_18804(dir.method_1021(30)).method_1014(1.0);
            class_1309 target = null;
            double closestDist = Double.MAX_VALUE;
            for (class_1297 entity : world.method_8335(user, box)) {
                if (entity instanceof class_1309 living && entity.method_5829().method_1014(0.3).method_992(start, end).isPresent()) {
                    double dist = start.method_1025(new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()));
                    if (dist < closestDist) { closestDist = dist; target = living; }
                }
            }

            // A miss does nothing and leaves the ray ready to fire again.
            if (target != null) {
                target.method_6092(new class_1293(class_1294.field_5909, 100, 3));
                user.method_7357().method_62835(user.method_5998(hand), 40);
            }
        }
        return class_1269.field_5812;
    }
}
