/*
 * Breaks a cube of blocks around a position for a player whose tool carries the mining key defined
 * here. getLevel reads the level from the stack's enchantment component, and getAreaSize turns
 * that level into an edge length. breakArea walks the cube inside a per-thread guard, so breaks it
 * makes cannot trigger another area break.
 */
package com.example.baconsmp;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class MiningEnchantment {

    public static final class_5321<class_1887> KEY = class_5321.method_29179(
            class_7924.field_41265,
            class_2960.method_60655("baconsmp", "mining")
    );

    // Recursion guard - same ThreadLocal pattern as LumberjackEnchantment
    private static final ThreadLocal<Boolean> BREAKING = ThreadLocal.withInitial(() -> false);

    // Returns the mining radius (0 = not mining tool)
    // Levels 1-2 = radius 1, Levels 3-4 = radius 2
    public static int getRadius(int level) {
        return switch (level) {
            case 1 -> 1;
            case 2 -> 1;
            case 3 -> 2;
            case 4 -> 2;
            default -> 0;
        };
    }

    public static int getAreaSize(int level) {
        // Even sizes lose their extra layer in size / 2: sizes 2 and 3 both give half 1, and sizes
        // 4 and 5 both give half 2. Level 0 or above 4 gives size 1 and half 0, so only the origin
        // is visited, it is skipped, and nothing breaks.
        return switch (level) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            default -> 1;
        };
    }

    // Returns 0 if tool doesn't have mining enchantment
    public static int getLevel(class_1799 stack) {
        // Returns the int value of the first entry whose key equals KEY, or 0 when the stack is
        // empty, has no component or lacks the key.
        if (stack.method_7960()) return 0;
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        if (enchantments == null) return 0;
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
            Optional<class_5321<class_1887>> regKey = entry.getKey().method_40230();
            if (regKey.isPresent() && regKey.get().equals(KEY)) return entry.getIntValue();
        }
        return 0;
    }

    public static void breakArea(class_3218 world, class_3222 player, class_2338 origin, int level) {
        if (BREAKING.get()) return;
        BREAKING.set(true);
        try {
            int size = getAreaSize(level);
            // Cube from -(size/2) to +(size/2) inclusive on every axis
            // Levels 1-2: 3x3x3, Levels 3-4: 5x5x5
            int half = size / 2;
            // Example: level 3 gives size 4 and half 2, so each offset runs from -2 to 2, giving
            // 125 positions and 124 candidates once the origin is excluded.
            for (int dx = -half; dx <= half; dx++)
                for (int dy = -half; dy <= half; dy++)
                    for (int dz = -half; dz <= half; dz++) {
                        // The origin is excluded, so only the surrounding blocks are broken here.
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 pos = origin.method_10069(dx, dy, dz);
                        class_2680 state = world.method_8320(pos);
                        // A block is skipped when method_26215 is true, when method_26214 is
                        // negative, or when method_29291 is true and the main-hand stack's
                        // method_7951 rejects the state. Every other block goes to method_8651
                        // with true and the player.
                        if (state.method_26215()) continue;
                        if (state.method_26214(world, pos) < 0) continue;
                        if (state.method_29291() && !player.method_6047().method_7951(state)) continue;
                        world.method_8651(pos, true, player);
                    }
        } finally {
            // Cleared in finally so an exception cannot leave this thread's guard stuck on.
            BREAKING.set(false);
        }
    }
}
