/*
 * Builds a 27-slot admin panel that shows six on/off feature flags from BaconState and flips one
 * when an admin clicks it. open checks for a server instance and admin rights, fills the inventory
 * with buildInv, and opens a 3-row menu. Its click override maps the slot to a feature index
 * through the parallel TOGGLE_SLOTS and ICON_SLOTS arrays, then flips the flag with toggleFeature,
 * marks and saves the state, and tells every online player. It then redraws the same inventory
 * object with refreshInv. Index i must mean the same feature in TOGGLE_SLOTS, ICON_SLOTS,
 * FEATURE_NAMES, the toggleFeature cases and both arrays in refreshInv.
 */
package com.example.baconsmp;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_9334;

public class AdminGui {

    /**
     * Top-row slots; 27 slots in 3 rows gives 9 per row, so ICON_SLOTS[i] sits directly below
     * TOGGLE_SLOTS[i] (slot 1 over 10, slot 6 over 15).
     */
    private static final int[] TOGGLE_SLOTS = {1, 2, 3, 4, 5, 6};
    private static final int[] ICON_SLOTS = {10, 11, 12, 13, 14, 15};

    /**
     * Order must match toggleFeature's case numbers, e.g. index 3 is shown as "PvP Bacon Drop" and
     * flips featurePvp.
     */
    private static final String[] FEATURE_NAMES = {
            "Auction House", "TPA", "Shop", "PvP Bacon Drop", "Sell Commands", "Scoreboard"
    };

    public static void open(class_3222 player) {
        // BaconState is looked up through the server instance, so nothing can open without it.
        if (BaconMod.SERVER_INSTANCE == null) return;
        if (!ModCommands.isAdminOrSingleplayer(player)) {
            player.method_7353(class_2561.method_43470("§cAdmins only!"), false);
            return;
        }
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // The inventory is built once here; the click handler later redraws this same object, so
        // the open menu updates without being reopened.
        class_1277 inv = buildInv(state);

        player.method_17355(new class_3908() {
            @Override public class_2561 method_5476() {
                return class_2561.method_43470("§4§l Admin Settings");
            }
            @Override public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17326, syncId, playerInv, inv, 3) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {
                        // Admin rights are checked again on every click, so a player who loses
                        // them while the menu is open gets method_7346 and no toggle.
                        if (!(p instanceof class_3222 sp)) return;
                        if (BaconMod.SERVER_INSTANCE == null) return;
                        if (!ModCommands.isAdminOrSingleplayer(sp)) { sp.method_7346(); return; }

                        // State is fetched fresh for each click instead of reusing the one
                        // captured at open.
                        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);

                        // Find which feature was clicked (toggle slot OR icon slot both work)
                        int featureIdx = -1;
                        for (int i = 0; i < TOGGLE_SLOTS.length; i++) {
                            if (slot == TOGGLE_SLOTS[i] || slot == ICON_SLOTS[i]) { featureIdx = i; break; }
                        }
                        // Any slot in neither array, such as filler slot 0 or 9, is ignored; the
                        // override never calls the superclass handler, so such a click does
                        // nothing at all.
                        if (featureIdx < 0) return;

                        // now holds the flag's new value after the flip, used for the messages
                        // below.
                        boolean now = toggleFeature(state, featureIdx);
                        state.method_80();
                        // Write the persistent state to disk immediately
                        BaconMod.SERVER_INSTANCE.method_30002().method_17983().method_125();

                        // Debug: confirm value was toggled in-memory
                        sp.method_7353(class_2561.method_43470("§7[Debug] " + FEATURE_NAMES[featureIdx] + " in-memory value: " + now), false);

                        // Every online player receives the change, including the admin who made
                        // it.
                        for (class_3222 pl : BaconMod.SERVER_INSTANCE.method_3760().method_14571()) {
                            pl.method_7353(class_2561.method_43470("§8[§4Admin§8] §e" + FEATURE_NAMES[featureIdx]
                                    + ": " + (now ? "§aENABLED" : "§cDISABLED")
                                    + " §7by §f" + sp.method_5477().getString()), false);
                        }
                        // Rewrites the wool and icon slots from the updated flags so the new
                        // status shows at once.
                        refreshInv(inv, state);
                    }
                    // Always returns true; no check on the player is made here.
                    @Override public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }

    /**
     * Flips one flag and returns its new value, e.g. idx 2 with featureShop true sets it false and
     * returns false; an index outside 0 to 5 changes nothing and returns false.
     */
    private static boolean toggleFeature(BaconState state, int idx) {
        return switch (idx) {
            case 0 -> { state.featureAh      = !state.featureAh;      yield state.featureAh; }
            case 1 -> { state.featureTpa     = !state.featureTpa;     yield state.featureTpa; }
            case 2 -> { state.featureShop    = !state.featureShop;    yield state.featureShop; }
            case 3 -> { state.featurePvp     = !state.featurePvp;     yield state.featurePvp; }
            case 4 -> { state.featureSell    = !state.featureSell;    yield state.featureSell; }
            case 5 -> { state.featureScoreboard = !state.featureScoreboard; yield state.featureScoreboard; }
            default -> false;
        };
    }

    private static class_1277 buildInv(BaconState state) {
        // 27 slots, matching the 3-row menu created in open.
        class_1277 inv = new class_1277(27);
        class_1799 gray = glass();
        // Every slot starts as filler; refreshInv then overwrites the 12 feature slots, leaving
        // the other 15 as filler.
        for (int i = 0; i < 27; i++) inv.method_5447(i, gray.method_7972());
        refreshInv(inv, state);
        return inv;
    }

    private static void refreshInv(class_1277 inv, BaconState state) {
        // Flags are read in FEATURE_NAMES order so featureStates[i] and icons[i] line up with
        // index i.
        boolean[] featureStates = {
                state.featureAh, state.featureTpa, state.featureShop,
                state.featurePvp, state.featureSell, state.featureScoreboard
        };
        class_1792[] icons = {
                class_1802.field_8695, class_1802.field_8634, class_1802.field_8687,
                class_1802.field_8371, class_1802.field_8397, class_1802.field_8557
        };

        // Each feature writes two slots: the status wool on top and its named icon underneath.
        for (int i = 0; i < TOGGLE_SLOTS.length; i++) {
            // Toggle wool (click target)
            inv.method_5447(TOGGLE_SLOTS[i], wool(featureStates[i]));
            // Feature icon below the wool — same slot works for click
            class_1799 icon = new class_1799(icons[i]);
            // The icon's name carries the feature name and current status so either slot shows the
            // state.
            icon.method_57379(class_9334.field_49631, class_2561.method_43470(
                    "§e§l" + FEATURE_NAMES[i] + "\n§fStatus: " + (featureStates[i] ? "§aENABLED" : "§cDISABLED")
                    + "\n§7Click the wool above to toggle."));
            inv.method_5447(ICON_SLOTS[i], icon);
        }

    }

    private static class_1799 wool(boolean on) {
        // The wool item is chosen by the flag, with a name saying which click action it performs.
        class_1799 w = new class_1799(on ? class_1802.field_19057 : class_1802.field_19058);
        w.method_57379(class_9334.field_49631, class_2561.method_43470(
                on ? "§a§lENABLED - Click to disable" : "§c§lDISABLED - Click to enable"));
        return w;
    }

    private static class_1799 glass() {
        class_1799 g = new class_1799(class_1802.field_8871);
        // The filler is named with a formatting code only, so it shows no readable label.
        g.method_57379(class_9334.field_49631, class_2561.method_43470("§8"));
        return g;
    }
}
