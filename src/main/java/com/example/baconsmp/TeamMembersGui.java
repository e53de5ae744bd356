package com.example.baconsmp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_9334;

/**
 * Read-only 3-row menu with one player head per team member, owner first.
 */
public class TeamMembersGui {

    public static void open(class_3222 player, BaconState.Team team) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        class_1277 inv = new class_1277(27);
        List<UUID> members = new ArrayList<>(team.members);
        members.remove(team.owner);
        members.add(0, team.owner);
        for (int i = 0; i < members.size() && i < 27; i++) {
            UUID id = members.get(i);
            class_3222 online = BaconMod.SERVER_INSTANCE.method_3760().method_14602(id);
            String name = online != null ? online.method_5477().getString() : id.toString();
            class_1799 head = new class_1799(class_1802.field_8575);
            head.method_57379(class_9334.field_49631, class_2561.method_43470(
                (id.equals(team.owner) ? "§6§l" + name + " §e(Owner)" : "§e" + name)
                + (online != null ? " §a● Online" : " §7● Offline")));
            inv.method_5447(i, head);
        }

        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("§6§l " + team.name);
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17326, syncId, playerInv, inv, 3) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {}

                    @Override
                    public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }
}
