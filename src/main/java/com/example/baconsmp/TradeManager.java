package com.example.baconsmp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * /trade requests. A request waits for the target to answer with /trade back within 60 seconds;
 * the two players then swap the stacks in their main hands.
 */
public class TradeManager {
    // Keyed by the player who was asked; a new request to them replaces the old one.
    private static final Map<UUID, TradeRequest> pendingTrades = new HashMap<>();

    private static class TradeRequest {
        UUID sender; long time;
        TradeRequest(UUID sender, long time) { this.sender = sender; this.time = time; }
    }

    public static void initiateTrade(class_3222 sender, class_3222 target) {
        if (sender.method_5667().equals(target.method_5667())) {
            sender.method_7353(class_2561.method_43470("§cYou can't trade with yourself!"), false);
            return;
        }
        long now = System.currentTimeMillis();
        TradeRequest req = pendingTrades.get(sender.method_5667());
        if (req != null && req.sender.equals(target.method_5667()) && now - req.time <= 60000) {
            pendingTrades.remove(sender.method_5667());
            class_1799 senderStack = sender.method_6047();
            class_1799 targetStack = target.method_6047();
            sender.method_6122(class_1268.field_5808, targetStack);
            target.method_6122(class_1268.field_5808, senderStack);
            sender.method_7353(class_2561.method_43470("§aTrade complete!"), false);
            target.method_7353(class_2561.method_43470("§aTrade complete!"), false);
            return;
        }
        pendingTrades.put(target.method_5667(), new TradeRequest(sender.method_5667(), now));
        String senderName = sender.method_5477().getString();
        class_1799 held = sender.method_6047();
        String offer = held.method_7960() ? "nothing" : held.method_7947() + "x " + held.method_7964().getString();
        target.method_7353(class_2561.method_43470("§e" + senderName + " §awants to trade §f" + offer
                + "§a. Type §e/trade " + senderName + " §ato accept."), false);
        sender.method_7353(class_2561.method_43470("§aTrade request sent to §e" + target.method_5477().getString() + "§a."), false);
    }
}
