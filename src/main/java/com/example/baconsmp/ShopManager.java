/*
 * Runs a two-page chest shop paid for with BaconState money. openShop lists each ShopItem with its
 * unit price and the player's balance. Clicking an item opens openQuantityPage, whose buttons
 * either buy a fixed amount through doPurchase or store a custom-amount request in
 * pendingCustomAmount. handleChatInput consumes that request on the player's next message, checks
 * the number and calls doPurchase. Only doPurchase checks featureShop and the balance, deducts
 * money and hands out the items.
 */
package com.example.baconsmp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

public class ShopManager {

    /**
     * Each constant sets the item given, its display name, its unit price and the lore line shown
     * on the shop page. A purchase costs priceEach times the quantity.
     */
    public enum ShopItem {
        WIND_CHARGE(class_1802.field_49098, "Wind Charge", 8.0, "§7Sends enemies flying!"),
        GOLDEN_APPLE(class_1802.field_8463, "Golden Apple", 150.0, "§7Instant healing & buffs"),
        ENDER_PEARL(class_1802.field_8634, "Ender Pearl", 30.0, "§7Instant teleportation"),
        END_STONE(class_1802.field_20399, "End Stone", 5.0, "§7Strong decorative block");

        public final class_1792 item;
        public final String name;
        public final double priceEach;
        public final String lore;

        ShopItem(class_1792 item, String name, double priceEach, String lore) {
            this.item = item;
            this.name = name;
            this.priceEach = priceEach;
            this.lore = lore;
        }
    }

    /**
     * Fixed buy amounts, matched by index to the four quantity buttons in slots 10 to 13.
     */
    private static final int[] QUANTITIES = { 1, 16, 32, 64 };

    public static void openShop(class_3222 player) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // The balance is read once when the menu opens. Labels are not redrawn if money changes
        // while the menu is open.
        double balance = state.getMoney(player.method_5667());

        class_1277 inv = new class_1277(27);

        class_1799 gray = pane(class_1802.field_8871, "§8");
        for (int i = 0; i < 27; i++) inv.method_5447(i, gray.method_7972());

        class_1799 title = new class_1799(class_1802.field_8695);
        title.method_57379(class_9334.field_49631, class_2561.method_43470("§6§lBACOON SMP SHOP §8| §aBalance: §e$" + String.format("%.2f", balance)));
        inv.method_5447(4, title);

