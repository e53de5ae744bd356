/*
 * Shows a three-row menu with two per-player toggles, the sidebar scoreboard and sell-all
 * confirmation. Each toggle is reached by a wool button in slot 3 or 5, or by the icon in slot 12
 * or 14. buildInv fills all 27 slots with filler and then lets refreshInv draw the buttons. Each
 * click flips the stored flag in BaconState, calls method_80 and redraws the same container, so
 * the open menu shows the change at once. The scoreboard toggle is refused while featureScoreboard
 * is off.
 */
package com.example.baconsmp;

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

public class SettingsGui {

    /**
     * Each toggle sits on the top row, with its icon nine slots lower, directly beneath it. Both
     * slots of a pair act the same when clicked.
     */
    private static final int SCOREBOARD_TOGGLE_SLOT = 3;
    private static final int SCOREBOARD_ICON_SLOT = 12;
    private static final int SELLALL_TOGGLE_SLOT = 5;
    private static final int SELLALL_ICON_SLOT = 14;

    public static void open(class_3222 player) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        UUID uuid = player.method_5667();

        class_1277 inv = buildInv(state, uuid);

        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("§6§l Player Settings");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17326, syncId, playerInv, inv, 3) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {
                        if (!(p instanceof class_3222 sp)) return;
                        if (BaconMod.SERVER_INSTANCE == null) return;
                        // State is fetched again on every click rather than captured when the menu
                        // opens, so each toggle flips the currently stored flag.
                        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                        UUID uuid = sp.method_5667();

                        if (slot == SCOREBOARD_TOGGLE_SLOT || slot == SCOREBOARD_ICON_SLOT) {
                            // While the admin feature flag is off, clicks on either scoreboard
                            // slot only send a message; the stored setting is left unchanged.
                            if (!state.featureScoreboard) {
                                sp.method_7353(class_2561.method_43470("§cThe scoreboard has been disabled by an admin."), true);
                                return;
                            }
                            // Example: if cur is true, false is stored and the message shows OFF.
                            boolean cur = state.getSettingScoreboard(uuid);
                            state.settingScoreboard.put(uuid, !cur);
                            state.method_80();
                            // The same server-side call follows both toggles, after the state is
                            // saved and before the redraw.
                            BaconMod.SERVER_INSTANCE.method_30002().method_17983().method_125();
                            // The redraw writes into the container the menu was built on, so no
                            // reopen is needed.
                            SettingsGui.refreshInv(inv, state, uuid);
                            sp.method_7353(class_2561.method_43470("§eSidebar scoreboard: " + (!cur ? "§aON" : "§cOFF")), true);

                        } else if (slot == SELLALL_TOGGLE_SLOT || slot == SELLALL_ICON_SLOT) {
                            boolean cur = state.getSettingSellallConfirm(uuid);
                            state.settingSellallConfirm.put(uuid, !cur);
                            state.method_80();
                            BaconMod.SERVER_INSTANCE.method_30002().method_17983().method_125();
                            SettingsGui.refreshInv(inv, state, uuid);
                            sp.method_7353(class_2561.method_43470("§eSell-all confirm: " + (!cur ? "§aON" : "§cOFF")), true);
                        }
                    }

                    @Override
                    public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }

    private static class_1277 buildInv(BaconState state, UUID uuid) {
        // All 27 slots are filled first, so every slot refreshInv does not set stays filler.
        class_1277 inv = new class_1277(27);
        class_1799 gray = glass();
        for (int i = 0; i < 27; i++) inv.method_5447(i, gray.method_7972());
        refreshInv(inv, state, uuid);
        return inv;
    }

    /**
     * Overwrites only slots 3, 12, 5 and 14, so it can run any number of times on the same
     * container. featureScoreboard is read on each call, so an admin lock shows on the next
     * redraw.
     */
    private static void refreshInv(class_1277 inv, BaconState state, UUID uuid) {
        boolean sbEnabled = state.getSettingScoreboard(uuid);
        boolean sacEnabled = state.getSettingSellallConfirm(uuid);
        boolean sbAdminLocked = !state.featureScoreboard;

        // When locked, the toggle slot shows a "DISABLED BY ADMIN" stack whatever the player's
        // setting is, and the icon text drops its status line.
        if (sbAdminLocked) {
            class_1799 locked = new class_1799(class_1802.field_19058);
            locked.method_57379(class_9334.field_49631, class_2561.method_43470("§c§lDISABLED BY ADMIN"));
            inv.method_5447(SCOREBOARD_TOGGLE_SLOT, locked);
        } else {
            inv.method_5447(SCOREBOARD_TOGGLE_SLOT, wool(sbEnabled));
        }
        class_1799 sbIcon = new class_1799(class_1802.field_8557);
        sbIcon.method_57379(class_9334.field_49631, class_2561.method_43470(
            "§e§lSidebar Scoreboard" +
            (sbAdminLocked ? "\n§cDisabled by admin - cannot be enabled" :
            "\n§7Shows your stats on the right side.\n§fStatus: " + (sbEnabled ? "§aON" : "§cOFF"))
        ));
        inv.method_5447(SCOREBOARD_ICON_SLOT, sbIcon);

        // Sell-all confirmation has no admin lock here, so its button follows the stored setting.
        inv.method_5447(SELLALL_TOGGLE_SLOT, wool(sacEnabled));
        class_1799 sacIcon = new class_1799(class_1802.field_8397);
        sacIcon.method_57379(class_9334.field_49631, class_2561.method_43470(
            "§e§lSell-All Confirmation\n§7Preview items before selling.\n§fStatus: " + (sacEnabled ? "§aON" : "§cOFF")
        ));
        inv.method_5447(SELLALL_ICON_SLOT, sacIcon);
    }

    /**
     * true gives a field_19057 stack labelled ON, false a field_19058 stack labelled OFF. Each
     * label states what a click will do.
     */
    private static class_1799 wool(boolean on) {
        class_1799 w = new class_1799(on ? class_1802.field_19057 : class_1802.field_19058);
        w.method_57379(class_9334.field_49631, class_2561.method_43470(on ? "§a§lON §7- Click to disable" : "§c§lOFF §7- Click to enable"));
        return w;
    }

    private static class_1799 glass() {
        class_1799 g = new class_1799(class_1802.field_8871);
        g.method_57379(class_9334.field_49631, class_2561.method_43470("§8"));
        return g;
    }
}
