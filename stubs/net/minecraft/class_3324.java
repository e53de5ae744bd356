// Stand-in for the game's player list (net.minecraft.server.PlayerManager).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();
    private final Set<String> ops = new LinkedHashSet<>();
    private final Map<String, String> bans = new HashMap<>();

    public List<class_3222> method_14571() { return List.copyOf(players); }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    public String[] method_14584() { return ops.toArray(new String[0]); }

    public void op(String name) { ops.add(name); }

    public boolean isOp(String name) { return ops.contains(name); }

    /**
     * Bans are kept only by lower-cased name, with no UUID, source or expiry as in the game's ban
     * list.
     */
    public void ban(String name, String reason) { bans.put(name.toLowerCase(Locale.ROOT), reason == null ? "Banned by an operator." : reason); }

    public boolean isBanned(String name) { return bans.containsKey(name.toLowerCase(Locale.ROOT)); }

    public String banReason(String name) { return bans.get(name.toLowerCase(Locale.ROOT)); }

    public void add(class_3222 player) { players.add(player); }

    public boolean remove(class_3222 player) { return players.remove(player); }
}
