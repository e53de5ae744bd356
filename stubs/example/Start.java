// The start: a short example that plays the host, loading the mod into the stand-in server and feeding it player input.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1493;
import net.minecraft.class_1299;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class Start {
    private final MinecraftServer server;
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    private final Map<class_3222, Integer> printed = new HashMap<>();

    Start(MinecraftServer server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.start();
        Start start = new Start(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                if (!start.run(line)) break;
            } catch (RuntimeException e) {
                System.out.println("! " + line + ": " + e);
            }
            start.flush();
        }
        start.flush();
    }

    void flush() {
        for (class_3222 p : players.values()) {
            int from = printed.getOrDefault(p, 0);
            for (int i = from; i < p.messages.size(); i++) System.out.println("[" + p.method_5477().getString() + "] " + p.messages.get(i));
            printed.put(p, p.messages.size());
        }
    }

    boolean run(String line) {
        String[] w = line.split(" +");
        switch (w[0]) {
            case "join" -> { class_3222 p = server.join(w[1]); if (p != null) players.put(w[1], p); return true; }
            case "quit" -> { server.quit(w[1]); return true; }
            case "op" -> { server.op(w[1]); return true; }
            case "setblock" -> { world(w, 5).method_8652(pos(w, 1), class_2246.byId(w[4]).method_9564(), 3); return true; }
            case "summon" -> { summon(w); return true; }
            case "entities" -> { entities(); return true; }
            case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick(); return true; }
            case "sidebar" -> { server.sidebar().forEach(r -> System.out.println("[sidebar] " + r)); return true; }
            case "tab" -> { server.combatTab().stacks.forEach(s -> System.out.println("[tab] " + class_7923.field_41178.method_10221(s.method_7909()))); return true; }
            case "save" -> { server.save(); return true; }
            case "stop" -> { server.stop(); return false; }
            default -> { }
        }
        class_3222 p = players.get(w[0]);
        if (p == null) { System.out.println("! no player " + w[0]); return true; }
        String rest = line.substring(w[0].length()).trim();
        if (rest.startsWith("/")) { server.runCommand(p, rest.substring(1)); return true; }
        switch (w[1]) {
            case "say" -> server.chat(p, rest.substring(3).trim());
            case "give" -> p.method_31548().method_7394(new class_1799(class_1802.byId(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "offhand" -> p.method_31548().method_5447(40, new class_1799(class_1802.byId(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "wear" -> { class_1799 s = new class_1799(class_1802.byId(w[2])); p.method_31548().setEquipped(s.method_7909().equipSlot(), s); }
            case "hold" -> p.method_31548().setSelectedSlot(Integer.parseInt(w[2]));
            case "enchant" -> enchant(p.method_6047(), class_2960.method_60654(w[2]), Integer.parseInt(w[3]));
            case "sneak" -> p.setSneaking(w[2].equals("on"));
            case "use" -> p.useItem();
            case "click" -> p.clickSlot(Integer.parseInt(w[2]));
            case "screen" -> screen(p);
            case "inv" -> { class_1263 inv = p.method_31548(); for (int i = 0; i < inv.method_5439(); i++) slot("inv", i, inv.method_5438(i)); }
            case "tooltip" -> { class_1799 s = p.method_6047(); Consumer<class_2561> out = t -> System.out.println("[tooltip] " + t.getString());
                out.accept(s.method_7964()); s.method_58657().method_57539().forEach(e -> System.out.println("[tooltip] "
                        + e.getKey().method_40230().orElseThrow().method_29177() + " " + e.getIntValue()));
                s.method_7909().method_67187(s, null, null, out, null); }
            case "attack" -> p.attack(target(p, w[2]));
            case "fall" -> p.fall(Double.parseDouble(w[2]));
            case "tp" -> p.method_48105(world(w, 5), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Set.of(), p.method_36454(), p.method_36455(), true);
            case "useon" -> p.useOnBlock(pos(w, 2));
            case "look" -> p.look(Float.parseFloat(w[2]), Float.parseFloat(w[3]));
            case "break" -> p.breakBlock(pos(w, 2));
            case "tame" -> ((class_1493) target(p, w[2])).owner = p;
            default -> System.out.println("! unknown verb " + w[1]);
        }
        return true;
    }

    private static class_2338 pos(String[] w, int i) {
        return new class_2338(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private class_3218 world(String[] w, int i) {
        return server.world(w.length > i ? w[i] : "overworld");
    }

    private void enchant(class_1799 stack, class_2960 id, int level) {
        var entry = class_5455.get().method_30530(class_7924.field_41265).method_10223(id).orElseThrow();
        class_9304.class_9305 b = new class_9304.class_9305(stack.method_58657());
        b.method_57550(entry, level);
        stack.method_57379(class_9334.field_49633, b.method_57549());
    }

    private void summon(String[] w) {
        class_3218 world = server.world("overworld");
        class_1297 e = class_1299.byId(class_2960.method_60654(w[1])).method_5883(world, class_3730.field_16461);
        e.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        if (w.length > 5) e.method_5665(class_2561.method_43470(w[5]));
        world.method_8649(e);
        System.out.println("[summon] #" + e.method_5628() + " " + e.describe());
    }

    private void entities() {
        for (String name : new String[]{"overworld", "the_end"}) {
            class_3218 world = server.world(name);
            for (class_1297 e : world.method_27909()) System.out.println("[entity] " + name + " #" + e.method_5628() + " " + e.describe());
            world.explosions.forEach(x -> System.out.println("[explosion] " + name + " " + x));
        }
    }

    private class_1297 target(class_3222 p, String t) {
        if (players.containsKey(t)) return players.get(t);
        int id = Integer.parseInt(t);
        for (class_1297 e : p.method_51469().method_27909()) if (e.method_5628() == id) return e;
        throw new IllegalArgumentException("no entity " + t);
    }

    private void screen(class_3222 p) {
        if (!(p.field_7512 instanceof class_1707 h)) { System.out.println("[screen] none"); return; }
        System.out.println("[screen] " + p.screenTitle.getString() + " (" + h.getRows() + " rows)");
        class_1263 inv = h.getInventory();
        for (int i = 0; i < inv.method_5439(); i++) slot("slot", i, inv.method_5438(i));
    }

    private static void slot(String label, int i, class_1799 s) {
        if (s.method_7960()) return;
        String id = class_7923.field_41178.method_10221(s.method_7909()).toString();
        System.out.println("[" + label + " " + i + "] " + s.method_7947() + "x " + id + " \"" + s.method_7964().getString().replace("\n", " | ") + "\"");
    }
}
