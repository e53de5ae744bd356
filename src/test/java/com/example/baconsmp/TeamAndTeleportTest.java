/*
 * Covers team commands, spawn and random teleport, TPA requests and held-item trades. Each test
 * joins fresh players, runs commands through run, sends chat through server.chat, and checks
 * positions, dimensions, chat lines and BaconState. The tp helper moves players in the overworld,
 * while moves to the end use method_48105 directly, so that cross-dimension teleports get tested.
 */
package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

class TeamAndTeleportTest {

    /**
     * Teleports the player to exact overworld coordinates with zero rotation.
     */
    private static void tp(class_3222 p, double x, double y, double z) {
        p.method_48105(server.method_30002(), x, y, z, Set.of(), 0f, 0f, true);
    }

    @Test
    void teamLifecycleWarpsAndTeamChat() {
        class_3222 owner = join("Owner");
        class_3222 mate = join("Mate");
        class_3222 outsider = join("Out");
        // The team name is built from the owner's UUID so that it does not clash with teams left
        // in the shared state by other tests.
        String team = "t" + owner.method_5667().toString().substring(0, 6);
        assertEquals(List.of("§aTeam §e" + team + "§a created!"), run(owner, "team create " + team));
        assertEquals(List.of("§cAlready in a team or name taken!"), run(mate, "team create " + team));
        run(owner, "team invite " + mate.method_5477().getString());
        assertEquals("§eInvited to Team §b" + team + "§e. Type /team accept", last(mate));
        run(mate, "team accept");
        assertEquals("§e" + mate.method_5477().getString() + " joined the team!", last(owner));

        // The team chat setting sends chat only to team members, in the team format; the team
        // public setting makes chat visible to everyone again.
        run(mate, "team chat");
        server.chat(mate, "secret plan");
        String line = "§8[§bTeam§8] §7" + mate.method_5477().getString() + ": §fsecret plan";
        assertEquals(line, last(owner));
        assertFalse(outsider.messages.stream().anyMatch(m -> m.contains("secret plan")));
        run(mate, "team public");
        server.chat(mate, "hello all");
        assertTrue(last(outsider).contains("hello all"));

        // The team home is set in the end, so the home and warp checks prove the teleport also
        // changes the dimension.
        owner.method_48105(server.world("the_end"), 40.5, 70, 40.5, Set.of(), 0f, 0f, true);
        run(owner, "team sethome");
        tp(mate, 0, 64, 0);
        run(mate, "team home");
        assertEquals(40.5, mate.method_23317());
        assertEquals(70.0, mate.method_23318());
        assertSame(server.world("the_end"), mate.method_51469());
        run(mate, "team setwarp mine");
        tp(owner, 0, 64, 0);
        run(owner, "team warp mine");
        assertEquals(40.5, owner.method_23317());
        assertSame(server.world("the_end"), owner.method_51469());
        // The mate's delwarp gives no reply and leaves the warp in place, since the owner's
        // delwarp right after it still succeeds.
        assertEquals(List.of(), run(mate, "team delwarp mine"));
        assertEquals(List.of("§cWarp deleted."), run(owner, "team delwarp mine"));

        run(owner, "team members");
        assertTrue(owner.field_7512 instanceof class_1707);
        // With § codes removed, the first word after "Team " in the title is the team name; the 27
        // menu slots hold 2 field_8575 items, one for each member.
        assertEquals(team, owner.screenTitle.getString().replaceAll("§.", "").trim().replace("Team ", "").split(" ")[0]);
        int heads = 0;
        for (int i = 0; i < 27; i++) if (((class_1707) owner.field_7512).getInventory().method_5438(i).method_31574(class_1802.field_8575)) heads++;
        assertEquals(2, heads);

        assertEquals(List.of("§cYou left the team."), run(mate, "team leave"));
        run(owner, "team disband");
        assertNull(state().getPlayerTeam(owner.method_5667()));
    }

