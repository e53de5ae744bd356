/*
 * Exercises each custom item on the shared server: a player is placed on its own stretch of
 * overworld, given a stack with hold, and made to use, aim, place or attack, and the test then
 * ticks the server and checks effects, entity counts around the player, chat lines, inventory
 * counts and item cooldowns. Cooldown lengths are pinned by checking the item one tick before its
 * expected end and again at that end. Balances and other persistent values are read from the
 * server-wide BaconState returned by state(), so one test's changes stay visible to the next.
 */
package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1540;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1670;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

class ItemsTest {
    /**
     * Asks the player's world for entities of the given type inside a region built from the player
     * with margin r. The lambda accepts every candidate, so only the type and the region filter
     * the result; the spawn-count assertions below all depend on this.
     */
    private static <T extends class_1297> List<T> near(class_3222 p, Class<T> type, double r) {
        return p.method_51469().method_8390(type, p.method_5829().method_1014(r), e -> true);
    }

    @Test
    void baconIsEatenForEffectsAndSneakUseDeposits() {
        class_3222 p = placed("Eater");
        class_1799 bacon = hold(p, "baconsmp:bacon", 3);
        p.useItem();
        // Use must run 32 ticks before the item is eaten: after 31 ticks the effect is still
        // absent, and one more tick applies it.
        tick(31);
        assertFalse(p.hasEffect(class_1294.field_5898));
        tick(1);
        // Eating applies this effect with method_5578 equal to 7 plus four other effects, and it
        // takes one bacon from the stack of 3.
        assertEquals(7, p.getEffect(class_1294.field_5898).method_5578());
        assertTrue(p.hasEffect(class_1294.field_5910) && p.hasEffect(class_1294.field_5924)
                && p.hasEffect(class_1294.field_5918) && p.hasEffect(class_1294.field_5907));
        assertEquals(2, bacon.method_7947());
        // Slot 20 receives 4 more bacon, so the sneak-use deposit gathers bacon across the
        // inventory: 2 left in hand plus 4 here gives the 6 in the message.
        p.method_31548().method_5447(20, new class_1799(ModItems.BACON_CURRENCY, 4));
        p.setSneaking(true);
        p.useItem();
        assertEquals("§6Deposited §e6 Bacon §6to balance!", last(p));
        // The stored bacon balance ends at 16 once those 6 are deposited, and no bacon item is
        // left in any slot.
        assertEquals(16, state().getBacon(p.method_5667()));
        assertEquals(0, count(p, "baconsmp:bacon"));
    }

    @Test
    void obsidianCrusherRainsObsidianWithCooldown() {
        class_3222 p = placed("Crusher");
        hold(p, "baconsmp:obsidian_crusher", 1);
        // Pitch 90 aims the player straight down before use.
        p.look(0f, 90f);
        p.useItem();
        List<class_1540> blocks = near(p, class_1540.class, 20);
        // One use spawns exactly 100 entities, and the first sits with floored y 78, which is 14
        // above the player's y of 64.
        assertEquals(100, blocks.size());
        assertEquals(78.0, Math.floor(blocks.get(0).method_23318()));
        // The cooldown is 200 ticks: a use after 199 ticks adds nothing, and the use at tick 200
        // adds a second wave of 100 while the first is still in range.
        tick(199);
        p.useItem();
        assertEquals(100, near(p, class_1540.class, 20).size());
        tick(1);
        p.useItem();
        assertEquals(200, near(p, class_1540.class, 20).size());
    }

    @Test
    void grapplingHookPullsTowardTargetAndCoolsDownOnlyOnHit() {
        class_3222 p = placed("Hook");
        class_1799 hook = hold(p, "baconsmp:grappling_hook", 1);
        // Aiming straight up finds nothing to grab, and a missed shot leaves the item off
        // cooldown.
        p.look(0f, -90f);
        p.useItem();
        assertFalse(p.method_7357().method_7904(hook));
        // Aiming 60 degrees down hits the ground, which starts the cooldown and gives the player a
        // positive field_1350 velocity.
        p.look(0f, 60f);
        p.useItem();
        assertTrue(p.method_7357().method_7904(hook));
        assertTrue(p.method_18798().field_1350 > 0);
        // By tick 30 the cooldown has run out, since the next use is able to pull again. With yaw
        // -90 and a zombie 10 blocks along +x, the pull pushes field_1352 above 1.
        tick(30);
        p.look(-90f, 0f);
        mob(p, "zombie", 10);
        p.useItem();
        assertTrue(p.method_18798().field_1352 > 1.0);
        assertTrue(p.method_7357().method_7904(hook));
    }

