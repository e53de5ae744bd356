// Stand-in for the game's Entity (net.minecraft.entity.Entity).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    private final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected double x, y, z;
    protected float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    public boolean field_64356;
    public double field_6017;
    public int field_6012;
    public int fireTicks;
    protected boolean onGround, sneaking, noGravity, removed;
    private class_2561 customName;
    private final Set<String> tags = new HashSet<>();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() { return id; }

    public class_1299<?> method_5864() { return type; }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(type.name()); }

    public boolean method_16914() { return customName != null; }

    public void method_5665(class_2561 name) { customName = name; }

    public Set<String> method_5752() { return tags; }

    public boolean method_5780(String tag) { return tags.add(tag); }

    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(uuid, this);
    }

    public boolean method_5805() { return !removed; }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public class_1937 method_73183() { return world; }

    public MinecraftServer method_5682() { return world.method_8503(); }

    public class_8109 method_48923() { return new class_8109(); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    /**
     * Eyes sit at 0.9 of the type's height here; the game's default eye height is 0.85 of it.
     */
    public double method_23320() { return y + type.height * 0.9; }

    public class_243 method_33571() { return new class_243(x, method_23320(), z); }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    /**
     * tickDelta is ignored and the current yaw and pitch are used, where the game blends in the
     * previous tick's rotation.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_238 method_5829() {
        double r = type.width / 2;
        return new class_238(x - r, y, z - r, x + r, y + type.height, z + r);
    }

    public int method_31477() { return (int) Math.floor(x); }

    public int method_31478() { return (int) Math.floor(y); }

    public int method_31479() { return (int) Math.floor(z); }

    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }

    public class_1923 method_31476() { return new class_1923(method_24515()); }

    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public class_243 method_18798() { return velocity; }

    public boolean method_24828() { return onGround; }

    public boolean method_5715() { return sneaking; }

    /**
     * True for any fluid in the entity's own block, lava included; the game counts only water.
     */
    public boolean method_5799() { return !world.method_8320(method_24515()).method_26227().method_15769(); }

    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) Math.floor(seconds * 20)); }

    /**
     * includeFluids is ignored here.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eyes = method_33571();
        return world.trace(eyes, eyes.method_1019(method_5828(tickDelta).method_1021(maxDistance)));
    }

    /**
     * flags and resetCamera are ignored, and the same object moves between worlds, where the game
     * recreates non-player entities in the target world.
     */
    public boolean method_48105(class_3218 to, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch, boolean resetCamera) {
        if (to != world) {
            world.entities.remove(uuid, this);
            world = to;
            to.entities.put(uuid, this);
        }
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        velocity = class_243.field_1353;
        field_6017 = 0;
        onGround = world.solid(class_2338.method_49637(x, y - 0.001, z));
        return true;
    }

    public void tick() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }

    /**
     * Collides only downward through one block column at the destination; walls and ceilings never
     * stop the entity as they do in the game.
     */
    protected void move() {
        double vx = velocity.field_1352, vy = velocity.field_1351, vz = velocity.field_1350, ny = y + vy;
        boolean landed = false;
        int bx = (int) Math.floor(x + vx), bz = (int) Math.floor(z + vz);
        for (int by = (int) Math.floor(y - 0.001); vy <= 0 && !landed && by >= Math.floor(ny - 0.001); by--) {
            landed = world.solid(new class_2338(bx, by, bz));
            if (landed) ny = by + 1;
        }
        onGround = landed;
        if (landed) {
            vy = 0;
            field_6017 = 0;
        } else if (vy < 0) field_6017 -= vy;
        method_5814(x + vx, ny, z + vz);
        double f = onGround ? 0.546 : 0.91;
        vx = Math.abs(vx * f) < 0.003 ? 0 : vx * f;
        vz = Math.abs(vz * f) < 0.003 ? 0 : vz * f;
        velocity = new class_243(vx, noGravity ? vy * 0.98 : (vy - 0.08) * 0.98, vz);
        if (y < world.method_31607() - 64) outOfWorld();
    }

    protected void outOfWorld() { method_31472(); }

    public String describe() {
        return type.id() + (customName != null ? " \"" + customName.getString() + "\"" : "")
                + String.format(" at %.2f %.2f %.2f", x, y, z) + details();
    }

    protected String details() { return ""; }

    public boolean method_7325() { return false; }
}
