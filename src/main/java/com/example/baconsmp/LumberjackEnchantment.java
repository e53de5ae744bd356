/*
 * Breaks a connected cluster of blocks whose registry id matches log, wood, leaf, stem, root or
 * shroomlight patterns, for a player whose stack carries the key defined here. hasLumberjack
 * checks a stack's enchantment component for that key. chopTree runs a breadth-first search from
 * the origin inside a per-thread guard, so its own block breaks cannot start a nested chop. The
 * search stops near 512 breaks.
 */
package com.example.baconsmp;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class LumberjackEnchantment {

    /**
     * Matching is by key equality, so an enchantment registered under any other id is not
     * recognised.
     */
    public static final class_5321<class_1887> KEY = class_5321.method_29179(
            class_7924.field_41265,
            class_2960.method_60655("baconsmp", "lumberjack")
    );

    /**
     * The cap is checked only before each poll, and one poll can break all 14 neighbours. Example:
     * at 511 breaks, one more poll can reach 525.
     */
    private static final int MAX_BLOCKS = 512;

    // Recursion guard: prevents re-triggering on blocks we
    // programmatically break inside chopTree
    private static final ThreadLocal<Boolean> BREAKING = ThreadLocal.withInitial(() -> false);

    /**
     * Returns true on the first entry whose registry key equals KEY; an empty stack, a missing
     * component or entries without a key give false.
     */
    public static boolean hasLumberjack(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        if (enchantments == null) return false;
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
            Optional<class_5321<class_1887>> regKey = entry.getKey().method_40230();
            if (regKey.isPresent() && regKey.get().equals(KEY)) return true;
        }
        return false;
    }

    public static void chopTree(class_3218 world, class_3222 player, class_2338 origin) {
        if (BREAKING.get()) return;   // already inside a chopTree call — bail
        // Set before the search so any chopTree call reached on this thread during the breaks
        // returns at once.
        BREAKING.set(true);
        try {
            chopTreeInternal(world, player, origin);
        } finally {
            // Cleared in finally so an exception mid-search cannot leave this thread unable to
            // chop.
            BREAKING.set(false);
        }
    }

    /**
     * Only neighbours that matched and were broken are queued, so the search spreads only through
     * matching blocks. The origin is marked visited but is never broken here.
     */
    private static void chopTreeInternal(class_3218 world, class_3222 player, class_2338 origin) {
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> visited = new HashSet<>();

        queue.add(origin);
        visited.add(origin);
        int broken = 0;

        while (!queue.isEmpty() && broken < MAX_BLOCKS) {
            class_2338 pos = queue.poll();
            for (class_2338 neighbour : getNeighbours(pos)) {
                if (visited.contains(neighbour)) continue;
                // Marked visited even when it does not match, so each position is read at most
                // once per chop.
                visited.add(neighbour);
                class_2680 state = world.method_8320(neighbour);
                if (isLogOrLeaf(state)) {
                    world.method_8651(neighbour, true, player);
                    broken++;
                    queue.add(neighbour);
                }
            }
        }
    }

    /**
     * Returns 14 positions: the six single-step calls, method_10084 followed by each of the four
     * other horizontal steps, and method_10084 followed by four pairs of them. No other
     * combinations are included.
     */
    private static Iterable<class_2338> getNeighbours(class_2338 pos) {
        return List.of(
                pos.method_10084(), pos.method_10074(),
                pos.method_10095(), pos.method_10072(),
                pos.method_10078(), pos.method_10067(),
                pos.method_10084().method_10095(), pos.method_10084().method_10072(),
                pos.method_10084().method_10078(), pos.method_10084().method_10067(),
                pos.method_10084().method_10095().method_10078(), pos.method_10084().method_10095().method_10067(),
                pos.method_10084().method_10072().method_10078(), pos.method_10084().method_10072().method_10067()
        );
    }

    private static boolean isLogOrLeaf(class_2680 state) {
        // Matches a substring of the full registry id in any namespace; shroomlight alone needs an
        // exact match. Example: minecraft:oak_log contains _log, so it matches.
        String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
        return id.contains("_log") || id.contains("_wood") || id.contains("_leaves")
                || id.contains("_stem") || id.contains("mangrove_roots")
                || id.equals("minecraft:shroomlight");
    }
}