    @Test
    void orbitalRodCastsThenDropsARingOfTnt() {
        class_3222 p = placed("Orbit");
        hold(p, "baconsmp:orbital_rod", 1);
        p.useItem();
        String msg = last(p);
        assertTrue(msg.startsWith("§c☄ Orbital Strike incoming! §7("));
        // The TNT count is read from between '(' and " TNT" in the message; for "(312 TNT" it
        // parses 312.
        int tnt = Integer.parseInt(msg.substring(msg.indexOf('(') + 1, msg.indexOf(" TNT")));
        assertTrue(tnt >= 250 && tnt <= 500);
        // field_7513 on the player is set once the rod is used, and it stays set until the rod is
        // used again after its cooldown.
        assertNotNull(p.field_7513);
        tick(50);
        List<class_1541> spawned = near(p, class_1541.class, 40);
        // After 50 ticks every announced TNT is present, each at a horizontal distance of 15 from
        // the player, within 2.01.
        assertEquals(tnt, spawned.size());
        for (class_1541 t : spawned) assertEquals(15.0, Math.hypot(t.method_23317() - p.method_23317(), t.method_23321() - p.method_23321()), 2.01);
        // 50 + 49 = 99 ticks after the cast, a use leaves field_7513 set. At 100 ticks a use
        // clears it and leaves no class_1536 within 5 blocks.
        tick(49);
        p.useItem();
        assertNotNull(p.field_7513);
        tick(1);
        p.useItem();
        assertNull(p.field_7513);
        assertTrue(near(p, class_1536.class, 5).isEmpty());
    }

    @Test
    void chunkBreakerErasesTheColumnOncePerChunk() {
        class_3222 p = placed("Eraser");
        class_3222 q = placed("Second");
        // The second player is moved to the first player's x and z, so both start in the same
        // chunk.
        q.method_48105(server.method_30002(), p.method_23317(), 64, p.method_23321(), Set.of(), 0f, 0f, true);
        class_1799 breaker = hold(p, "baconsmp:chunk_breaker", 1);
        hold(q, "baconsmp:chunk_breaker", 1);
        p.look(0f, 90f);
        q.look(0f, 90f);
        p.useItem();
        int cx = p.method_31476().field_9181, cz = p.method_31476().field_9180;
        assertEquals("§4☠ Chunk Breaker fired! §7Chunk [" + cx + ", " + cz + "] erasing...", last(p));
        // A second breaker fired in a chunk that is already being erased is refused.
        q.useItem();
        assertEquals("§eChunk [" + cx + ", " + cz + "] is already being erased!", last(q));
        var w = server.method_30002();
        // A stone block at y 300 in the first chunk checks that the column is cleared above the
        // ground as well as below it.
        w.method_8652(new class_2338(cx * 16 + 5, 300, cz * 16 + 9), class_2246.byId("stone").method_9564(), 3);
        // Moving 16 blocks along +z puts the second player in chunk cz + 1, where a new erase is
        // accepted.
        q.method_48105(w, p.method_23317(), 64, p.method_23321() + 16, Set.of(), 0f, 90f, true);
        q.useItem();
        assertEquals("§4☠ Chunk Breaker fired! §7Chunk [" + cx + ", " + (cz + 1) + "] erasing...", last(q));
        tick(96);
        // After 96 ticks the column at local x 5, z 9 of the first chunk is air at each tested
        // height, from -64 up to 300.
        for (int y : new int[]{-64, 0, 62, 63, 300}) assertTrue(w.method_8320(new class_2338(cx * 16 + 5, y, cz * 16 + 9)).method_26215(), "y=" + y);
        // x = cx * 16 + 16 lies in chunk cx + 1, outside both erased chunks, so the ground there
        // is still solid.
        assertFalse(w.method_8320(new class_2338(cx * 16 + 16, 0, cz * 16)).method_26215());
        // The first breaker's cooldown is still active after 96 + 103 = 199 ticks and ends at tick
        // 200.
        tick(103);
        assertTrue(p.method_7357().method_7904(breaker));
        tick(1);
        assertFalse(p.method_7357().method_7904(breaker));
    }

    @Test
    void spectatorSphereReturnsToTheSavedMode() {
        class_3222 p = placed("Ghost");
        p.method_7336(class_1934.field_9220);
        hold(p, "baconsmp:spectator_sphere", 2);
        p.useItem();
        // Using the sphere switches the player to mode field_9219 and takes one of the two
        // spheres.
        assertEquals(class_1934.field_9219, p.field_13974.method_14257());
        assertEquals(1, count(p, "baconsmp:spectator_sphere"));
        tick(199);
        assertEquals(class_1934.field_9219, p.field_13974.method_14257());
        // The player leaves after 199 ticks and one tick passes while they are offline. Once they
        // rejoin, the mode from before the sphere (field_9220) is back.
        server.quit(p.method_5477().getString());
        tick(1);
        server.join(p.method_5477().getString());
        tick(1);
        assertEquals(class_1934.field_9220, p.field_13974.method_14257());
    }