    @Test
    void spawnSetspawnAndRtp() {
        class_3222 admin = op("Admin");
        class_3222 p = join("Plain");
        assertEquals(List.of("§cAdmins only!"), run(p, "setspawn"));
        // The setspawn message shows the floored block coordinates: 8.5 gives 8 and -3.5 gives -4.
        // spawnX and spawnZ hold these values, while spawnPoint keeps the exact position.
        tp(admin, 8.5, 64, -3.5);
        assertEquals(List.of("§aServer spawn set to §7(8, 64, -4)§a!"), run(admin, "setspawn"));
        assertEquals(8, state().spawnX);
        assertEquals(-4, state().spawnZ);
        assertEquals(new net.minecraft.class_243(8.5, 64, -3.5), server.method_30002().spawnPoint());
        tp(p, 200, 64, 200);
        assertEquals(List.of("§aTeleported to spawn!"), run(p, "spawn"));
        assertEquals(8.5, p.method_23317());
        assertEquals(64.0, p.method_23318());
        String msg = run(p, "rtp").get(0);
        assertTrue(msg.startsWith("§dRandomly teleported to §7("));
        // Random teleport puts the player at y 65.
        assertEquals(65.0, p.method_23318());
    }

    @Test
    void tpaAcceptDenyAndDisabled() {
        class_3222 a = join("Asker");
        class_3222 b = join("Host");
        String bName = b.method_5477().getString();
        tp(a, 0, 64, 0);
        b.method_48105(server.world("the_end"), 50.5, 64, 50.5, Set.of(), 0f, 0f, true);
        assertEquals(List.of("§aTPA request sent to §e" + bName), run(a, "tpa " + bName));
        // Accepting sends the asker to the host across dimensions; a second accept finds no
        // pending request.
        run(b, "tpaccept");
        assertEquals(50.5, a.method_23317());
        assertSame(server.world("the_end"), a.method_51469());
        assertEquals("§aTeleport successful!", last(a));
        assertEquals(List.of("§cNo pending TPA or it expired!"), run(b, "tpaccept"));

        tp(a, 0, 64, 0);
        // tpahere reverses the direction, so accepting moves the host to the asker's x of 0.
        run(a, "tpahere " + bName);
        run(b, "tpaccept");
        assertEquals(0.0, b.method_23317());

        run(a, "tpa " + bName);
        assertEquals(List.of("§cTPA denied."), run(b, "tpdeny"));
        assertEquals(List.of("§cNo pending TPA!"), run(b, "tpdeny"));

        // With the flag off, requests and accepts are both refused; finally turns the flag back on
        // for later tests.
        state().featureTpa = false;
        try {
            assertEquals(List.of("§cTPA is currently disabled!"), run(a, "tpa " + bName));
            assertEquals(List.of("§cTPA is currently disabled!"), run(b, "tpaccept"));
        } finally {
            state().featureTpa = true;
        }
    }

    @Test
    void tradeSwapsHeldItemsOnceBothAsked() {
        class_3222 a = join("TradeA");
        class_3222 b = join("TradeB");
        hold(a, "diamond", 3);
        hold(b, "emerald", 5);
        assertEquals(List.of("§cYou can't trade with yourself!"), run(a, "trade " + a.method_5477().getString()));
        // A single request only notifies the other player and swaps nothing. Once the other player
        // sends the matching request, both held stacks swap with their counts.
        run(a, "trade " + b.method_5477().getString());
        assertTrue(last(b).contains("/trade " + a.method_5477().getString()));
        assertTrue(a.method_6047().method_31574(class_1802.byId("diamond")));
        run(b, "trade " + a.method_5477().getString());
        assertEquals("§aTrade complete!", last(a));
        assertEquals("§aTrade complete!", last(b));
        class_1799 got = a.method_6047();
        assertTrue(got.method_31574(class_1802.byId("emerald")));
        assertEquals(5, got.method_7947());
        assertTrue(b.method_6047().method_31574(class_1802.byId("diamond")));
    }
}
