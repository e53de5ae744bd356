/*
 * Defines an item that, when method_5715 is true for the user, sweeps every stack of itself out of
 * the player's inventory into a BaconState balance. Otherwise it calls method_6019 with the hand,
 * and the method_7861 override applies five status effects and shrinks the used stack by one. The
 * deposit and the effects run only when method_8608 is false for a server player; the stack shrink
 * in method_7861 runs on both sides.
 */
package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BaconCurrencyItem extends class_1792 {

    public BaconCurrencyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (user.method_5715()) {
            // With method_8608 true, or without a server player or server instance, the branch
            // only returns the result below.
            if (!world.method_8608() && user instanceof class_3222 player && BaconMod.SERVER_INSTANCE != null) {
                int count = 0;
                // Every inventory slot is scanned and each matching stack's count is added before
                // it is set to 0, e.g. stacks of 64 and 10 deposit 74.
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 s = player.method_31548().method_5438(i);
                    if (s.method_31574(this)) {
                        count += s.method_7947();
                        s.method_7939(0);
                    }
                }
                if (count > 0) {
                    BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                    // The total is added to the stored balance rather than replacing it.
                    state.setBacon(player.method_5667(), state.getBacon(player.method_5667()) + count);
                    state.method_80();
                    player.method_7353(class_2561.method_43470("§6Deposited §e" + count + " Bacon §6to balance!"), false);
                } else {
                    player.method_7353(class_2561.method_43470("§cNo Bacon to deposit!"), false);
                }
            }
            // This result is returned on both sides, whether or not anything was deposited.
            return class_1269.field_5812;
        }
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) { return 32; }

    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8950; }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The five effects are applied only on the server side, with the durations and levels as
        // given.
        if (!world.method_8608() && user instanceof class_3222 player) {
            player.method_6092(new class_1293(class_1294.field_5898, 4800, 7, false, false));
            player.method_6092(new class_1293(class_1294.field_5924, 1200, 3, false, false));
            player.method_6092(new class_1293(class_1294.field_5918, 12000, 0, false, false));
            player.method_6092(new class_1293(class_1294.field_5907, 12000, 1, false, false));
            player.method_6092(new class_1293(class_1294.field_5910, 1200, 1, false, false));
            player.method_7353(class_2561.method_43470("§6§lBacon consumed! §cPower overwhelming!"), true);
        }
        // One item is removed from the used stack on either side, and the same stack is returned.
        stack.method_7934(1);
        return stack;
    }
}
