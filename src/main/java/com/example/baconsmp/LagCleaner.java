/*
 * Removes entities of listed types and dropped items from every world the server returns, both on
 * a timer and on demand, and announces each cleanup to all players. tick advances a shared static
 * counter. The first time the counter reaches the warn threshold it broadcasts once. At the full
 * interval it resets the counter and the flag, then runs a cleanup. manualClear runs the same
 * cleanup in aggressive mode and resets the same counter and flag, so the next automatic run is a
 * full interval away.
 */
package com.example.baconsmp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class LagCleaner {

    // How often to auto-clear (in ticks). 6000 = every 5 minutes
    public static final int AUTO_CLEAR_INTERVAL_TICKS = 6000;

    // How many seconds before auto-clear to warn players (in ticks). 600 = 30 seconds
    private static final int WARN_BEFORE_TICKS = 600;

    /**
     * Counts ticks since the last automatic or manual cleanup; both paths reset it to 0.
     */
    private static int ticksSinceLastClear = 0;
    /**
     * Latches the warning so it is sent once per cycle; without it the message would repeat on
     * every tick from 5400 to 6000.
     */
    private static boolean warningSent = false;

    // Mob types that get removed by a cleanup (tamed wolves and named mobs are skipped)
    private static final Set<class_1299<?>> CLEARABLE_MOBS = Set.of(
            class_1299.field_6132,
            class_1299.field_6093,
            class_1299.field_6085,
            class_1299.field_6115,
            class_1299.field_6114,
            class_1299.field_6073,
            class_1299.field_6070,
            class_1299.field_6062,
            class_1299.field_6123,
            class_1299.field_6051,
            class_1299.field_6137,
            class_1299.field_6079,
            class_1299.field_6071,
            class_1299.field_40116,
            class_1299.field_6098,
            class_1299.field_6091,
            class_1299.field_23214,
            class_1299.field_6128,
            class_1299.field_6087,
            class_1299.field_30052,
            class_1299.field_6146,
            class_1299.field_20346,
            class_1299.field_17943,
            class_1299.field_47754,
            class_1299.field_6108,
            class_1299.field_16281,
            class_1299.field_6067,
            class_1299.field_6139,
            class_1299.field_37419,
            class_1299.field_6104
    );

    // Call this every server tick
    public static void tick(MinecraftServer server) {
        ticksSinceLastClear++;

        // Warning 30 seconds before auto-clear
        if (!warningSent && ticksSinceLastClear >= (AUTO_CLEAR_INTERVAL_TICKS - WARN_BEFORE_TICKS)) {
            // First reached when the counter hits 6000 - 600 = 5400, which is 30 seconds before
            // the clear at 20 ticks per second.
            warningSent = true;
            broadcast(server,
                    "§e§l[AutoClear] §eWorld cleanup in §c30 seconds§e. Mobs and old items will be removed.");
        }

        // Auto-clear
        if (ticksSinceLastClear >= AUTO_CLEAR_INTERVAL_TICKS) {
            // Reset before cleaning so the next warning and clear are timed from this tick; the
            // warning branch cannot fire again here because the flag was latched at 5400.
            ticksSinceLastClear = 0;
            warningSent = false;
            // Non-aggressive mode removes only items older than 200 ticks.
            CleanResult result = runCleanup(server, false);
            broadcast(server, "§a§l[AutoClear] §aDone! Removed §e" + result.mobs
                    + " mobs§a, §e" + result.items + " dropped items§a.");
        }
    }

    // Immediate clear requested by a player; removes all dropped items regardless of age
    public static void manualClear(MinecraftServer server, class_3222 caller) {
        // The caller's name goes into the announcement, so caller must not be null.
        broadcast(server, "§c§l[LagClear] §c" + caller.method_5477().getString() + " is clearing entities...");
        CleanResult result = runCleanup(server, true);
        // Resetting the shared timer here puts the next automatic warning 5400 ticks and the next
        // clear 6000 ticks after this manual run.
        ticksSinceLastClear = 0;
        warningSent = false;
        broadcast(server, "§a§l[LagClear] §aDone! Removed §e" + result.mobs
                + " mobs§a, §e" + result.items + " dropped items§a.");
    }

    /**
     * Scans each world once and returns totals summed over all worlds. Listed types are skipped if
     * method_16914 is true, or if they are a class_1493 with method_6181 true. Type field_6055 is
     * removed only when it is a class_1493 with method_6181 false and method_16914 false. Item
     * entities are removed by age unless aggressive is true.
     */
    private static CleanResult runCleanup(MinecraftServer server, boolean aggressive) {
        int mobs = 0;
        int items = 0;

        // Loop over ALL dimensions
        for (class_3218 world : server.method_3738()) {
            // Removal waits until this world's scan ends, so the iteration over method_27909 never
            // sees entities leave partway through.
            List<class_1297> toRemove = new ArrayList<>();

            for (class_1297 entity : world.method_27909()) {
                // Counters go up only when an entity is queued, so skipped entities never inflate
                // the reported totals.
                if (CLEARABLE_MOBS.contains(entity.method_5864())) {
                    // Never clear tamed wolves
                    if (entity instanceof class_1493 wolf
                            && wolf.method_6181()) continue;
                    // Never clear named mobs
                    if (entity.method_16914()) continue;
                    toRemove.add(entity);
                    mobs++;
                } else if (entity.method_5864() == class_1299.field_6055) {
                    // Special handle wolves (tamed check)
                    if (!(entity instanceof class_1493 wolf)
                            || wolf.method_6181()) continue;
                    if (entity.method_16914()) continue;
                    toRemove.add(entity);
                    mobs++;
                } else if (entity instanceof class_1542 item) {
                    // Only remove items that have existed for a while (age > 200 ticks = 10s)
                    // In aggressive mode remove all
                    if (aggressive || item.field_6012 > 200) {
                        // Example: with aggressive false, an item whose field_6012 is 200 stays
                        // and one at 201 is removed; with aggressive true, both are removed.
                        toRemove.add(entity);
                        items++;
                    }
                }
            }

            for (class_1297 e : toRemove) {
                e.method_31472();
            }
        }

        return new CleanResult(mobs, items);
    }

    private static void broadcast(MinecraftServer server, String msg) {
        // Sends to each player in the method_14571 list; with nobody online, nothing is sent.
        for (class_3222 p : server.method_3760().method_14571()) {
            p.method_7353(class_2561.method_43470(msg), false);
        }
    }

    /**
     * Holds removal totals summed over every world; used only to build the broadcast text.
     */
    private record CleanResult(int mobs, int items) {}
}
