/*
 * Item with three behaviours. On server use, it spawns a 10 by 10 grid of falling blocks 15 above
 * the raycast hit point and puts the stack on a 200-tick cooldown. On hit while the attacker's
 * field_6017 exceeds 1.5, it deals extra damage scaled by that value, plays a sound and launches
 * the attacker with a height raised by a wind_burst level. It also adds fixed tooltip lines.
 */
package com.example.baconsmp;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

public class ObsidianCrusherItem extends class_1792 {

    public ObsidianCrusherItem(class_1792.class_1793 settings) {
        // method_7889(1) is applied to whatever settings are passed, overriding any larger value
        // from the caller.
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Server-only; the cast to class_3218 below depends on method_8608 being false.
        if (!world.method_8608()) {
            class_3218 sw = (class_3218) world;
            // Ray distance is 40.0; whatever the ray hit, its position becomes the grid centre.
            class_239 hit = user.method_5745(40.0, 1.0f, false);
            class_2338 center = class_2338.method_49638(hit.method_17784());

            // x and z each run from -4 to 5, ten values each, giving 100 falling blocks; the
            // square sits half a block toward +x and +z from the centre.
            for (int x = -4; x <= 5; x++) {
                for (int z = -4; z <= 5; z++) {
                    class_2338 spawnPos = center.method_10069(x, 15, z);
                    class_1540 falling = class_1540.method_40005(sw, spawnPos, class_2246.field_10540.method_9564());
                    falling.field_7193 = false;
                }
            }

            // The cooldown is set only on the server path; the client still returns field_5812.
            user.method_7357().method_62835(user.method_5998(hand), 200);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player && !player.method_73183().method_8608()) {
            // Threshold is 1.5. Example: field_6017 = 4.0 gives 4.0 * 3.0 = 12.0 extra damage,
            // applied before the hit from super.
            if (player.field_6017 > 1.5) {
                float smashDamage = (float) (player.field_6017 * 3.0);
                class_3218 sw = (class_3218) player.method_73183();
                target.method_64397(sw, player.method_48923().method_48802(player), smashDamage);
                
                int wbLevel = 0;
                // Keeps the level of any enchantment whose key path is wind_burst, in any
                // namespace; if several match, the last one seen wins.
                for (Object2IntMap.Entry<class_6880<class_1887>> entry : stack.method_58657().method_57539()) {
                    if (entry.getKey().method_40230().isPresent() && entry.getKey().method_40230().get().method_29177().method_12832().equals("wind_burst")) {
                        wbLevel = entry.getIntValue();
                    }
                }

                // Example: wind_burst level 2 gives 1.5 + 0.5 * 2 = 2.5; without it the value is
                // 0.6.
                double bounceHeight = wbLevel > 0 ? 1.5 + (0.5 * wbLevel) : 0.6;

                if (wbLevel > 0) {
                    sw.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_49785, class_3419.field_15248, 1.5f, 0.5f);
                    sw.method_65096(class_2398.field_11204, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 20, 1.0, 0.5, 1.0, 0.1);
                } else {
                    sw.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_49785, class_3419.field_15248, 1.0f, 1.0f);
                }

                // Zeroed only after the damage is computed, so the next smash needs field_6017
                // above 1.5 again.
                player.field_6017 = 0.0;
                // Keeps the first and third velocity components and replaces only the second with
                // bounceHeight.
                player.method_18800(player.method_18798().field_1352, bounceHeight, player.method_18798().field_1350);
                player.field_64356 = true;

                if (player instanceof class_3222 serverPlayer) {
                    // A class_2743 built from the player is sent over its field_13987, so that
                    // player's client receives the changed motion.
                    serverPlayer.field_13987.method_14364(new class_2743(serverPlayer));
                }
            }
        }
        // Runs in every case, after any smash effects.
        super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The lines are constant text, independent of the stack, its enchantments and the tooltip
        // type.
        textConsumer.accept(class_2561.method_43470(" "));
        textConsumer.accept(class_2561.method_43470("§8 Heavy Weapon"));
        textConsumer.accept(class_2561.method_43470("§7 Ability (Right-Click):"));
        textConsumer.accept(class_2561.method_43470("§5  Summons a massive 10x10 rain of falling Obsidian blocks"));
        textConsumer.accept(class_2561.method_43470("§7 Passive (Left-Click while falling):"));
        textConsumer.accept(class_2561.method_43470("§5  Deals massive smash damage like a Mace (Wind Burst Support)"));
    }
}
