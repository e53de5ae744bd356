/*
 * Keeps every saved server-wide record for the mod in one persistent object: player bacon and
 * money balances, kill, death and playtime counters, named homes with their worlds, spawn
 * coordinates, feature switches, per-player preferences, teams, auction listings and team invites.
 * getServerState fetches it through TYPE from the data storage of the world returned by
 * server.method_30002, and CODEC reads and writes it as three nested parts. The helper methods
 * write to the public collections and then call method_80, as every setter here does. Code that
 * edits the public maps directly skips that call unless it makes it itself.
 */
package com.example.baconsmp;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class BaconState extends class_18 {

    /**
     * Bacon balances are seeded to 10 the first time getBacon sees an id, whereas money, kills,
     * deaths and playtime read as zero without storing an entry.
     */
    public final Map<UUID, Integer> baconBalances = new HashMap<>();
    public final Map<UUID, Double> moneyBalances = new HashMap<>();
    public final Map<String, Team> teams = new HashMap<>();
    public final List<AuctionItem> auctionHouse = new ArrayList<>();
    /**
     * A map holds one value per key, so putting a second invite under the same key replaces the
     * first.
     */
    public final Map<UUID, UUID> pendingTeamInvites = new HashMap<>();
    /**
     * Saved as a list and rebuilt into this set on load, so a duplicate id in saved data collapses
     * to one entry.
     */
    public final Set<UUID> joinedBefore = new HashSet<>();
    public final Map<UUID, Long> playtime = new HashMap<>();
    public final Map<UUID, Integer> playerKills = new HashMap<>();
    public final Map<UUID, Integer> playerDeaths = new HashMap<>();
    /**
     * Maps each player's home name to a three-element {x, y, z} array; POS_CODEC writes longs, and
     * getHome narrows them back to int.
     */
    public final Map<UUID, Map<String, long[]>> homes = new HashMap<>();
    /** The world each home was set in, keyed as in homes. A home with no entry is in the overworld. */
    public final Map<UUID, Map<String, class_5321<class_1937>>> homeWorlds = new HashMap<>();
    /**
     * Only X and Z are kept. spawnX is saved in partA and spawnZ in partB, and both load as 0 when
     * absent.
     */
    public int spawnX = 0, spawnZ = 0;
    /**
     * These defaults match the optionalFieldOf defaults in PART_B_CODEC, so a feature missing from
     * saved data loads as enabled.
     */
    public boolean featureAh = true, featureTpa = true, featureShop = true,
            featurePvp = true, featureSell = true, featureScoreboard = true;

    /**
     * Missing entries read as false through getSettingScoreboard and getSettingSellallConfirm, the
     * opposite of the feature defaults above.
     */
    public final Map<UUID, Boolean> settingScoreboard    = new HashMap<>();
    public final Map<UUID, Boolean> settingSellallConfirm = new HashMap<>();

    /**
     * Not part of CODEC, so these start empty after every load. The transient keyword has no
     * effect on codec serialization. Only the fields listed in PartA, PartB and PartC are saved.
     */
    public final transient Map<UUID, class_1277> pendingSellall = new HashMap<>();
    /**
     * Like pendingSellall, this map is outside CODEC, so it holds only entries added since the
     * last load.
     */
    public final transient Map<UUID, Long> joinTimes   = new HashMap<>();

    public static class Team {
        public String name;
        public UUID owner;
        public Set<UUID> members = new HashSet<>();
        /**
         * Null means the team has no home; TEAM_CODEC writes it as an absent optional field and
         * reads it back as null.
         */
        public class_2338 home = null;
        public class_5321<class_1937> homeWorld = class_1937.field_25179;
        public Map<String, class_2338> warps = new HashMap<>();
        /** The world each warp was set in. A warp with no entry is in the overworld. */
        public Map<String, class_5321<class_1937>> warpWorlds = new HashMap<>();

        /**
         * The owner is added as a member at once, so a team is never created empty.
         */
        public Team(String name, UUID owner) {
            this.name = name;
            this.owner = owner;
            this.members.add(owner);
        }

        /**
         * The player lookup returns null for members it cannot find, and those members are
         * skipped. The message is sent with the flag false, where ChunkBreakerItem passes true for
         * its messages.
         */
        public void broadcast(MinecraftServer server, String msg) {
            for (UUID m : members) {
                class_3222 p = server.method_3760().method_14602(m);
                if (p != null) p.method_7353(class_2561.method_43470(msg), false);
            }
        }
    }

    public static class AuctionItem {
        public UUID seller;
        public String sellerName;
        /**
         * The constructor stores the stack object it is given and makes no copy of it.
         */
        public class_1799 stack;
        public double price;
        public boolean isBacon;
        public AuctionItem(UUID seller, String sellerName, class_1799 stack, double price, boolean isBacon) {
            this.seller = seller; this.sellerName = sellerName;
            this.stack = stack; this.price = price; this.isBacon = isBacon;
        }
    }

    /**
     * UUIDs are written in their text form so they can serve as keys of the unboundedMap codecs
     * below, whose keys must encode as strings.
     */
    private static final Codec<UUID> UUID_CODEC =
            Codec.STRING.xmap(UUID::fromString, UUID::toString);

    /**
     * Converts between a long stream and a plain array. No length is enforced here; getHome reads
     * the first three entries as x, y and z.
     */
    private static final Codec<long[]> POS_CODEC =
            Codec.LONG_STREAM.xmap(stream -> stream.toArray(), arr -> java.util.Arrays.stream(arr));

    private static final Codec<Map<String, long[]>> HOME_MAP_CODEC =
            Codec.unboundedMap(Codec.STRING, POS_CODEC);

    private static final Codec<Map<UUID, Map<String, long[]>>> HOMES_CODEC =
            Codec.unboundedMap(UUID_CODEC, HOME_MAP_CODEC);

    private static final Codec<Map<UUID, Boolean>> BOOL_MAP_CODEC =
            Codec.unboundedMap(UUID_CODEC, Codec.BOOL);

    /**
     * Has the same layout as homeWorlds: player id, then home name, then a world key encoded by
     * class_1937.field_25178.
     */
    private static final Codec<Map<UUID, Map<String, class_5321<class_1937>>>> HOME_WORLDS_CODEC =
            Codec.unboundedMap(UUID_CODEC, Codec.unboundedMap(Codec.STRING, class_1937.field_25178));

    /** The owner is added to members by the constructor, and the saved members are added to that set. */
    private static final Codec<Team> TEAM_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.STRING.fieldOf("name").forGetter(t -> t.name),
            UUID_CODEC.fieldOf("owner").forGetter(t -> t.owner),
            UUID_CODEC.listOf().fieldOf("members").forGetter(t -> new ArrayList<>(t.members)),
            class_2338.field_25064.optionalFieldOf("home").forGetter(t -> java.util.Optional.ofNullable(t.home)),
            class_1937.field_25178.optionalFieldOf("homeWorld", class_1937.field_25179).forGetter(t -> t.homeWorld),
            Codec.unboundedMap(Codec.STRING, class_2338.field_25064).optionalFieldOf("warps", Map.of()).forGetter(t -> t.warps),
            Codec.unboundedMap(Codec.STRING, class_1937.field_25178).optionalFieldOf("warpWorlds", Map.of()).forGetter(t -> t.warpWorlds)
    ).apply(ins, (name, owner, members, home, homeWorld, warps, warpWorlds) -> {
        Team t = new Team(name, owner);
        t.members.addAll(members);
        // An absent home field decodes as an empty Optional and becomes null, which is how an
        // unset home is stored.
        t.home = home.orElse(null);
        t.homeWorld = homeWorld;
        // Copying into the team's own HashMap keeps warps mutable even when the field was missing
        // and the immutable Map.of() default was decoded; the same applies to warpWorlds below.
        t.warps.putAll(warps);
        t.warpWorlds.putAll(warpWorlds);
        return t;
    }));

    private static final Codec<AuctionItem> AUCTION_ITEM_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            UUID_CODEC.fieldOf("seller").forGetter(a -> a.seller),
            Codec.STRING.fieldOf("sellerName").forGetter(a -> a.sellerName),
            class_1799.field_24671.fieldOf("stack").forGetter(a -> a.stack),
            Codec.DOUBLE.fieldOf("price").forGetter(a -> a.price),
            Codec.BOOL.fieldOf("isBacon").forGetter(a -> a.isBacon)
    ).apply(ins, AuctionItem::new));

    // Part A: core player data
    private record PartA(
            Map<UUID, Integer> bacon,
            Map<UUID, Double> money,
            List<UUID> joined,
            Map<UUID, Long> playtime,
            Map<UUID, Integer> kills,
            Map<UUID, Integer> deaths,
            Map<UUID, Map<String, long[]>> homes,
            int spawnX,
            Map<UUID, Map<String, class_5321<class_1937>>> homeWorlds
    ) {}

    /**
     * RecordCodecBuilder's group accepts at most 16 fields, and 21 are saved, so the state is
     * spread over PartA, PartB and PartC with at most nine each. Every field here is optional with
     * an empty or zero default, so data missing any one key still decodes.
     */
    private static final Codec<PartA> PART_A_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.unboundedMap(UUID_CODEC, Codec.INT).optionalFieldOf("bacon", Map.of()).forGetter(PartA::bacon),
            Codec.unboundedMap(UUID_CODEC, Codec.DOUBLE).optionalFieldOf("money", Map.of()).forGetter(PartA::money),
            UUID_CODEC.listOf().optionalFieldOf("joinedBefore", List.of()).forGetter(PartA::joined),
            Codec.unboundedMap(UUID_CODEC, Codec.LONG).optionalFieldOf("playtime", Map.of()).forGetter(PartA::playtime),
            Codec.unboundedMap(UUID_CODEC, Codec.INT).optionalFieldOf("kills", Map.of()).forGetter(PartA::kills),
            Codec.unboundedMap(UUID_CODEC, Codec.INT).optionalFieldOf("deaths", Map.of()).forGetter(PartA::deaths),
            HOMES_CODEC.optionalFieldOf("homes", Map.of()).forGetter(PartA::homes),
            Codec.INT.optionalFieldOf("spawnX", 0).forGetter(PartA::spawnX),
            HOME_WORLDS_CODEC.optionalFieldOf("homeWorlds", Map.of()).forGetter(PartA::homeWorlds)
    ).apply(ins, PartA::new));

    // Part B: scalars + preferences
    private record PartB(
            int spawnZ,
            boolean featureAh, boolean featureTpa, boolean featureShop,
            boolean featurePvp, boolean featureSell, boolean featureScoreboard,
            Map<UUID, Boolean> settingScoreboard,
            Map<UUID, Boolean> settingSellallConfirm
    ) {}

    /**
     * spawnZ sits here rather than beside spawnX in PartA, so the two coordinates are written in
     * separate nested objects.
     */
    private static final Codec<PartB> PART_B_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.INT.optionalFieldOf("spawnZ", 0).forGetter(PartB::spawnZ),
            Codec.BOOL.optionalFieldOf("featureAh", true).forGetter(PartB::featureAh),
            Codec.BOOL.optionalFieldOf("featureTpa", true).forGetter(PartB::featureTpa),
            Codec.BOOL.optionalFieldOf("featureShop", true).forGetter(PartB::featureShop),
            Codec.BOOL.optionalFieldOf("featurePvp", true).forGetter(PartB::featurePvp),
            Codec.BOOL.optionalFieldOf("featureSell", true).forGetter(PartB::featureSell),
            Codec.BOOL.optionalFieldOf("featureScoreboard", true).forGetter(PartB::featureScoreboard),
            BOOL_MAP_CODEC.optionalFieldOf("settingScoreboard", Map.of()).forGetter(PartB::settingScoreboard),
            BOOL_MAP_CODEC.optionalFieldOf("settingSellallConfirm", Map.of()).forGetter(PartB::settingSellallConfirm)
    ).apply(ins, PartB::new));

    // Part C: teams, auction listings and pending team invites
    private record PartC(
            Map<String, Team> teams,
            List<AuctionItem> auctionHouse,
            Map<UUID, UUID> invites
    ) {}

    /**
     * Team map keys are stored exactly as given. Invites use the UUID text form for both key and
     * value.
     */
    private static final Codec<PartC> PART_C_CODEC = RecordCodecBuilder.create(ins -> ins.group(
            Codec.unboundedMap(Codec.STRING, TEAM_CODEC).optionalFieldOf("teams", Map.of()).forGetter(PartC::teams),
            AUCTION_ITEM_CODEC.listOf().optionalFieldOf("auctionHouse", List.of()).forGetter(PartC::auctionHouse),
            Codec.unboundedMap(UUID_CODEC, UUID_CODEC).optionalFieldOf("teamInvites", Map.of()).forGetter(PartC::invites)
    ).apply(ins, PartC::new));

    /**
     * The saved form is three nested objects, "partA", "partB" and "partC". The first two are
     * required fieldOf entries, so data lacking either one fails to decode; partC is optional, so
     * data saved without it loads with no teams, listings or invites. The getters hand over the
     * live maps, and joinedBefore is copied into a list because the codec writes it as a list.
     */
    public static final Codec<BaconState> CODEC = RecordCodecBuilder.create(ins -> ins.group(
            PART_A_CODEC.fieldOf("partA").forGetter(s -> new PartA(
                    s.baconBalances, s.moneyBalances, new ArrayList<>(s.joinedBefore),
                    s.playtime, s.playerKills, s.playerDeaths, s.homes, s.spawnX, s.homeWorlds)),
            PART_B_CODEC.fieldOf("partB").forGetter(s -> new PartB(
                    s.spawnZ, s.featureAh, s.featureTpa, s.featureShop,
                    s.featurePvp, s.featureSell, s.featureScoreboard,
                    s.settingScoreboard, s.settingSellallConfirm)),
            PART_C_CODEC.optionalFieldOf("partC", new PartC(Map.of(), List.of(), Map.of())).forGetter(s -> new PartC(
                    s.teams, s.auctionHouse, s.pendingTeamInvites))
    ).apply(ins, (a, b, c) -> {
        // Each part is copied into the new state's final collections rather than kept as decoded.
        // The decoded values may be the immutable Map.of() or List.of() defaults, and a later put
        // or add on one of those would throw UnsupportedOperationException.
        BaconState s = new BaconState();
        s.baconBalances.putAll(a.bacon());
        s.moneyBalances.putAll(a.money());
        s.joinedBefore.addAll(a.joined());
        s.playtime.putAll(a.playtime());
        s.playerKills.putAll(a.kills());
        s.playerDeaths.putAll(a.deaths());
        s.homes.putAll(a.homes());
        s.homeWorlds.putAll(a.homeWorlds());
        s.spawnX = a.spawnX();
        s.spawnZ = b.spawnZ();
        s.featureAh = b.featureAh();
        s.featureTpa = b.featureTpa();
        s.featureShop = b.featureShop();
        s.featurePvp = b.featurePvp();
        s.featureSell = b.featureSell();
        s.featureScoreboard = b.featureScoreboard();
        s.settingScoreboard.putAll(b.settingScoreboard());
        s.settingSellallConfirm.putAll(b.settingSellallConfirm());
        s.teams.putAll(c.teams());
        s.auctionHouse.addAll(c.auctionHouse());
        s.pendingTeamInvites.putAll(c.invites());
        return s;
    }));

    /**
     * BaconState::new supplies an empty state when nothing is saved yet. Its fields hold the same
     * values that decoding gives when every optional key is missing.
     */
    public static final class_10741<BaconState> TYPE =
            new class_10741<>("bacon_smp_data", BaconState::new, CODEC, class_4284.field_45077);

    /**
     * The storage of the world from server.method_30002 is used whatever dimension the caller is
     * in, looked up by TYPE.
     */
    public static BaconState getServerState(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    /**
     * Looking up an unknown id is itself a write: it stores 10 and calls method_80. So the first
     * call for a new player returns 10, and later calls return the stored value.
     */
    public int getBacon(UUID id) {
        if (!baconBalances.containsKey(id)) {
            baconBalances.put(id, 10);
            this.method_80();
        }
        return baconBalances.get(id);
    }

    public void setBacon(UUID id, int v) {
        baconBalances.put(id, v);
        this.method_80();
    }

    /**
     * Unlike getBacon, an unknown id returns 0.0 and nothing is stored.
     */
    public double getMoney(UUID id) {
        return moneyBalances.getOrDefault(id, 0.0);
    }

    public void setMoney(UUID id, double v) {
        moneyBalances.put(id, v);
        this.method_80();
    }

    public int getKills(UUID id)  { return playerKills.getOrDefault(id, 0); }

    /**
     * Reads the count through getKills, adds one and writes it back: with no entry, 0 + 1 stores
     * 1. addDeath works the same way.
     */
    public void addKill(UUID id) {
        playerKills.put(id, getKills(id) + 1);
        this.method_80();
    }

    public int getDeaths(UUID id) { return playerDeaths.getOrDefault(id, 0); }

    public void addDeath(UUID id) {
        playerDeaths.put(id, getDeaths(id) + 1);
        this.method_80();
    }

    public long getPlaytime(UUID id) { return playtime.getOrDefault(id, 0L); }

    /**
     * Adds t to the running total, so a player with 100 stored has 150 after addPlaytime(id, 50).
     * The unit is whatever callers pass.
     */
    public void addPlaytime(UUID id, long t) {
        playtime.put(id, getPlaytime(id) + t);
        this.method_80();
    }

    /**
     * The position and the world are stored under the same name in two parallel maps, so reusing a
     * name overwrites both entries.
     */
    public void setHome(UUID id, String name, class_2338 pos, class_5321<class_1937> world) {
        homes.computeIfAbsent(id, k -> new HashMap<>())
                .put(name, new long[]{pos.method_10263(), pos.method_10264(), pos.method_10260()});
        homeWorlds.computeIfAbsent(id, k -> new HashMap<>()).put(name, world);
        this.method_80();
    }

    /**
     * Returns null when the player has no homes or no home of that name. Otherwise it builds a new
     * position from the saved array, narrowed to int.
     */
    public class_2338 getHome(UUID id, String name) {
        Map<String, long[]> m = homes.get(id);
        if (m == null) return null;
        long[] d = m.get(name);
        if (d == null) return null;
        return new class_2338((int) d[0], (int) d[1], (int) d[2]);
    }

    /**
     * Falls back to the overworld key whenever no world is stored, including for a home that does
     * not exist at all, so a caller has to check getHome to tell the two cases apart.
     */
    public class_5321<class_1937> getHomeWorld(UUID id, String name) {
        return homeWorlds.getOrDefault(id, Map.of()).getOrDefault(name, class_1937.field_25179);
    }

    public boolean getSettingScoreboard(UUID id) {
        return settingScoreboard.getOrDefault(id, false);
    }

    public boolean getSettingSellallConfirm(UUID id) {
        return settingSellallConfirm.getOrDefault(id, false);
    }

    /**
     * Scans every team and returns the first whose members contain the id, or null if none does.
     * HashMap iteration order is unspecified, so if an id sits in more than one team, which team
     * comes back is not fixed.
     */
    public Team getPlayerTeam(UUID id) {
        for (Team t : teams.values()) if (t.members.contains(id)) return t;
        return null;
    }
}
