/*
 * Checks three world jobs end to end on a test server: the frostplace command that builds a temple
 * in the End, the lagclear command with its timed automatic cleanup, and temples that appear as a
 * player moves through the End. The tests act only through TestServer's static helpers, sending
 * command text with run, reading chat with last or a player's messages list, and advancing time
 * with tick. After acting, they inspect the world's blocks and the objects that summon created.
 * The first two tests also check that a player made by join, unlike one made by op, gets "Admins
 * only!" back.
 */
package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

class WorldJobsTest {

    /**
     * Looks up the type id through class_1299.byId, creates one in w at height 64 and the given x
     * and z, and hands it to w.method_8649. The object is returned so a test can later read
     * method_31481 on it. The height 64 matches the one used for the dirt stacks in the lagclear
     * test.
     */
    private static class_1297 summon(class_3218 w, String type, double x, double z) {
        class_1297 e = class_1299.byId(class_2960.method_60656(type)).method_5883(w, class_3730.field_16461);
        e.method_5814(x, 64, z);
        w.method_8649(e);
        return e;
    }

    @Test
    void frostplaceBuildsTempleWithShippedLootTables() {
        class_3222 p = join("Builder");
        assertEquals(List.of("§cAdmins only!"), run(p, "frostplace"));
        class_3222 admin = op("Frost");
        class_3218 end = server.world("the_end");
        // The admin stands at (3000.5, 60, 3000.5) in the_end, and the expected reply gives the
        // whole-block position 3000, 60, 3000, which origin below repeats.
        admin.method_48105(end, 3000.5, 60, 3000.5, Set.of(), 0f, 0f, true);
        assertEquals(List.of("§aFrosted Temple placed at §73000, 60, 3000"), run(admin, "frostplace"));
        class_2338 origin = new class_2338(3000, 60, 3000);
        // Chest offsets from origin; for example, {11, 51, 13} puts a chest at 3011, 111, 3013.
        // Each one must be the block class_2246.field_10034 with an empty block above it.
        int[][] chests = {{1, 1, 3}, {11, 51, 13}, {51, 96, 51}};
        for (int[] c : chests) {
            class_2338 pos = origin.method_10069(c[0], c[1], c[2]);
            assertSame(class_2246.field_10034, end.method_8320(pos).method_26204());
            assertTrue(end.method_8320(pos.method_10084()).method_26215());
            class_2595 chest = (class_2595) end.method_8321(pos);
            String path = chest.lootTable.method_29177().method_12832();
            // The chest's loot table path is looked up as a classpath resource, so a table that is
            // not shipped under /data/baconsmp/loot_table/ fails with that path as the message.
            assertNotNull(getClass().getResource("/data/baconsmp/loot_table/" + path + ".json"), path);
        }
        // Checks the 21 blocks from origin plus (55, 98, 37) to origin plus (75, 98, 37), which is
        // x 3055 to 3075 at y 158 and z 3037, and none may be empty.
        for (int x = 0; x <= 20; x++) assertFalse(end.method_8320(origin.method_10069(55 + x, 98, 37)).method_26215(), "deck gap at " + x);
    }

    @Test
    void lagclearKeepsNamedTamedAndYoungItems() {
        class_3222 p = join("Lagger");
        assertEquals(List.of("§cAdmins only!"), run(p, "lagclear"));
        class_3222 admin = op("Cleaner");
        class_3218 w = server.method_30002();
        // Six objects stand one block apart along x, from 500 to 505 at z 500. The plain zombie,
        // the wild wolf and the dirt stack must go, while the skeleton named Bob, the wolf owned
        // by admin and the villager must stay.
        class_1297 zombie = summon(w, "zombie", 500, 500);
        class_1297 named = summon(w, "skeleton", 501, 500);
        named.method_5665(class_2561.method_43470("Bob"));
        class_1493 tame = (class_1493) summon(w, "wolf", 502, 500);
        tame.owner = admin;
        class_1297 wild = summon(w, "wolf", 503, 500);
        class_1297 villager = summon(w, "villager", 504, 500);
        class_1542 item = new class_1542(w, 505, 64, 500, new class_1799(class_1802.byId("dirt")));
        w.method_8649(item);
        run(admin, "lagclear");
        assertTrue(zombie.method_31481() && wild.method_31481() && item.method_31481());
        assertFalse(named.method_31481() || tame.method_31481() || villager.method_31481());
        // Only the prefix is checked; the removed count follows it and is not fixed by this test.
        assertTrue(last(admin).startsWith("§a§l[LagClear] §aDone! Removed §e"));

        // young, a stack at x 506, must survive the automatic cleanup, while later, a zombie at x
        // 507, must be removed by it.
        class_1542 young = new class_1542(w, 506, 64, 500, new class_1799(class_1802.byId("dirt")));
        w.method_8649(young);
        class_1297 later = summon(w, "zombie", 507, 500);
        int warnedAt = 0, clearedAt = 0;
        // Each of the 6000 single ticks scans only the messages added during that tick and records
        // the tick at which the warning or the done message appears. The asserts expect the
        // warning at 5400, which is 600 ticks, or the 30 seconds it announces at 20 ticks per
        // second, before the cleanup at 6000.
        for (int i = 1; i <= 6000; i++) {
            int from = admin.messages.size();
            tick(1);
            for (String m : admin.messages.subList(from, admin.messages.size())) {
                if (m.equals("§e§l[AutoClear] §eWorld cleanup in §c30 seconds§e. Mobs and old items will be removed.")) warnedAt = i;
                if (m.startsWith("§a§l[AutoClear] §aDone! Removed §e")) clearedAt = i;
            }
            // Whenever young's field_6012 reads 150, it is replaced by a new stack at the same
            // spot, so the stack checked after tick 6000 is a recent one that the cleanup must
            // keep.
            if (young.field_6012 == 150) {
                young.method_31472();
                young = new class_1542(w, 506, 64, 500, new class_1799(class_1802.byId("dirt")));
                w.method_8649(young);
            }
        }
        assertEquals(5400, warnedAt);
        assertEquals(6000, clearedAt);
        assertTrue(later.method_31481());
        assertFalse(young.method_31481());
    }

    @Test
    void templeEmergesNearPlayersInTheEnd() {
        class_3222 p = join("Explorer");
        class_3218 end = server.world("the_end");
        // Tries up to 40 positions and stops once the last message is the emergence notice. x is
        // (region * 40 + 1002) * 64 + 136, so region 0 gives 64264 and region 1 gives 66824; the
        // player is moved to (x, 60, x) and given 40 ticks.
        for (int region = 0; region < 40 && !last(p).equals("§5A Frosted Temple has emerged nearby..."); region++) {
            double x = (region * 40 + 1002) * 64 + 8 + 8 * 16;
            p.method_48105(end, x, 60, x, Set.of(), 0f, 0f, true);
            tick(40);
        }
        assertEquals("§5A Frosted Temple has emerged nearby...", last(p));
        int chunk = p.method_31476().field_9181;
        boolean chest = false;
        // Looks for a chest at the four corners two steps either side of chunk, at x cx * 16 + 9,
        // y 61, z cz * 16 + 11. For example, 4016 gives cx 4014 and 4018, which is x 64233 and
        // 64297. One value serves both axes because the player stands where x equals z.
        for (int cx = chunk - 2; cx <= chunk + 2; cx += 4)
            for (int cz = chunk - 2; cz <= chunk + 2; cz += 4)
                chest |= end.method_8321(new class_2338(cx * 16 + 9, 61, cz * 16 + 11)) instanceof class_2595;
        assertTrue(chest);
    }
}
