// Stand-in for the game's World (net.minecraft.world.World): flat ground plus a map of changed blocks.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * There are no chunks or generation as in the game: each column is bedrock, then stone with grass
 * at 63, or all end stone up to 59 in the End, and changed blocks live in a map.
 */
public abstract class class_1937 implements class_1936 {
    public static final Codec<class_5321<class_1937>> field_25178 = Codec.STRING.xmap(id -> class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(id)), key -> key.method_29177().toString());
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private final class_5321<class_1937> key;
    private final boolean end;
    private final class_2680 ground, surface, bedrock;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_5819 random;
    private final class_2784 border = new class_2784();
    public final List<String> explosions = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
        end = key.equals(field_25181);
        ground = class_2246.byId(end ? "end_stone" : "stone").method_9564();
        surface = end ? ground : class_2246.byId("grass_block").method_9564();
        bedrock = end ? ground : class_2246.byId("bedrock").method_9564();
        random = class_5819.method_43049(key.method_29177().hashCode());
    }

    public class_5321<class_1937> method_27983() { return key; }

    public boolean method_8608() { return false; }

    public class_5819 method_8409() { return random; }

    public class_2784 method_8621() { return border; }

    public class_5455 method_30349() { return class_5455.get(); }

    public int method_31607() { return end ? 0 : -64; }

    public int topY() { return end ? 256 : 320; }

    private class_2680 base(int y) {
        int surfaceY = end ? 59 : 63;
        return y < method_31607() || y > surfaceY ? AIR : y == surfaceY ? surface : y == method_31607() ? bedrock : ground;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 s = blocks.get(pos);
        return s != null ? s : base(pos.method_10264());
    }

    boolean solid(class_2338 pos) {
        class_2680 s = method_8320(pos);
        return !s.method_26215() && s.method_26227().method_15769();
    }

    /**
     * Flags are ignored and no neighbours are updated, and only chests and spawners get block
     * entities.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        int y = pos.method_10264();
        class_2680 old = method_8320(pos);
        if (y < method_31607() || y >= topY() || old.equals(state)) return false;
        if (state.equals(base(y))) blocks.remove(pos);
        else blocks.put(pos, state);
        class_2248 b = state.method_26204();
        if (old.method_26204() != b) {
            blockEntities.remove(pos);
            if (b == class_2246.field_10034) blockEntities.put(pos, new class_2595(pos));
            if (b == class_2246.field_10260) blockEntities.put(pos, new class_2636(pos));
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 s = method_8320(pos);
        if (s.method_26215()) return false;
        // Drops the block's own item rather than rolling its loot table, and a spawner drops
        // nothing.
        if (drop && s.method_26204() != class_2246.field_10260) {
            class_1792 item = s.method_26204().asItem();
            if (item != null) class_2248.method_9577(this, pos, new class_1799(item));
            if (method_8321(pos) instanceof class_2624 inv)
                for (int i = 0; i < inv.method_5439(); i++) class_2248.method_9577(this, pos, inv.method_5438(i));
        }
        return method_8652(pos, AIR, 3);
    }

    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = topY() - 1; y >= method_31607(); y--) if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        return method_31607();
    }

    public class_3965 method_17742(class_3959 context) { return trace(context.start, context.end); }

    /**
     * Samples points along the segment and treats any non-air block without fluid as a full cube,
     * ignoring block shapes and the context's modes.
     */
    class_3965 trace(class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        int n = (int) Math.ceil(d.method_1033() * 16) + 1;
        for (int i = 0; i <= n; i++) {
            class_243 p = from.method_1019(d.method_1021(i / (double) n));
            class_2338 pos = class_2338.method_49638(p);
            if (solid(pos)) return new class_3965(class_239.class_240.field_1332, p, pos);
        }
        return new class_3965(class_239.class_240.field_1333, to, class_2338.method_49638(to));
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.put(entity.method_5667(), entity);
        return true;
    }

    public class_1297 method_66347(UUID uuid) { return entities.get(uuid); }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities.values()); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values())
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) { return method_8390(class_1297.class, box, e -> e != except && !e.method_7325()); }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }

    /**
     * Only records a line of text: no blocks break and no entity is hurt.
     */
    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean fire, class_7867 type) {
        explosions.add(String.format("%s power %.1f%s at %.2f %.2f %.2f", type.name, power, fire ? " with fire" : "", x, y, z));
    }

    public enum class_7867 {
        field_40891("tnt");

        final String name;

        class_7867(String name) { this.name = name; }
    }
}
