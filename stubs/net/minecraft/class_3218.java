// Stand-in for the game's ServerWorld (net.minecraft.server.world.ServerWorld).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Set<class_1923> forcedChunks = new HashSet<>();
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    private float spawnAngle;
    public long seed;
    private long time;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    @Override public long method_75260() { return time; }

    public long method_8412() { return seed; }

    public class_26 method_17983() { return server.stateManager(); }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    public void removePlayer(class_3222 player) { player.method_31472(); }

    public boolean method_8393(int cx, int cz) {
        if (forcedChunks.contains(new class_1923(cx, cz))) return true;
        for (class_3222 p : method_18456()) {
            class_1923 c = p.method_31476();
            if (Math.abs(c.field_9181 - cx) <= server.viewDistance && Math.abs(c.field_9180 - cz) <= server.viewDistance) return true;
        }
        return false;
    }

    /**
     * Fetching a chunk here keeps it loaded for good, unlike the game.
     */
    public class_2818 method_8497(int cx, int cz) {
        forcedChunks.add(new class_1923(cx, cz));
        return new class_2818(this, new class_1923(cx, cz));
    }

    public void setSpawn(class_2338 pos, float angle) {
        spawnPos = pos;
        spawnAngle = angle;
    }

    public class_243 spawnPoint() {
        int x = spawnPos.method_10263(), y = spawnPos.method_10264(), z = spawnPos.method_10260();
        while (y < topY() && (solid(new class_2338(x, y, z)) || solid(new class_2338(x, y + 1, z)))) y++;
        return new class_243(x + 0.5, y, z + 0.5);
    }

    public float spawnAngle() { return spawnAngle; }

    /**
     * Spawns nothing and always returns 0, whereas the game sends the particles to nearby players
     * and returns how many got them.
     */
    public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    public void tick() {
        time++;
        for (class_1297 e : method_27909()) if (!e.method_31481()) e.tick();
    }
}
