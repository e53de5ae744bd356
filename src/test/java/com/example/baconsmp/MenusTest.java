/*
 * Drives the auction house, shop, settings and admin chest menus through commands, slot clicks and
 * chat lines, then checks balances, inventory counts, menu titles and slot contents. Menus open
 * through run, clicks land through clickSlot, and slot reads the container of the currently open
 * menu. Because BaconState is shared by all tests, the auction tests clear the listing list first,
 * and tests that turn a feature flag off turn it back on in finally.
 */
package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

class MenusTest {

    /**
     * Casts the open menu to class_1707 and reads slot i of its container; a different kind of
     * open menu makes the cast throw.
     */
    private static class_1799 slot(class_3222 p, int i) {
        return ((class_1707) p.field_7512).getInventory().method_5438(i);
    }

    @Test
    void auctionListBuyAndManageOwnListing() {
        // The listing list is cleared first so that slot 0 is this test's diamond listing and the
        // later size checks count only these listings.
        state().auctionHouse.clear();
        class_3222 seller = join("Vendor");
        class_3222 buyer = join("Buyer");
        hold(seller, "diamond", 4);
        assertEquals(List.of("§aListed for §e$100.00§a!"), run(seller, "ah sell 100"));
        // Listing takes the whole held stack, so the main hand is empty afterwards.
        assertTrue(seller.method_6047().method_7960());
        hold(seller, "emerald", 1);
        run(seller, "ah sell 7");
        hold(seller, "emerald", 2);
        run(seller, "ah sell 7");

        run(buyer, "ah");
        assertTrue(slot(buyer, 0).method_31574(class_1802.byId("diamond")));
        assertEquals("§6Auction House §8| §7Page 1/1", slot(buyer, 49).method_7964().getString());
        buyer.clickSlot(0);
        assertEquals(4, count(buyer, "diamond"));
        // Both players began with 1000, so the $100 sale leaves the buyer at 900 and the seller at
        // 1100; the two emerald listings remain.
        assertEquals(900.0, state().getMoney(buyer.method_5667()));
        assertEquals(1100.0, state().getMoney(seller.method_5667()));
        assertTrue(last(seller).contains(" §abought your §e"));
        assertEquals(2, state().auctionHouse.size());

        run(seller, "ah");
        // In the seller's view, slot 0 opens a Manage Listing menu and slot 8 returns to the
        // house. Slot 1 then picks the 2-emerald listing, and slot 0 of the manage menu removes
        // it, so both emeralds come back and the 1-emerald listing stays.
        seller.clickSlot(0);
        assertEquals("§6Manage Listing", seller.screenTitle.getString());
        seller.clickSlot(8);
        assertEquals("§6Auction House", seller.screenTitle.getString());
        seller.clickSlot(1);
        seller.clickSlot(0);
        assertEquals("§aListing removed! Item returned.", seller.messages.get(seller.messages.size() - 1));
        assertEquals(2, count(seller, "emerald"));
        assertEquals(1, state().auctionHouse.get(0).stack.method_7947());
        assertEquals("§6Auction House", seller.screenTitle.getString());
    }

    @Test
    void auctionPagesClampAndChangedListingIsRefused() {
        state().auctionHouse.clear();
        class_3222 seller = join("Many");
        class_3222 buyer = join("Late");
        // The 46 listings have counts 1 to 46. Page 1 shows 45 of them, and page 2 shows only the
        // 46th, which has count 46 in slot 0.
        for (int i = 0; i < 46; i++) {
            state().auctionHouse.add(new BaconState.AuctionItem(seller.method_5667(), "Many", new class_1799(class_1802.byId(i % 2 == 0 ? "stick" : "flint"), i + 1), 1.0, false));
        }
        run(buyer, "ah");
        buyer.clickSlot(53);
        assertEquals("§6Auction House §8| §7Page 2/2", slot(buyer, 49).method_7964().getString());
        assertEquals(46, slot(buyer, 0).method_7947());
        // Slot 53 goes to the next page and slot 45 to the previous one; clicking next on the last
        // page keeps it at 2/2.
        buyer.clickSlot(53);
        assertEquals("§6Auction House §8| §7Page 2/2", slot(buyer, 49).method_7964().getString());
        buyer.clickSlot(45);
        assertEquals("§6Auction House §8| §7Page 1/2", slot(buyer, 49).method_7964().getString());
        // Removing the first listing shifts everything under the open page, so the click on slot 3
        // is refused and the buyer gets no stick or flint.
        state().auctionHouse.remove(0);
        buyer.clickSlot(3);
        assertEquals("§cThat listing changed — please reopen /ah!", last(buyer));
        assertEquals(0, count(buyer, "stick") + count(buyer, "flint"));
        state().auctionHouse.clear();
    }

