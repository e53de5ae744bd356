/*
 * Used on the server, the item casts a ray up to 128 blocks from the player's eyes and takes the
 * chunk holding the hit block, or the ray's end point on a miss. It queues a ChunkBreakJob for
 * that chunk in the static activeJobs list and starts a 200-tick cooldown. Each call to tickJobs
 * advances every queued job by up to four Y layers, replacing non-air blocks with AIR, so it must
 * be called repeatedly to clear a chunk. A job ends after layer 319 and is dropped from the list.
 */
package com.example.baconsmp;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class ChunkBreakerItem extends class_1792 {

    /**
     * The list is static and shared by all worlds; a job is identified by its world reference and
     * chunk coordinates.
     */
    public static final List<ChunkBreakJob> activeJobs = new ArrayList<>();

    private static final int COOLDOWN_TICKS = 200;

    public static class ChunkBreakJob {
        public final class_3218 world;
        public final int chunkX;
        public final int chunkZ;
        public static final int WORLD_BOTTOM = -64;
        public static final int WORLD_TOP = 319;
        /**
         * The range -64 to 319 holds 384 layers, so at four layers per call a job needs 96 calls
         * to tickJobs.
         */
        public static final int LAYERS_PER_TICK = 4;
        public int currentY;

        public ChunkBreakJob(class_3218 world, int chunkX, int chunkZ) {
            this.world = world;
            this.chunkX = chunkX;
            this.chunkZ = chunkZ;
            this.currentY = WORLD_BOTTOM;
        }

        public boolean isDone() { return currentY > WORLD_TOP; }
    }

    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    public ChunkBreakerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Returns at once on the client side, so jobs are only created where the world can be cast
        // to class_3218 below.
        if (world.method_8608()) return class_1269.field_5812;

        class_3218 serverWorld = (class_3218) world;

        if (user.method_7357().method_7904(stack)) {
            user.method_7353(class_2561.method_43470("§cChunk Breaker is recharging!"), true);
            return class_1269.field_5814;
        }

        class_243 eyePos = user.method_33571();
        class_243 lookVec = user.method_5828(1.0f);
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(128));

        class_3965 hit = serverWorld.method_17742(new class_3959(
                eyePos, endPos,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                user
        ));

        // A ray that hits nothing falls back to the block at endPos, so the chunk 128 blocks along
        // the look direction is chosen.
        class_2338 targetPos = hit.method_17783() == class_239.class_240.field_1333
                ? class_2338.method_49638(endPos)
                : hit.method_17777();

        // Chunk coordinates are the block coordinates divided by 16 and rounded down, e.g. block x
        // 37, z -5 gives chunk [2, -1].
        class_1923 chunkPos = new class_1923(targetPos);

        // Refuses a second job on the same chunk of the same world, comparing worlds by reference.
        // The cooldown is not started in that case.
        for (ChunkBreakJob job : activeJobs) {
            if (job.chunkX == chunkPos.field_9181
                    && job.chunkZ == chunkPos.field_9180
                    && job.world == serverWorld) {
                user.method_7353(class_2561.method_43470(
                        "§eChunk [" + chunkPos.field_9181 + ", " + chunkPos.field_9180 + "] is already being erased!"
                ), true);
                return class_1269.field_5814;
            }
        }

        activeJobs.add(new ChunkBreakJob(serverWorld, chunkPos.field_9181, chunkPos.field_9180));

        user.method_7357().method_62835(stack, COOLDOWN_TICKS);

        user.method_7353(class_2561.method_43470("§4☠ Chunk Breaker fired! §7Chunk [" + chunkPos.field_9181 + ", " + chunkPos.field_9180 + "] erasing..."), true);

        return class_1269.field_5812;
    }

    public static void tickJobs() {
        // Finished jobs are gathered here and removed after the loop, because removing from
        // activeJobs while iterating over it would throw ConcurrentModificationException.
        List<ChunkBreakJob> finished = new ArrayList<>();

        for (ChunkBreakJob job : activeJobs) {
            if (job.isDone()) { finished.add(job); continue; }

            // The isDone check in the loop condition stops a job partway through its four layers
            // once it passes WORLD_TOP.
            for (int layersThisTick = 0; layersThisTick < ChunkBreakJob.LAYERS_PER_TICK && !job.isDone(); layersThisTick++) {
                // Covers the chunk's 16 by 16 columns; chunk -1 spans blocks -16 to -1.
                int startX = job.chunkX * 16;
                int startZ = job.chunkZ * 16;

                for (int x = startX; x < startX + 16; x++) {
                    for (int z = startZ; z < startZ + 16; z++) {
                        class_2338 pos = new class_2338(x, job.currentY, z);

                        // Positions that are already air are skipped, so only non-air blocks are
                        // written.
                        if (!job.world.method_8320(pos).method_26215()) {
                            job.world.method_8652(pos, AIR, 0x12);
                        }
                    }
                }

                job.currentY++;
            }

            // A job that finishes during this call is removed now rather than on the next call.
            if (job.isDone()) finished.add(job);
        }

        activeJobs.removeAll(finished);
    }
}
