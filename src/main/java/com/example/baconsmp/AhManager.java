/*
 * Shows the auction listings held in BaconState as a paged 6-row menu and handles buying and
 * withdrawing them. openAhPage copies the live list, clamps the page, puts priced copies of
 * listings in slots 0 to 44, and places previous and next buttons in 45 and 53, balance in 47 and
 * page info in 49. A click on a listing opens openManageGui if the clicker is the seller, and
 * otherwise calls tryBuy. tryBuy checks the live list at the same index before moving money and
 * the item. After each action the menu is reopened, so the snapshot is rebuilt from current state.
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
import net.minecraft.class_9334;

public class AhManager {

    /**
     * Listings fill the first five rows (45 of 54 slots); the sixth row holds the controls.
     */
    private static final int PAGE_SIZE = 45;

    public static void openAh(class_3222 player) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        openAhPage(player, 0);
    }

    public static void openAhPage(class_3222 player, int page) {
        if (BaconMod.SERVER_INSTANCE == null) return;

        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // Listings are copied into a snapshot so the page is drawn from a stable list; clicks
        // pick from it and are checked against the live list, which may have changed in between.
        List<BaconState.AuctionItem> listings = new ArrayList<>(state.auctionHouse);

        // E.g. 46 listings gives ceil(46/45) = 2 pages; with 0 listings the max keeps it at 1, so
        // the info reads "Page 1/1".
        int totalPages = Math.max(1, (int) Math.ceil(listings.size() / (double) PAGE_SIZE));
        // Out-of-range requests are pulled in, e.g. page -3 becomes 0 and page 7 with 2 pages
        // becomes 1.
        int clampedPage = Math.max(0, Math.min(page, totalPages - 1));
        int start = clampedPage * PAGE_SIZE;
        // E.g. page 1 of 46 listings: start 45, end 46, so one listing is drawn in slot 0.
        int end = Math.min(start + PAGE_SIZE, listings.size());

        final class_1277 inv = new class_1277(54);

        for (int i = start; i < end; i++) {
            BaconState.AuctionItem listing = listings.get(i);
            // The price and seller name are written onto the result of method_7972 instead of onto
            // listing.stack.
            class_1799 display = listing.stack.method_7972();
            display.method_57379(class_9334.field_49631, class_2561.method_43470(
                    "§r" + display.method_7964().getString() + " §8| §a$"
                    + String.format("%.2f", listing.price) + " §8| §7" + listing.sellerName));
            inv.method_5447(i - start, display);
        }

        // The previous button appears only after the first page.
        if (clampedPage > 0) {
            class_1799 prev = new class_1799(class_1802.field_8107);
            prev.method_57379(class_9334.field_49631, class_2561.method_43470("§ePrevious Page"));
            inv.method_5447(45, prev);
        }

        class_1799 info = new class_1799(class_1802.field_8407);
        info.method_57379(class_9334.field_49631, class_2561.method_43470(
                "§6Auction House §8| §7Page " + (clampedPage + 1) + "/" + totalPages));
        inv.method_5447(49, info);

        // The next button appears only before the last page.
        if (clampedPage < totalPages - 1) {
            class_1799 next = new class_1799(class_1802.field_8107);
            next.method_57379(class_9334.field_49631, class_2561.method_43470("§eNext Page"));
            inv.method_5447(53, next);
        }

        // The balance is read once when the page is built and changes only when the menu is
        // reopened.
        double bal = state.getMoney(player.method_5667());
        class_1799 balItem = new class_1799(class_1802.field_8397);
        balItem.method_57379(class_9334.field_49631, class_2561.method_43470(
                "§aYour Balance: §e$" + String.format("%.2f", bal)));
        inv.method_5447(47, balItem);

        player.method_17355(new class_3908() {
            @Override public class_2561 method_5476() { return class_2561.method_43470("§6Auction House"); }
            @Override public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_17327, syncId, playerInv, inv, 6) {
                    @Override
                    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
                        if (!(player instanceof class_3222 serverPlayer)) return;
                        // Indices outside the 54 chest slots are ignored.
                        if (slotIndex < 0 || slotIndex >= 54) return;

                        // Slot 45 acts only when a previous page exists; otherwise the click
                        // reaches the PAGE_SIZE check below and returns.
                        if (slotIndex == 45 && clampedPage > 0) {
                            serverPlayer.method_7346();
                            openAhPage(serverPlayer, clampedPage - 1);
                            return;
                        }
                        // Slot 53 has no last-page check; on the last page it requests clampedPage
                        // + 1, which openAhPage clamps back, so the page is just redrawn from
                        // fresh state.
                        if (slotIndex == 53) {
                            serverPlayer.method_7346();
                            openAhPage(serverPlayer, clampedPage + 1);
                            return;
                        }
                        if (slotIndex == 49 || slotIndex == 47) return;
                        // Every remaining bottom-row slot is a control or empty, not a listing.
                        if (slotIndex >= PAGE_SIZE) return;

                        // The slot maps back to the snapshot using the page number captured when
                        // the menu opened.
                        int listingIndex = clampedPage * PAGE_SIZE + slotIndex;
                        // Empty slots on a partly filled last page map past the end of the
                        // snapshot.
                        if (listingIndex >= listings.size()) return;

                        BaconState.AuctionItem listing = listings.get(listingIndex);

                        // Sellers clicking their own listing get the manage menu; anyone else
                        // tries to buy, and the page is then rebuilt so sold listings disappear.
                        if (listing.seller.equals(player.method_5667())) {
                            serverPlayer.method_7346();
                            openManageGui(serverPlayer, listing);
                        } else {
                            tryBuy(serverPlayer, listing, listingIndex);
                            serverPlayer.method_7346();
                            openAhPage(serverPlayer, clampedPage);
                        }
                    }
                    @Override public boolean method_7597(class_1657 player) { return true; }
                };
            }
        });
    }

    /**
     * Checks run in order: feature flag, index still in range, listing unchanged, then balance;
     * only if all pass do money and the item move.
     */
    private static void tryBuy(class_3222 buyer, BaconState.AuctionItem listing, int listingIndex) {
        if (BaconMod.SERVER_INSTANCE == null) return;
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // The feature flag is checked only at purchase; browsing and the manage menu do not check
        // it.
        if (!state.featureAh) { buyer.method_7353(class_2561.method_43470("§cThe Auction House has been disabled!"), false); return; }

        // The live list may have shrunk since the snapshot was taken, e.g. another purchase
        // removed an earlier listing.
        if (listingIndex >= state.auctionHouse.size()) {
            buyer.method_7353(class_2561.method_43470("§cThat listing is no longer available!"), false);
            return;
        }
        BaconState.AuctionItem current = state.auctionHouse.get(listingIndex);
        // Seller and stack are compared with method_31577, but price is not, and the charge below
        // uses the snapshot's price.
        if (!current.seller.equals(listing.seller) || !class_1799.method_31577(current.stack, listing.stack)) {
            buyer.method_7353(class_2561.method_43470("§cThat listing changed — please reopen /ah!"), false);
            return;
        }

        double price = listing.price;
        double buyerBal = state.getMoney(buyer.method_5667());
        // Strict comparison allows spending the exact balance.
        if (buyerBal < price) {
            buyer.method_7353(class_2561.method_43470("§cNot enough money! Price: §e$"
                    + String.format("%.2f", price) + " §c| Your balance: §e$" + String.format("%.2f", buyerBal)), false);
            return;
        }

        // E.g. buyer balance 100 and price 30 leave 70, and a seller at 10 goes to 40; seller and
        // buyer differ because own listings never reach here.
        state.setMoney(buyer.method_5667(), buyerBal - price);
        state.setMoney(listing.seller, state.getMoney(listing.seller) + price);

        class_1799 item = listing.stack.method_7972();
        // When adding the item to the buyer's inventory fails, it is dropped with method_7328
        // instead.
        if (!buyer.method_31548().method_7394(item)) buyer.method_7328(item, false);

        // Removal by index is valid here because the entry at this index was just matched against
        // the snapshot.
        state.auctionHouse.remove(listingIndex);
        state.method_80();

        buyer.method_7353(class_2561.method_43470("§aBought §e" + listing.stack.method_7964().getString()
                + " §afor §e$" + String.format("%.2f", price) + "§a!"), false);

        // The seller is told only if online; an offline seller still gets the money above.
        class_3222 seller = BaconMod.SERVER_INSTANCE.method_3760().method_14602(listing.seller);
        if (seller != null) {
            seller.method_7353(class_2561.method_43470("§a" + buyer.method_5477().getString()
                    + " §abought your §e" + listing.stack.method_7964().getString()
                    + " §afor §e$" + String.format("%.2f", price) + "§a!"), false);
        }
    }

    /**
     * Builds a one-row, 9-slot menu: remove button in slot 0, the listing in slot 4 and a back
     * button in slot 8.
     */
    public static void openManageGui(class_3222 player, BaconState.AuctionItem listing) {
        final class_1277 inv = new class_1277(9);
        class_1799 remove = new class_1799(class_1802.field_8879);
        remove.method_57379(class_9334.field_49631, class_2561.method_43470("§c§lRemove Listing"));
        inv.method_5447(0, remove);

        class_1799 display = listing.stack.method_7972();
        display.method_57379(class_9334.field_49631, class_2561.method_43470(
                "§r" + display.method_7964().getString() + " §8| §a$" + String.format("%.2f", listing.price)));
        inv.method_5447(4, display);

        class_1799 back = new class_1799(class_1802.field_8871);
        back.method_57379(class_9334.field_49631, class_2561.method_43470("§7§lGo Back"));
        inv.method_5447(8, back);

        player.method_17355(new class_3908() {
            @Override public class_2561 method_5476() { return class_2561.method_43470("§6Manage Listing"); }
            @Override public class_1703 createMenu(int syncId, class_1661 playerInv, class_1657 p) {
                return new class_1707(class_3917.field_18664, syncId, playerInv, inv, 1) {
                    @Override
                    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
                        if (!(player instanceof class_3222 sp)) return;
                        if (BaconMod.SERVER_INSTANCE == null) return;

                        if (slotIndex == 0) {
                            BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                            // Remove only one matching listing, since only one item is returned
                            boolean removed = false;
                            // Matches on seller, method_7973 stack equality and exact price,
                            // removing the first match only; if none is found, e.g. the listing
                            // was already bought, nothing is returned.
                            for (int i = 0; i < state.auctionHouse.size(); i++) {
                                BaconState.AuctionItem l = state.auctionHouse.get(i);
                                if (l.seller.equals(listing.seller) &&
                                        class_1799.method_7973(l.stack, listing.stack) &&
                                        l.price == listing.price) {
                                    state.auctionHouse.remove(i);
                                    removed = true;
                                    break;
                                }
                            }
                            // The item goes back and a message is sent only when an entry was
                            // actually removed.
                            if (removed) {
                                state.method_80();
                                class_1799 ret = listing.stack.method_7972();
                                if (!sp.method_31548().method_7394(ret)) sp.method_7328(ret, false);
                                sp.method_7353(class_2561.method_43470("§aListing removed! Item returned."), false);
                            }
                            // Both outcomes reopen the auction house at page 0.
                            sp.method_7346();
                            openAh(sp);
                        } else if (slotIndex == 8) {
                            sp.method_7346();
                            openAh(sp);
                        }
                    }
                    @Override public boolean method_7597(class_1657 p) { return true; }
                };
            }
        });
    }
}
