package com.example.baconsmp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Boots the stand-in server once per JVM (the mod's registries and events are static) and joins players. */
final class TestServer {
    static Path dir;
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
        if (server != null) server.stop();
        server = new MinecraftServer(dir);
        server.start();
        return server;
    }

    static class_3222 join(String base) {
        return server.join(base + (++players));
    }

    static class_3222 op(String base) {
        class_3222 p = join(base);
        server.op(p.method_5477().getString());
        return p;
    }

    /** Runs a command as the player and returns what the player received meanwhile. */
    static List<String> run(class_3222 p, String command) {
        int from = p.messages.size();
        server.runCommand(p, command);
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

    static int count(class_3222 p, String id) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) {
            class_1799 s = p.method_31548().method_5438(i);
            if (!s.method_7960() && s.method_7909() == class_1802.byId(id)) n += s.method_7947();
        }
        return n;
    }
}