    @Test
    void shopBuysFixedAndCustomAmounts() {
        class_3222 p = join("Shopper");
        class_3222 other = join("Bystander");
        run(p, "shop");
        assertEquals("§6§lBacooon SMP Shop", p.screenTitle.getString());
        // Slot 12 of the main shop opens the golden apple page, and slot 10 there buys one for
        // 150, which takes the balance from 1000 to 850.
        p.clickSlot(12);
        assertEquals("§6Buy Golden Apple", p.screenTitle.getString());
        p.clickSlot(10);
        assertEquals(1, count(p, "golden_apple"));
        assertEquals(850.0, state().getMoney(p.method_5667()));
        assertTrue(last(p).startsWith("§aBought §e1x Golden Apple §afor §e$150.00§a!"));
        run(p, "shop");
        p.clickSlot(16);
        // On the page opened by slot 16, slot 11 buys a fixed 16 end stone.
        p.clickSlot(11);
        assertEquals(16, count(p, "end_stone"));

        run(p, "shop");
        p.clickSlot(16);
        // Slot 15 closes the menu and waits for an amount in chat. At 5 per block, 16 cost 80 and
        // 54 cost 270, so 850 drops to 500 and the count reaches 70. The typed amount is not shown
        // to other players.
        p.clickSlot(15);
        assertNull(p.field_7512);
        server.chat(p, "54");
        assertEquals(70, count(p, "end_stone"));
        assertEquals(500.0, state().getMoney(p.method_5667()));
        assertFalse(other.messages.stream().anyMatch(m -> m.contains("54")));

        // Each of these inputs ends the pending purchase with the given message. "500" costs 500 ×
        // 5 = 2500, which is more than the 500 balance.
        String[][] cases = {{"cancel", "§cPurchase cancelled."}, {"lots", "§cInvalid number. Purchase cancelled."},
                {"0", "§cAmount must be greater than 0."}, {"10001", "§cAmount too large (max 10,000 per purchase)."},
                {"500", "§cNot enough money! Cost: §e$2500.00 §c| Balance: §e$500.00"}};
        for (String[] c : cases) {
            run(p, "shop");
            p.clickSlot(16);
            p.clickSlot(15);
            server.chat(p, c[0]);
            assertEquals(c[1], last(p));
        }
        assertFalse(ShopManager.pendingCustomAmount.containsKey(p.method_5667()));
        // With nothing pending, "12" is sent as normal chat to the other player, and nothing is
        // bought.
        server.chat(p, "12");
        assertTrue(last(other).contains("12"));
        assertEquals(70, count(p, "end_stone"));
    }

    @Test
    void settingsToggleSidebarAndSellAllPreview() {
        class_3222 p = join("Settings");
        run(p, "settings");
        // Slot 3 turns on the scoreboard setting and then shows a field_19057 item; slot 14 turns
        // on the sell-all confirm setting.
        p.clickSlot(3);
        assertTrue(state().getSettingScoreboard(p.method_5667()));
        assertTrue(slot(p, 3).method_31574(class_1802.field_19057));
        p.clickSlot(14);
        assertTrue(state().getSettingSellallConfirm(p.method_5667()));

        hold(p, "diamond", 1);
        p.method_31548().method_5447(1, new class_1799(class_1802.byId("cobblestone"), 2));
        p.method_31548().method_5447(2, new class_1799(class_1802.byId("cobblestone"), 4));
        run(p, "sell all");
        assertEquals("§6Sell All Items", p.screenTitle.getString());
        // The preview totals 253: the diamond at 250 plus 6 cobblestone at 0.50 each. Clicks on
        // slots 0 and 1 leave out the diamond and the 2-cobblestone stack, so 4 × 0.50 = 2.00
        // remains.
        assertEquals("§a§lSell All for §e$253.00", slot(p, 53).method_7964().getString());
        p.clickSlot(0);
        p.clickSlot(1);
        assertEquals("§a§lSell All for §e$2.00", slot(p, 53).method_7964().getString());
        // With confirmation on, clicking slot 53 sells nothing yet; the confirm command sells the
        // 4 selected items, and the left-out stacks stay.
        p.clickSlot(53);
        assertEquals(6, count(p, "cobblestone"));
        assertEquals(List.of("§aSold §e4 items §afor §e$2.00§a!"), run(p, "sell all confirm"));
        assertEquals(1, count(p, "diamond"));
        assertEquals(2, p.method_31548().method_5438(1).method_7947());

        // While the admin flag is off, the toggle is refused and the player's setting stays true;
        // finally turns the flag back on for the following tests.
        state().featureScoreboard = false;
        try {
            run(p, "settings");
            p.clickSlot(3);
            assertEquals("§cThe scoreboard has been disabled by an admin.", last(p));
            assertTrue(state().getSettingScoreboard(p.method_5667()));
        } finally {
            state().featureScoreboard = true;
        }
    }

    @Test
    void adminMenuTogglesFeaturesForOpsOnly() throws Exception {
        class_3222 p = join("NotAdmin");
        assertEquals(List.of("§cAdmins only!"), run(p, "admin"));
        assertNull(p.field_7512);
        class_3222 admin = op("Boss");
        run(admin, "admin");
        admin.clickSlot(11);
        assertFalse(state().featureTpa);
        assertEquals("§8[§4Admin§8] §eTPA: §cDISABLED §7by §f" + admin.method_5477().getString(), last(p));
        // The admin toggle saves to disk at once, so the JSON file already records featureTpa as
        // false.
        String saved = java.nio.file.Files.readString(dir.resolve("data/bacon_smp_data.json"));
        assertTrue(saved.replace(" ", "").contains("\"featureTpa\":false"));
        admin.clickSlot(2);
        assertTrue(state().featureTpa);
        // In this sequence slots 1+i and 10+i each reverse feature i: slot 11 turned TPA off and
        // slot 2 turned it back on. The loop turns off one feature at a time with slot 1+i, checks
        // that the other five stay on and that the broadcast names it, then turns it back on with
        // slot 10+i.
        String[] names = {"Auction House", "TPA", "Shop", "PvP Bacon Drop", "Sell Commands", "Scoreboard"};
        for (int i = 0; i < 6; i++) {
            admin.clickSlot(1 + i);
            BaconState s = state();
            boolean[] flags = {s.featureAh, s.featureTpa, s.featureShop, s.featurePvp, s.featureSell, s.featureScoreboard};
            for (int j = 0; j < 6; j++) assertEquals(j != i, flags[j], names[j]);
            assertEquals("§8[§4Admin§8] §e" + names[i] + ": §cDISABLED §7by §f" + admin.method_5477().getString(), last(p));
            admin.clickSlot(10 + i);
        }
        assertTrue(state().featureAh && state().featurePvp && state().featureScoreboard);
    }
}