        // There is one slot per ShopItem, and the loop below indexes this array in constant order.
        // The enum must therefore not have more constants than this array has slots.
        int[] itemSlots = { 10, 12, 14, 16 };
        ShopItem[] items = ShopItem.values();
        for (int i = 0; i < items.length; i++) {
            inv.method_5447(itemSlots[i], buildShopIcon(items[i], balance));
        }

        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() { return class_2561.method_43470("§6§lBacooon SMP Shop"); }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17326, syncId, playerInv, inv, 3) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {
                        if (!(p instanceof class_3222 sp)) return;
                        // A slot maps back to its item through the same index i used when placing
                        // it; every other slot is ignored.
                        for (int i = 0; i < itemSlots.length; i++) {
                            if (slot == itemSlots[i]) {
                                sp.method_7346();
                                openQuantityPage(sp, items[i]);
                                return;
                            }
                        }
                    }

                    @Override
                    public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }

    public static void openQuantityPage(class_3222 player, ShopItem shopItem) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        double balance = state.getMoney(player.method_5667());

        class_1277 inv = new class_1277(27);

        class_1799 gray = pane(class_1802.field_8871, "§8");
        for (int i = 0; i < 27; i++) inv.method_5447(i, gray.method_7972());

        class_1799 preview = new class_1799(shopItem.item);
        // priceEach is joined as a raw double, so 8.0 shows as "$8.0", unlike the two-decimal
        // totals.
        preview.method_57379(class_9334.field_49631, class_2561.method_43470("§e§l" + shopItem.name + " §8| §7$" + shopItem.priceEach + " each"));
        inv.method_5447(4, preview);

        class_1799 bal = new class_1799(class_1802.field_8397);
        bal.method_57379(class_9334.field_49631, class_2561.method_43470("§aYour Balance: §e$" + String.format("%.2f", balance)));
        inv.method_5447(22, bal);

        int[] qtySlots = { 10, 11, 12, 13 };
        class_1792[] colors = {
            class_1802.field_8581, class_1802.field_8703, class_1802.field_8761, class_1802.field_8879
        };
        // Each button shows price times qty and whether the balance read at open covers it. For
        // example, 16 Golden Apples cost 2400.00 and are marked "Can't afford" on a balance of
        // 2000. The shown stack count is capped at 64.
        for (int i = 0; i < QUANTITIES.length; i++) {
            int qty = QUANTITIES[i];
            double total = shopItem.priceEach * qty;
            boolean canAfford = balance >= total;
            class_1799 btn = new class_1799(shopItem.item, Math.min(qty, 64));
            btn.method_57379(class_9334.field_49631, class_2561.method_43470(
                (canAfford ? "§a" : "§c") + "Buy §e" + qty + "x §7(" + shopItem.name + ")\n§fTotal: §e$" +
                String.format("%.2f", total) + (canAfford ? "" : " §c[Can't afford]")));
            inv.method_5447(qtySlots[i], btn);
        }

        class_1799 custom = new class_1799(class_1802.field_8674);
        custom.method_57379(class_9334.field_49631, class_2561.method_43470("§b§lCustom Amount\n§7Click and type a number in chat"));
        inv.method_5447(15, custom);

        class_1799 back = pane(class_1802.field_8879, "§c§lGo Back");
        inv.method_5447(18, back);

        player.method_17355(new class_3908() {
            @Override
            public class_2561 method_5476() { return class_2561.method_43470("§6Buy " + shopItem.name); }

            @Override
            public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17326, syncId, playerInv, inv, 3) {
                    @Override
                    public void method_7593(int slot, int button, class_1713 type, class_1657 p) {
                        if (!(p instanceof class_3222 sp)) return;
                        for (int i = 0; i < qtySlots.length; i++) {
                            if (slot == qtySlots[i]) {
                                sp.method_7346();
                                // QUANTITIES[i] pairs with qtySlots[i], so slot 12 buys 32.
                                doPurchase(sp, shopItem, QUANTITIES[i]);
                                return;
                            }
                        }
                        if (slot == 15) {
                            sp.method_7346();
                            // The chosen item is stored under the player's UUID. A later custom
                            // request replaces it, and handleChatInput removes it.
                            pendingCustomAmount.put(sp.method_5667(), shopItem);
                            sp.method_7353(class_2561.method_43470("§etype §ethe amount §ayou want to buy in chat §7(or type §ccancel§7):"), false);
                            return;
                        }
                        if (slot == 18) {
                            sp.method_7346();
                            openShop(sp);
                        }
                    }

                    @Override
                    public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }

    /**
     * Zero or negative amounts and a disabled shop are refused before any money is touched. The
     * balance is then checked, the money deducted and saved with method_80, and only after that
     * are the items given.
     */
    public static void doPurchase(class_3222 player, ShopItem shopItem, int qty) {
        if (BaconMod.SERVER_INSTANCE == null || qty <= 0) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);

        if (!state.featureShop) {
            player.method_7353(class_2561.method_43470("§cThe Shop has been disabled!"), false);
            return;
        }

        // Example: 100 Wind Charges at 8.0 cost 800.00, so a balance of 799.99 is refused with
        // both figures shown.
        double total = shopItem.priceEach * qty;
        double balance = state.getMoney(player.method_5667());
        if (balance < total) {
            player.method_7353(class_2561.method_43470("§cNot enough money! Cost: §e$" + String.format("%.2f", total) + " §c| Balance: §e$" + String.format("%.2f", balance)), false);
            return;
        }

        state.setMoney(player.method_5667(), balance - total);
        state.method_80();

        // Items go out in chunks of at most method_7882() for the item; if that is 64, 100 items
        // arrive as 64 then 36. A chunk for which method_7394 returns false is passed to
        // player.method_7328.
        int remaining = qty;
        while (remaining > 0) {
            int stackSize = Math.min(remaining, shopItem.item.method_7882());
            class_1799 give = new class_1799(shopItem.item, stackSize);
            if (!player.method_31548().method_7394(give)) player.method_7328(give, false);
            remaining -= stackSize;
        }

        player.method_7353(class_2561.method_43470("§aBought §e" + qty + "x " + shopItem.name + " §afor §e$" + String.format("%.2f", total) + "§a! §7Remaining balance: §a$" + String.format("%.2f", state.getMoney(player.method_5667()))), false);
    }

    /**
     * A static map shared by all players, holding at most one pending custom purchase per UUID.
     */
    public static final Map<UUID, ShopItem> pendingCustomAmount = new HashMap<>();

    /**
     * Returns true only when no request was pending. Otherwise the entry is removed first, so any
     * reply, valid or not, ends the request, and false is returned.
     */
    public static boolean handleChatInput(class_3222 player, String message) {
        ShopItem pending = pendingCustomAmount.remove(player.method_5667());
        if (pending == null) return true;
        // "cancel" is matched ignoring case but untrimmed. "cancel " with a trailing space reaches
        // the number parse and is reported as invalid.
        if (message.equalsIgnoreCase("cancel")) {
            player.method_7353(class_2561.method_43470("§cPurchase cancelled."), false);
            return false;
        }
        int qty;
        // The trimmed text must parse as an int. " 250 " buys 250, while "2.5" or "ten" cancels
        // the purchase.
        try { qty = Integer.parseInt(message.trim()); } catch (NumberFormatException e) {
            player.method_7353(class_2561.method_43470("§cInvalid number. Purchase cancelled."), false);
            return false;
        }
        if (qty <= 0) {
            player.method_7353(class_2561.method_43470("§cAmount must be greater than 0."), false);
            return false;
        }
        // Together with the check above, only amounts from 1 to 10000 are accepted.
        if (qty > 10000) {
            player.method_7353(class_2561.method_43470("§cAmount too large (max 10,000 per purchase)."), false);
            return false;
        }
        doPurchase(player, pending, qty);
        return false;
    }

    private static class_1799 buildShopIcon(ShopItem shopItem, double balance) {
        class_1799 stack = new class_1799(shopItem.item);
        // The colour reflects whether a single unit is affordable, not any larger amount.
        boolean canAfford = balance >= shopItem.priceEach;
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(
            (canAfford ? "§a§l" : "§7§l") + shopItem.name +
            "\n§f$" + shopItem.priceEach + " each" +
            "\n" + shopItem.lore +
            "\n§7Click to buy"
        ));
        return stack;
    }

    /**
     * Builds one stack of the given item labelled with the given text. It is used for the filler
     * and for the back button.
     */
    private static class_1799 pane(class_1792 item, String name) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        return stack;
    }
}
