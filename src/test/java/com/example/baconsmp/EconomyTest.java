package com.example.baconsmp;

import static com.example.baconsmp.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1802;
import net.minecraft.class_3222;

class EconomyTest {

    @Test
    void baconBalanceWithdrawAndDeposit() {
        class_3222 p = join("Bacon");
        assertEquals(List.of("§eYou have §610 §eBacon."), run(p, "bacon balance"));
        assertEquals(List.of("§aWithdrew §63 §aBacon!"), run(p, "bacon withdraw 3"));
        assertEquals(3, count(p, "baconsmp:bacon"));
        assertEquals(7, state().getBacon(p.method_5667()));
        assertEquals(List.of("§cNot enough Bacon!"), run(p, "bacon withdraw 8"));
        assertEquals(List.of("§aDeposited §63 §aBacon!"), run(p, "bacon deposit"));
        assertEquals(0, count(p, "baconsmp:bacon"));
        assertEquals(10, state().getBacon(p.method_5667()));
        assertEquals(List.of("§cNo physical Bacon to deposit!"), run(p, "bacon deposit"));
        assertEquals(List.of("§aWithdrew §610 §aBacon!"), run(p, "bacon withdraw 10"));

        state().setBacon(p.method_5667(), 5);
        for (int i = 0; i < 36; i++) p.method_31548().method_5447(i, new net.minecraft.class_1799(class_1802.byId("dirt"), 64));
        run(p, "bacon withdraw 5");
        assertTrue(p.method_51469().method_8390(net.minecraft.class_1542.class, p.method_5829().method_1014(2),
                e -> e.stack().method_31574(ModItems.BACON_CURRENCY) && e.stack().method_7947() == 5).size() == 1);
    }

    @Test
    void payMovesMoneyAndRefusesBadPayments() {
        class_3222 a = join("Payer");
        class_3222 b = join("Payee");
        String bName = b.method_5477().getString();
        assertEquals(List.of("§eYour balance: §a$1000.00"), run(a, "balance"));
        assertEquals(List.of("§aSent §e$5.50§a to §e" + bName + "§a."), run(a, "pay " + bName + " 5.5"));
        assertEquals("§aReceived §e$5.50§a from §e" + a.method_5477().getString() + "§a.", last(b));
        assertEquals(1005.5, state().getMoney(b.method_5667()));
        assertEquals(List.of("§cYou can't pay yourself!"), run(a, "pay " + a.method_5477().getString() + " 1"));
        assertEquals(List.of("§cInsufficient funds! Balance: §e$994.50"), run(a, "pay " + bName + " 2000"));
        assertTrue(run(a, "pay " + bName + " 0").get(0).startsWith("§c"));
        assertTrue(run(a, "pay Nobody 1").get(0).startsWith("§c"));
        assertEquals(994.5, state().getMoney(a.method_5667()));
        run(a, "pay " + bName + " 994.5");
        assertEquals(0.0, state().getMoney(a.method_5667()));
    }

    @Test
    void homesTeleportAndReportMissingOnes() {
        class_3222 p = join("Home");
        p.method_48105(server.method_30002(), 20.5, 64, 30.5, java.util.Set.of(), 0f, 0f, true);
        assertEquals(List.of("§aHome §ebase§a set at §720, 64, 30"), run(p, "sethome base"));
        p.method_48105(server.method_30002(), 100, 64, 100, java.util.Set.of(), 0f, 0f, true);
        assertEquals(List.of("§aTeleported to home §ebase§a!"), run(p, "home base"));
        assertEquals(20.5, p.method_23317());
        assertEquals(30.5, p.method_23321());
        assertEquals(64.0, p.method_23318());
        assertEquals(List.of("§cNo home named §eshed§c. Use /sethome shed first."), run(p, "home shed"));
        p.method_48105(server.world("the_end"), 7.5, 60, 7.5, java.util.Set.of(), 0f, 0f, true);
        run(p, "sethome end");
        p.method_48105(server.method_30002(), 100, 64, 100, java.util.Set.of(), 0f, 0f, true);
        run(p, "home end");
        assertSame(server.world("the_end"), p.method_51469());
    }

    @Test
    void sellHeldItemAndSellAll() {
        class_3222 p = join("Seller");
        double start = state().getMoney(p.method_5667());
        hold(p, "diamond", 2);
        assertEquals(List.of("§aSold §e1x Diamond §afor §e$250.00§a!"), run(p, "sell"));
        assertEquals(1, count(p, "diamond"));
        p.method_31548().method_5447(5, new net.minecraft.class_1799(class_1802.byId("cobblestone"), 10));
        p.method_31548().method_5447(6, new net.minecraft.class_1799(class_1802.byId("diamond_sword"), 1));
        p.method_31548().method_5447(7, new net.minecraft.class_1799(class_1802.byId("bread"), 4));
        p.method_31548().method_5447(8, new net.minecraft.class_1799(ModItems.BACON_CURRENCY, 2));
        p.method_31548().method_5447(9, new net.minecraft.class_1799(class_1802.byId("dirt"), 1));
        p.method_31548().method_5447(10, new net.minecraft.class_1799(class_1802.byId("bow"), 1));
        assertEquals(List.of("§aSold §e12 items §afor §e$305.00§a!"), run(p, "sell all"));
        assertEquals(1, count(p, "diamond_sword"));
        assertEquals(1, count(p, "bow"));
        assertEquals(4, count(p, "bread"));
        assertEquals(2, count(p, "baconsmp:bacon"));
        assertEquals(0, count(p, "cobblestone"));
        assertEquals(start + 555.0, state().getMoney(p.method_5667()));
        assertEquals(List.of("§cNo sellable items in inventory!"), run(p, "sell all confirm"));
        assertEquals(List.of("§cSell cancelled."), run(p, "sell all cancel"));
    }

    @Test
    void sellPricesAndExclusionsFollowItemIds() {
        assertEquals(250.0, ModCommands.getSellPrice(class_1802.byId("diamond")));
        assertEquals(50.0, ModCommands.getSellPrice(class_1802.byId("dirt")));
        assertEquals(500.0, ModCommands.getSellPrice(ModItems.BACON_CURRENCY));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("iron_helmet")));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("stone_axe")));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("iron_hoe")));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("water_bucket")));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("golden_apple")));
        assertTrue(ModCommands.isSellableExcluded(ModItems.ROSE_GOLD_INGOT));
        assertTrue(ModCommands.isSellableExcluded(class_1802.byId("elytra")));
        assertFalse(ModCommands.isSellableExcluded(class_1802.byId("netherite_ingot")));
    }

    @Test
    void sellFeatureOffRefusesSelling() {
        class_3222 p = join("NoSell");
        state().featureSell = false;
        try {
            hold(p, "diamond", 1);
            assertEquals(List.of("§c/sell is disabled!"), run(p, "sell"));
            assertEquals(List.of("§c/sell is disabled!"), run(p, "sell all"));
            assertEquals(1, count(p, "diamond"));
        } finally {
            state().featureSell = true;
        }
    }
}
