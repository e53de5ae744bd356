/*
 * Checks mod startup registration, first-join handling, and how BaconState is saved and loaded
 * across a server restart and through its CODEC. The restart test writes many kinds of values,
 * saves, restarts the server on the same world folder, and compares the freshly loaded state field
 * by field. It then removes its listing, resets the shop flag and saves again, so the next test
 * finds the usual defaults.
 */
package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1747;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

class StartAndStateTest {

    @Test
    void modStartRegistersItemsBlockAndCommands() {
        // Starting the mod stores the running server in BaconMod.SERVER_INSTANCE.
        assertSame(server, BaconMod.SERVER_INSTANCE);
        assertEquals("baconsmp:bacon", class_7923.field_41178.method_10221(ModItems.BACON_CURRENCY).toString());
        assertEquals("baconsmp:chunk_breaker", class_7923.field_41178.method_10221(ModItems.CHUNK_BREAKER).toString());
        assertEquals("baconsmp:string_duper", class_7923.field_41175.method_10221(ModBlocks.STRING_DUPER).toString());
        // The item registered as baconsmp:string_duper is a class_1747 whose method_7711 returns
        // the mod's block.
        class_1747 duperItem = (class_1747) class_7923.field_41178.method_10223(class_2960.method_60655("baconsmp", "string_duper")).get().comp_349();
        assertSame(ModBlocks.STRING_DUPER, duperItem.method_7711());
        class_3222 p = join("Start");
        assertEquals(List.of("§5Frosted Temples spawn in the outer End islands.",
                "§7Use §d/frostplace §7to place one at your location (ops only)."), run(p, "locatefrostedtemple"));
    }

    @Test
    void firstJoinGivesMoneyAndWelcomeOnlyOnce() {
        class_3222 watcher = join("Watch");
        class_3222 p = join("First");
        String name = p.method_5477().getString();
        // On a first join, the other online players see a welcome line and the new player gets
        // 1000.
        assertTrue(watcher.messages.contains("§aWelcome §e" + name + "§a to the Bacoon SMP!"));
        assertEquals(1000.0, state().getMoney(p.method_5667()));
        state().setMoney(p.method_5667(), 40.0);
        // A join time set 60 seconds back means quitting adds at least 60 × 20 = 1200 to the
        // playtime.
        state().joinTimes.put(p.method_5667(), System.currentTimeMillis() - 60_000);
        server.quit(name);
        assertTrue(state().getPlaytime(p.method_5667()) >= 1200);
        int before = watcher.messages.size();
        // A returning player causes no welcome broadcast and keeps the balance of 40 instead of
        // getting the first-join money again.
        server.join(name);
        assertEquals(before, watcher.messages.size());
        assertEquals(40.0, state().getMoney(p.method_5667()));
    }

    @Test
    void savedStateSurvivesRestart() {
        class_3222 p = join("Saved");
        UUID id = p.method_5667();
        BaconState s = state();
        s.setBacon(id, 3);
        s.addKill(id);
        s.addDeath(id);
        s.addPlaytime(id, 4321);
        s.setHome(id, "base", p.method_24515().method_10069(5, 0, 0), net.minecraft.class_1937.field_25181);
        class_3222 mate = join("Invited");
        run(p, "team create " + p.method_5477().getString());
        run(p, "team setwarp w");
        run(p, "team invite " + mate.method_5477().getString());
        // The diamond stack gets a custom name before it is listed, to check that item components
        // survive the save.
        hold(p, "diamond", 2).method_57379(net.minecraft.class_9334.field_49631, net.minecraft.class_2561.method_43470("§dShiny"));
        run(p, "ah sell 12.5");
        s.spawnX = 12;
        s.spawnZ = -7;
        s.featureShop = false;
        s.settingScoreboard.put(id, true);
        // method_80 is called on the state before the restart; the loaded copy must be a different
        // object that holds every value.
        s.method_80();
        restart();
        BaconState loaded = state();
        assertNotSame(s, loaded);
        assertEquals(3, loaded.getBacon(id));
        // No money was set here, so 1000 is the amount from the first join, reloaded.
        assertEquals(1000.0, loaded.getMoney(id));
        assertTrue(loaded.joinedBefore.contains(id));
        assertEquals(1, loaded.getKills(id));
        assertEquals(1, loaded.getDeaths(id));
        assertEquals(4321, loaded.getPlaytime(id));
        assertEquals(p.method_24515().method_10069(5, 0, 0), loaded.getHome(id, "base"));
        assertEquals(net.minecraft.class_1937.field_25181, loaded.getHomeWorld(id, "base"));
        assertEquals(p.method_24515(), loaded.getPlayerTeam(id).warps.get("w"));
        assertEquals(id, loaded.pendingTeamInvites.get(mate.method_5667()));
        BaconState.AuctionItem listing = loaded.auctionHouse.get(loaded.auctionHouse.size() - 1);
        // Stack count, item id, custom name and the fractional price 12.5 must all come back from
        // the save.
        assertEquals("2 minecraft:diamond §dShiny 12.5", listing.stack + " " + listing.stack.method_7964().getString() + " " + listing.price);
        // The listing is removed and the shop flag reset, and the state is passed to method_80
        // again, so later tests start from default values.
        loaded.auctionHouse.remove(listing);
        assertEquals(12, loaded.spawnX);
        assertEquals(-7, loaded.spawnZ);
        assertFalse(loaded.featureShop);
        assertTrue(loaded.getSettingScoreboard(id));
        loaded.featureShop = true;
        loaded.method_80();
    }

    @Test
    void codecDefaultsMissingKeysAndNeedsBothParts() {
        // Decoding with both parts empty gives every feature enabled, spawnX 0 and empty maps.
        // Leaving out partB throws IllegalStateException.
        BaconState empty = BaconState.CODEC.decode(Map.of("partA", Map.of(), "partB", Map.of()));
        assertTrue(empty.featureAh && empty.featureTpa && empty.featureShop && empty.featurePvp
                && empty.featureSell && empty.featureScoreboard);
        assertEquals(0, empty.spawnX);
        assertTrue(empty.moneyBalances.isEmpty());
        assertThrows(IllegalStateException.class, () -> BaconState.CODEC.decode(Map.of("partA", Map.of())));
        UUID id = UUID.randomUUID();
        empty.joinedBefore.add(id);
        // The home coordinates include a negative value to check that signed longs make it through
        // encode and decode.
        empty.homes.put(id, Map.of("h", new long[]{1, -2, 3}));
        BaconState back = BaconState.CODEC.decode(BaconState.CODEC.encode(empty));
        assertTrue(back.joinedBefore.contains(id));
        assertArrayEquals(new long[]{1, -2, 3}, back.homes.get(id).get("h"));
    }
}
