package com.example.baconsmp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5455;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

/** Boots the stand-in server once per JVM (the mod's registries and events are static) and joins players. */
final class TestServer {
    static Path dir;
    /**
     * Static fields initialise in order: dir is set inside start(), and later fields with an
     * initializer, such as spot, are assigned only after start() returns.
     */
    static MinecraftServer server = start();
    private static int players;

    private static MinecraftServer start() {
        try {
            dir = Files.createTempDirectory("bacon-world");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return restart();
    }

    /** Stops the running server, if any, and starts a new one on the same world folder. */
    static MinecraftServer restart() {
        // On the first call server is still null, so nothing is stopped.
        if (server != null) server.stop();
        server = new MinecraftServer(dir);
        server.start();
        return server;
    }

    static class_3222 join(String base) {
        // The counter makes every name unique, because players and their saved state are shared by
        // all tests in the JVM.
        return server.join(base + (++players));
    }

    static class_3222 op(String base) {
        class_3222 p = join(base);
        server.op(p.method_5477().getString());
        return p;
    }

    private static int spot = 0;

    /** Joins a player on a fresh patch of the overworld, far from every other test's. */
    static class_3222 placed(String base) {
        class_3222 p = join(base);
        // Each call lands 1000 blocks further along x, so the entity searches of up to 40 blocks
        // never reach another test's area.
        spot += 1000;
        p.method_48105(server.method_30002(), spot + 0.5, 64, 0.5, java.util.Set.of(), 0f, 0f, true);
        return p;
    }

    static class_1309 mob(class_3222 near, String type, double dx) {
        // The mob stands dx blocks along x from the player, at y 64 and the same z.
        class_1309 e = (class_1309) class_1299.byId(class_2960.method_60656(type)).method_5883(near.method_51469(), class_3730.field_16461);
        e.method_5814(near.method_23317() + dx, 64, near.method_23321());
        near.method_51469().method_8649(e);
        return e;
    }

    /** Runs a command as the player and returns what the player received meanwhile. */
    static List<String> run(class_3222 p, String command) {
        int from = p.messages.size();
        server.runCommand(p, command);
        // Returns a view of the player's message list, not a copy. Read it before the player
        // receives more messages.
        return p.messages.subList(from, p.messages.size());
    }

    static String last(class_3222 p) {
        return p.messages.isEmpty() ? "" : p.messages.get(p.messages.size() - 1);
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    static BaconState state() {
        return BaconState.getServerState(server);
    }

    /** Puts a new stack in the player's selected slot and returns it. */
    static class_1799 hold(class_3222 p, String id, int count) {
        class_1799 s = new class_1799(class_1802.byId(id), count);
        p.method_31548().method_5447(p.method_31548().getSelectedSlot(), s);
        return s;
    }

    static void enchant(class_1799 stack, String id, int level) {
        var entry = class_5455.get().method_30530(class_7924.field_41265).method_10223(class_2960.method_60654(id)).orElseThrow();
        class_9304.class_9305 b = new class_9304.class_9305(stack.method_58657());
        b.method_57550(entry, level);
        stack.method_57379(class_9334.field_49633, b.method_57549());
    }

    static int count(class_3222 p, String id) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 s = p.method_31548().method_5438(i);
            if (!s.method_7960() && s.method_7909() == class_1802.byId(id)) n += s.method_7947();
        }
        return n;
    }
}
