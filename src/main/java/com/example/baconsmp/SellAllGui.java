/*
 * Builds a six-row sell-all preview from the player's inventory: each non-empty stack not rejected
 * by ModCommands.isSellableExcluded goes, via method_7972, into the first 45 slots, and the
 * remaining slots are padded with filler. Slot 45 holds a cancel button and slot 53 a button
 * showing the total. Clicking an item removes it from the preview and reprices the sale. The total
 * button stores the container in BaconState.pendingSellall under the player's UUID.
 * executeSellFromGui sells such a container by taking matching stacks from the live inventory and
 * paying for them.
 */
package com.example.baconsmp;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class SellAllGui {

    public static void open(class_3222 player) {
        // Without a running server there is no state to price against or store into, so no menu
        // opens.
        if (BaconMod.SERVER_INSTANCE == null) return;

        List<int[]> sellableSlots = new ArrayList<>();
        List<class_1799> sellableItems = new ArrayList<>();

        // Every index that method_5439 reports is scanned. The player's inventory is only read
        // here, so opening the menu takes nothing away.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            if (ModCommands.isSellableExcluded(stack.method_7909())) continue;
            sellableSlots.add(new int[]{i});
            sellableItems.add(stack.method_7972());
        }

        // If nothing is sellable, the player gets a message instead of an empty menu.
        if (sellableItems.isEmpty()) {
            player.method_7353(class_2561.method_43470("§cNo sellable items found in your inventory!"), false);
            return;
        }

        class_1277 inv = new class_1277(54);

        int guiSlot = 0;
        for (class_1799 item : sellableItems) {
            // Only 45 preview slots exist (rows one to five). Sellable stacks beyond the 45th are
            // left out of the menu, and so out of any total or sale based on it.
            if (guiSlot >= 45) break;
            inv.method_5447(guiSlot++, item);
        }

        // One filler template, labelled "§8", is shared. Each slot gets its own method_7972 result
        // rather than the same instance.
        class_1799 gray = new class_1799(class_1802.field_8871);
        gray.method_57379(class_9334.field_49631, class_2561.method_43470("§8"));
        for (int i = guiSlot; i < 45; i++) {
            inv.method_5447(i, gray.method_7972());
        }
        // The bottom row is filled first, then slots 45 and 53 are overwritten by the two buttons
        // below, so slots 46 to 52 stay filler.
        for (int i = 45; i < 54; i++) {
            inv.method_5447(i, gray.method_7972());
        }

        class_1799 redWool = new class_1799(class_1802.field_19058);
        redWool.method_57379(class_9334.field_49631, class_2561.method_43470("§c§lCancel - Return All Items"));
        inv.method_5447(45, redWool);

        // The total is computed only after the items are placed, because calcPreviewTotal reads
        // this container and not the player's inventory.
        double total = calcPreviewTotal(player, inv);
        class_1799 greenWool = new class_1799(class_1802.field_19057);
        greenWool.method_57379(class_9334.field_49631, class_2561.method_43470("§a§lSell All for §e$" + String.format("%.2f", total)));
        inv.method_5447(53, greenWool);

        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("§6Sell All Items");
            }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17327, syncId, playerInv, inv, 6) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {
                        if (!(p instanceof class_3222 sp)) return;

                        // Cancel empties the item slots of the preview and closes the menu. The
                        // player's own inventory was never changed, so nothing has to be moved
                        // back.
                        if (slot == 45) {
                            returnItemsToPlayer(sp, inv);
                            sp.method_7346();
                            sp.method_7353(class_2561.method_43470("§cSale cancelled. Items returned."), false);
                            return;
                        }

                        // Confirm does not sell. It closes the menu, reports the recomputed price
                        // and stores this container in pendingSellall under the UUID; a later
                        // store for the same player replaces it.
                        if (slot == 53) {
                            double finalTotal = calcPreviewTotal(sp, inv);
                            sp.method_7346();
                            sp.method_7353(class_2561.method_43470("§eSell remaining items for §a$" + String.format("%.2f", finalTotal) + "§e?"), false);
                            sp.method_7353(class_2561.method_43470("§7Type §a/sell all confirm §7to proceed or §c/sell all cancel §7to abort."), false);
                            if (BaconMod.SERVER_INSTANCE != null) {
                                BaconState.getServerState(BaconMod.SERVER_INSTANCE).pendingSellall.put(sp.method_5667(), inv);
                            }
                            return;
                        }

                        // Clicking an item drops it from the sale: the slot is emptied (not
                        // refilled with filler), the total is recomputed and a new slot-53 button
                        // replaces the old one. Empty and filler slots are ignored, so a second
                        // click on the same slot does nothing.
                        if (slot >= 0 && slot < 45) {
                            class_1799 clickedStack = inv.method_5438(slot);
                            if (!clickedStack.method_7960() && !isGlass(clickedStack)) {
                                inv.method_5447(slot, class_1799.field_8037);
                                double newTotal = calcPreviewTotal(sp, inv);
                                class_1799 updatedGreen = new class_1799(class_1802.field_19057);
                                updatedGreen.method_57379(class_9334.field_49631,
                                    class_2561.method_43470("§a§lSell All for §e$" + String.format("%.2f", newTotal)));
                                inv.method_5447(53, updatedGreen);
                            }
                            return;
                        }
                    }

                    @Override
                    public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }

    /**
     * Matches on the registry identifier string. Any item whose id contains glass_pane counts as
     * filler, including panes the player owns that were placed in the preview.
     */
    private static boolean isGlass(class_1799 stack) {
        String id = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        return id.contains("glass_pane");
    }

    /**
     * Sums price times count over slots 0 to 44, skipping empty and filler slots. For example, 20
     * items priced 1.5 and 3 priced 10 give 30 + 30 = 60.00.
     */
    private static double calcPreviewTotal(class_3222 player, class_1277 inv) {
        double total = 0;
        for (int i = 0; i < 45; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            if (isGlass(stack)) continue;
            total += ModCommands.getSellPrice(stack.method_7909()) * stack.method_7947();
        }
        return total;
    }

    private static void returnItemsToPlayer(class_3222 player, class_1277 inv) {
        for (int i = 0; i < 45; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            if (isGlass(stack)) continue;
            inv.method_5447(i, class_1799.field_8037);
        }
    }

    /**
     * For each remaining preview stack, its slot is cleared and the player's inventory is searched
     * for the first stack that method_31577 matches. Money is credited and state.method_80()
     * called only if at least one item was taken.
     */
    public static void executeSellFromGui(class_3222 player, class_1277 inv) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        double total = 0;
        int count = 0;
        for (int i = 0; i < 45; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            if (isGlass(stack)) continue;
            inv.method_5447(i, class_1799.field_8037);
            for (int j = 0; j < player.method_31548().method_5439(); j++) {
                class_1799 invStack = player.method_31548().method_5438(j);
                // Only a stack holding at least the shown count is taken, and only what is taken
                // is paid for.
                if (class_1799.method_31577(invStack, stack) && invStack.method_7947() >= stack.method_7947()) {
                    // Example: the preview shows 32 of an item priced 2.0. A matching stack of 40
                    // drops to 8 and adds 64.00. If only 20 are left there, the preview slot is
                    // still cleared and nothing is paid.
                    total += ModCommands.getSellPrice(stack.method_7909()) * stack.method_7947();
                    count += stack.method_7947();
                    invStack.method_7934(stack.method_7947());
                    // Stopping at the first match means one preview stack is never taken twice.
                    break;
                }
            }
        }
        // count is a number of items, not stacks.
        if (count > 0) {
            state.setMoney(player.method_5667(), state.getMoney(player.method_5667()) + total);
            state.method_80();
            player.method_7353(class_2561.method_43470("§aSold §e" + count + " items §afor §e$" + String.format("%.2f", total) + "§a!"), false);
        }
    }
}
