/*
 * Used on the server, the item looks for the nearest living entity along a 30-block line from the
 * player's eyes, and failing that, the block the line hits. It then flings the player toward that
 * point. The pull draws a particle chain, sets the player's velocity according to the distance,
 * sends it to the player's client and starts a 30-tick cooldown. With no target, nothing happens
 * and no cooldown starts. The item stacks to one.
 */
package com.example.baconsmp;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class GrapplingHookItem extends class_1792 {

    public GrapplingHookItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608()) {
            class_3218 sw = (class_3218) world;
            class_243 start = new class_243(user.method_23317(), user.method_23320(), user.method_23321());
            class_243 dir = user.method_5828(1.0f);
            class_243 end = start.method_1019(dir.method_1021(30));

            class_243 targetPos = null;

            // The player's box, swept 30 blocks along the look direction and grown by 1, is only a
            // coarse filter. The exact test is the ray check against each entity's box grown by
            // 0.3.
            class_238 box = user.method_5829().method_18804(dir.method_1021(30)).method_1014(1.0);
            class_1297 closestEntity = null;
            double closestDist = Double.MAX_VALUE;

            for (class_1297 entity : world.method_8335(user, box)) {
                if (entity instanceof class_1309) {
                    if (entity.method_5829().method_1014(0.3).method_992(start, end).isPresent()) {
                        // Measures the squared distance from the eye point to the entity's feet.
                        // Comparing squares gives the same order as comparing real distances.
                        double dist = start.method_1025(new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()));
                        if (dist < closestDist) {
                            closestDist = dist;
                            closestEntity = entity;
                        }
                    }
                }
            }

            if (closestEntity != null) {
                targetPos = new class_243(closestEntity.method_23317(), closestEntity.method_23318() + 0.5, closestEntity.method_23321());
            } else {
                // Blocks are checked only when no entity qualified, so an entity on the line is
                // chosen even when a block lies between it and the player.
                class_3965 blockHit = world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
                if (blockHit.method_17783() == class_239.class_240.field_1332) {
                    targetPos = blockHit.method_17784();
                }
            }

            if (targetPos != null) {
                // The pull is measured from the player's feet, not from the eye point used for
                // aiming.
                class_243 userPos = new class_243(user.method_23317(), user.method_23318(), user.method_23321());
                class_243 pullVector = targetPos.method_1020(userPos);
                double distance = pullVector.method_1033();

                // Places a particle every 0.8 blocks, raised by 1.0; a 10-block pull gives 13
                // points, at steps 0 through 9.6.
                for (double step = 0; step < distance; step += 0.8) {
                    class_243 chainPoint = userPos.method_1019(pullVector.method_1029().method_1021(step));
                    sw.method_65096(class_2398.field_11205,
                            chainPoint.field_1352, chainPoint.field_1351 + 1.0, chainPoint.field_1350,
                            1, 0, 0, 0, 0);
                }

                // Speed grows with distance and is capped at 2.5: 10 blocks gives 0.5 + 1.0 = 1.5,
                // and 20 or more blocks gives 2.5.
                double modifier = Math.min(2.5, 0.5 + (distance * 0.1));
                // The 0.4 upward boost is added after scaling, so it is the same at every
                // distance.
                class_243 velocity = pullVector.method_1029().method_1021(modifier).method_1031(0, 0.4, 0);

                // Replaces the player's current motion rather than adding to it.
                user.method_18800(velocity.field_1352, velocity.field_1351, velocity.field_1350);
                user.field_64356 = true;

                if (user instanceof class_3222 serverPlayer) {
                    // The player's client handles its own movement, so the new velocity is sent to
                    // it directly in a class_2743 packet.
                    serverPlayer.field_13987.method_14364(new class_2743(serverPlayer));
                }

                // The cooldown is set only after a successful pull.
                user.method_7357().method_62835(user.method_5998(hand), 30);
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The superclass is not called here, so this method adds only these four lines, starting
        // with a blank one.
        textConsumer.accept(class_2561.method_43470(" "));
        textConsumer.accept(class_2561.method_43470("§2 Mobility Tool"));
        textConsumer.accept(class_2561.method_43470("§7 Ability (Right-Click):"));
        textConsumer.accept(class_2561.method_43470("§8  Launches a grappling line to swing toward blocks or entities"));
    }
}