    @Test
    void copycatFreezeRayCannonDiceAndGear() {
        class_3222 p = placed("Gadget");
        hold(p, "baconsmp:copycat", 1);
        p.useItem();
        // The copycat refuses to work unless the off hand holds something; slot 40 is then filled
        // with a diamond.
        assertEquals("§cHold an item in your off hand to copy it.", last(p));
        p.method_31548().method_5447(40, new class_1799(class_1802.byId("diamond")));
        p.useItem();
        // Using the copycat gives a second diamond and spawns a named item entity close to the
        // player.
        assertEquals(2, count(p, "diamond"));
        class_1542 orbiting = near(p, class_1542.class, 3).get(0);
        assertEquals("§dCopied: Diamond", orbiting.stack().method_7964().getString());
        server.quit(p.method_5477().getString());
        // After a 600-tick absence and a rejoin, the copy is gone (1 diamond left) and
        // method_31481 is true on the named entity.
        tick(600);
        server.join(p.method_5477().getString());
        tick(1);
        assertEquals(1, count(p, "diamond"));
        assertTrue(orbiting.method_31481());

        class_1799 ray = hold(p, "baconsmp:freeze_ray", 1);
        p.look(0f, -90f);
        p.useItem();
        // A shot that hits nothing starts no cooldown. A hit on the zombie 12 blocks away applies
        // field_5909 with method_5578 equal to 3 and starts the cooldown.
        assertFalse(p.method_7357().method_7904(ray));
        p.look(-90f, 0f);
        class_1309 target = mob(p, "zombie", 12);
        p.useItem();
        assertEquals(3, target.getEffect(class_1294.field_5909).method_5578());
        assertTrue(p.method_7357().method_7904(ray));

        hold(p, "baconsmp:dragons_breath_cannon", 1);
        p.useItem();
        // Two uses in a row produce one class_1670 entity, and another use 40 ticks later produces
        // a second, so the cooldown is no longer than 40 ticks.
        p.useItem();
        assertEquals(1, near(p, class_1670.class, 3).size());
        tick(40);
        p.useItem();
        assertEquals(2, near(p, class_1670.class, 3).size());

        hold(p, "baconsmp:luck_dice", 1);
        p.useItem();
        // The roll is read by removing each § code and then every non-digit; a roll of 4 must give
        // the effect method_5578 equal to 3.
        int roll = Integer.parseInt(last(p).replaceAll("§.", "").replaceAll("\\D", ""));
        assertEquals(roll - 1, p.getEffect(class_1294.field_5926).method_5578());

        class_1799 chest = new class_1799(ModItems.GOD_CHESTPLATE);
        assertEquals(class_1304.field_6174, chest.method_7909().equipSlot());
        List<String> tip = new java.util.ArrayList<>();
        ModItems.GOD_CROSSBOW.method_67187(new class_1799(ModItems.GOD_CROSSBOW), null, null, t -> tip.add(t.getString()), null);
        assertEquals("§6[GOD CROSSBOW]", tip.get(0));
        class_1309 dummy = mob(p, "zombie", 1);
        hold(p, "baconsmp:god_spear", 1);
        p.attack(dummy);
        assertTrue(dummy.health < 20);
    }

    @Test
    void stringDuperGivesStringAndSpawnersDropThemselves() {
        class_3222 p = placed("Duper");
        int x = p.method_31477(), z = p.method_31479();
        hold(p, "baconsmp:string_duper", 1);
        // Using the item on the block at y 63 places the block one above it, at y 64.
        p.useOnBlock(new class_2338(x + 2, 63, z));
        assertSame(ModBlocks.STRING_DUPER, server.method_30002().method_8320(new class_2338(x + 2, 64, z)).method_26204());
        // The selected slot is emptied, so the next two uses act on the placed block with an empty
        // hand and yield one string each.
        p.method_31548().method_5447(p.method_31548().getSelectedSlot(), class_1799.field_8037);
        p.useOnBlock(new class_2338(x + 2, 64, z));
        p.useOnBlock(new class_2338(x + 2, 64, z));
        assertEquals(2, count(p, "string"));

        // The placed field_10260 block, which the test name calls a spawner, drops a field_8849
        // item when broken.
        server.method_30002().method_8652(new class_2338(x - 2, 64, z), class_2246.field_10260.method_9564(), 3);
        p.breakBlock(new class_2338(x - 2, 64, z));
        assertTrue(near(p, class_1542.class, 4).stream().anyMatch(e -> e.stack().method_31574(class_1802.field_8849)));
    }

    @Test
    void creativeCombatTabHoldsTheModItems() {
        List<String> ids = server.combatTab().stacks.stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()).toList();
        // The combat tab holds exactly 31 stacks, and their registry ids include these four mod
        // items.
        assertEquals(31, ids.size());
        assertTrue(ids.containsAll(List.of("baconsmp:obsidian_crusher", "baconsmp:god_crossbow", "baconsmp:chunk_breaker", "baconsmp:rose_gold_spear")));
    }
}
