/*
 * Rod item that, on a server use with no bobber out and no cooldown, casts a bobber and queues a
 * strike of 250 to 500 spawned explosives centred 30 blocks above the user. Queued strikes live in
 * the shared static pendingStrikes list. tickStrikes must be called repeatedly; each call spawns
 * up to 10 per strike around a ring of radius about 15, then drops strikes whose count is reached.
 */
package com.example.baconsmp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1536;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class OrbitalRodItem extends class_1787 {

    /**
     * Shared by all users and worlds; each entry keeps its own world, so it spawns where it was
     * cast.
     */
    public static final List<OrbitalStrike> pendingStrikes = new ArrayList<>();

    private static final int MIN_TNT = 250;
    private static final int MAX_TNT = 500;
    private static final double HEIGHT_ABOVE = 30.0;
    private static final double CIRCLE_RADIUS = 15.0;
    private static final int COOLDOWN_TICKS = 100;

    public static class OrbitalStrike {
        public final class_3218 world;
        public final double centerX, centerY, centerZ;
        public final int totalTnt;
        /**
         * Also sets the ring angle, so spawns are spread evenly round the circle in spawn order.
         */
        public int spawned;
        public final UUID ownerUuid;

        public OrbitalStrike(class_3218 world, double cx, double cy, double cz, int total, UUID owner) {
            this.world = world;
            this.centerX = cx;
            this.centerY = cy;
            this.centerZ = cz;
            this.totalTnt = total;
            this.spawned = 0;
            this.ownerUuid = owner;
        }
    }

    public OrbitalRodItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Reel in an existing bobber (Fishing Rod base)
        if (user.field_7513 != null) {
            // With a bobber out, the rod only reels in and returns before the cooldown check, so
            // this path never schedules a strike.
            user.field_7513.method_6957(stack);
            return class_1269.field_5812;
        }

        if (world.method_8608()) return class_1269.field_5812;
        class_3218 serverWorld = (class_3218) world;

        if (user.method_7357().method_7904(stack)) {
            return class_1269.field_5814;
        }

        // Cast the bobber (Fishing Rod base)
        class_1536 bobber = new class_1536(user, world, 0, 0);
        world.method_8649(bobber);
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
            class_3417.field_14596, class_3419.field_15254, 0.5F, 0.4F / (world.method_8409().method_43057() * 0.4F + 0.8F));

        // Schedule Orbital Strike
        int tntCount = MIN_TNT + world.method_8409().method_43048(MAX_TNT - MIN_TNT + 1);

        double cx = user.method_23317();
        // The centre is fixed at cast time, 30 above the user, and does not follow the user
        // afterwards.
        double cy = user.method_23318() + HEIGHT_ABOVE;
        double cz = user.method_23321();

        pendingStrikes.add(new OrbitalStrike(serverWorld, cx, cy, cz, tntCount, user.method_5667()));

        // If tickStrikes runs each tick, a 500-count strike finishes in 50 calls, before this
        // 100-tick cooldown ends.
        user.method_7357().method_62835(stack, COOLDOWN_TICKS);

        user.method_7353(class_2561.method_43470("§c☄ Orbital Strike incoming! §7(" + tntCount + " TNT)"), true);

        return class_1269.field_5812;
    }

    /**
     * Spawns up to 10 TNT per call in a ring around each pending strike.
     */
    public static void tickStrikes() {
        // Finished strikes are gathered and removed after the loop; removing from an ArrayList
        // while iterating it would throw ConcurrentModificationException.
        List<OrbitalStrike> finished = new ArrayList<>();

        for (OrbitalStrike strike : pendingStrikes) {
            // Catches a strike that is already complete, such as one with totalTnt 0, before it
            // spawns anything.
            if (strike.spawned >= strike.totalTnt) {
                finished.add(strike);
                continue;
            }

            // Example: a total of 253 spawns 10 per call for 25 calls, reaching 250, then 3 on the
            // 26th.
            int toSpawnThisTick = Math.min(10, strike.totalTnt - strike.spawned);

            for (int i = 0; i < toSpawnThisTick; i++) {
                // Uses spawned before it is incremented, so index 0 sits at angle 0 and each later
                // index steps by 2π / totalTnt.
                double angle = (2.0 * Math.PI * strike.spawned) / strike.totalTnt;
                double jitter = (strike.world.method_8409().method_43058() - 0.5) * 4.0;
                double r = CIRCLE_RADIUS + jitter;

                double spawnX = strike.centerX + Math.cos(angle) * r;
                double spawnZ = strike.centerZ + Math.sin(angle) * r;
                double spawnY = strike.centerY + (strike.world.method_8409().method_43058() - 0.5) * 6.0;

                class_1541 tnt = new class_1541(strike.world, spawnX, spawnY, spawnZ, null);
                tnt.method_6967(60 + strike.world.method_8409().method_43048(80));
                strike.world.method_8649(tnt);

                strike.spawned++;
            }

            // Rechecked after spawning, so a strike is removed in the same call that completes it.
            if (strike.spawned >= strike.totalTnt) {
                finished.add(strike);
            }
        }

        pendingStrikes.removeAll(finished);
    }
}
