/*
 * Wires the mod's server-side behaviour into Fabric event callbacks during initialization.
 * Registries and commands come first, then join and disconnect bookkeeping, several periodic tick
 * handlers, and the block-break, attack, death, damage and chat hooks. Per-player data lives in
 * BaconState, which is fetched from the server each time; the join, disconnect and death handlers
 * call state.method_80() after changing it. Static sets in this class carry state between
 * callbacks: team-chat toggles, tracked gale arrows, remembered pings, who has the Rose Gold set
 * active, and which temple regions were already rolled. SERVER_INSTANCE is captured at server
 * start, and the death handler and the team-chat branch are skipped until then.
 */
package com.example.baconsmp;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_2680;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8646;
import net.minecraft.class_9015;
import net.minecraft.class_9020;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Entry point run by the Fabric loader through ModInitializer; all behaviour is attached inside
 * onInitialize, and the private static helpers below serve those callbacks.
 */
public class BaconMod implements ModInitializer {

    public static final String MOD_ID = "baconsmp";

    /**
     * Public so other classes can add ids; the chat handler below removes an id when that player
     * has no team.
     */
    public static final Set<UUID> teamChatToggles = new HashSet<>();
    /**
     * Ids of arrows whose per-tick block breaking is done by the gale arrow world-tick handler;
     * nothing in this class adds to it, and that handler is where entries are removed.
     */
    public static final Set<UUID> activeGaleArrows = new HashSet<>();

    // Stored globally so tick events can access server state
    public static net.minecraft.server.MinecraftServer SERVER_INSTANCE;

    // Scoreboard sidebar — one global objective shared by all players' sections
    private static final String SIDEBAR_OBJ = "bacoon_sidebar";

    // Ping tracking — keeps the last positive ping so it doesn't flicker
    private static final Map<UUID, Integer> lastKnownPing = new HashMap<>();

    // Rose Gold full set — track who currently has it
    private static final Set<UUID> roseGoldSetActive = new HashSet<>();

    // Frosted Temple — track already-checked regions to avoid re-checking
    public static final Set<Long> frostedTempleChecked = new HashSet<>();

    /**
     * Every callback is registered here; the tick handlers start running once a server ticks.
     */
    @Override
    public void onInitialize() {
        // Lets the death handler, team chat and banPlayer reach the server, since those callbacks
        // receive no server argument; it stays null until startup finishes.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> SERVER_INSTANCE = server);

        // Register structures, blocks, block entities and items
        FrostedTempleRegistry.register();
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.register();

        // Spawner drop handling
        SpawnerDropHandler.register();

        // ModCommands::register is handed to Fabric to run when commands are registered; the death
        // handler also calls into ModCommands to record kills and deaths.
        CommandRegistrationCallback.EVENT.register(ModCommands::register);

        // ─── First Join Event ───────────────────────────────────────────────
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            BaconState state = BaconState.getServerState(server);
            UUID uuid = player.method_5667();
            // joinedBefore marks a player as seen, so the 1000.0 starting balance is granted only
            // on the first join; a rejoin skips this whole block.
            if (!state.joinedBefore.contains(uuid)) {
                state.joinedBefore.add(uuid);
                state.setMoney(uuid, 1000.0);
                state.method_80();
                // The welcome broadcast is skipped when server.method_3724() returns true; the
                // balance is still granted.
                if (!server.method_3724()) {
                    String msg = "§aWelcome §e" + player.method_5477().getString() + "§a to the Bacoon SMP!";
                    for (class_3222 p : server.method_3760().method_14571()) {
                        p.method_7353(class_2561.method_43470(msg), false);
                    }
                }
            }
            // Recorded on every join, not just the first; the disconnect handler and the sidebar
            // both measure the current session from this timestamp.
            state.joinTimes.put(uuid, System.currentTimeMillis());
        });

        // Save join time on disconnect and accumulate playtime
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            BaconState state = BaconState.getServerState(server);
            UUID uuid = handler.field_14140.method_5667();
            // A missing join time falls back to now, giving a zero-length session instead of
            // counting from an unrelated time.
            long joinMs = state.joinTimes.getOrDefault(uuid, System.currentTimeMillis());
            // Dividing milliseconds by 50 converts wall-clock time to game ticks at 20 per second;
            // a 90-second session gives 90000 / 50 = 1800 ticks.
            long sessionTicks = (System.currentTimeMillis() - joinMs) / 50L;
            state.addPlaytime(uuid, sessionTicks);
            // Removing the join time stops a later disconnect from reusing it; dropping the
            // remembered ping means a returning player starts without an old value.
            state.joinTimes.remove(uuid);
            lastKnownPing.remove(uuid);
            state.method_80();
        });

        // ─── Lag Cleaner tick every server tick ─────────────────────────────
        ServerTickEvents.END_SERVER_TICK.register(server -> LagCleaner.tick(server));

        // ─── Scoreboard Sidebar ─────────────────────────────────────────────
        // Each player with the scoreboard setting enabled gets a section with their stats.
        // Respects per-player scoreboard toggle. Refreshes every second.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return; // once per second

            BaconState state = BaconState.getServerState(server);

            // If global scoreboard is off, clean up and exit
            class_269 sb = server.method_3845();
            // With the global feature off, the shared objective is removed so the sidebar
            // disappears for everyone, and nothing else in this handler runs.
            if (!state.featureScoreboard) {
                class_266 existing = sb.method_1170(SIDEBAR_OBJ);
                if (existing != null) sb.method_1194(existing);
                return;
            }

            // Section order, and the index i used for row prefixes, follow the order of this list.
            List<class_3222> allPlayers = server.method_3760().method_14571();

            // Remove old objective
            class_266 old = sb.method_1170(SIDEBAR_OBJ);
            // The objective is rebuilt from scratch each second, so rows for players who left,
            // turned the setting off or whose stats changed do not linger from the last pass.
            if (old != null) sb.method_1194(old);

            // Create a shared sidebar objective
            class_266 obj = sb.method_1168(
                SIDEBAR_OBJ,
                class_274.field_1468,
                class_2561.method_43470("§6§lBACOON SMP"),
                class_274.class_275.field_1472,
                true,
                class_9020.field_47557
            );
            // Assigns the fresh objective to the display slot class_8646.field_45157 so its rows
            // are shown; the rows themselves are attached afterwards.
            sb.method_1158(class_8646.field_45157, obj);

            // Build the sidebar: one section per enabled player, headed by their name
            int score = allPlayers.size() * 10 + 20; // leave room for all sections
            boolean anySection = false;

            // Scores count down so each section reads top to bottom. A section uses seven rows
            // plus a spacer. With two enabled players the start of 2*10+20 = 40 gives rows 40 to
            // 33 for the first and 32 to 26 for the second, leaving 25 for the separator.
            for (int i = 0; i < allPlayers.size(); i++) {
                class_3222 sp = allPlayers.get(i);
                UUID spUuid = sp.method_5667();
                // Players with the setting off get no section, but i still advances, so the prefix
                // spacing reflects list position rather than section count.
                if (!state.getSettingScoreboard(spUuid)) continue;
                anySection = true;

                // Stats for this player
                long totalTicks = state.getPlaytime(spUuid) + (System.currentTimeMillis() - state.joinTimes.getOrDefault(spUuid, System.currentTimeMillis())) / 50L;
                double bal = state.getMoney(spUuid);
                int kills = state.getKills(spUuid);
                int deaths = state.getDeaths(spUuid);
                int bacon = state.getBacon(spUuid);
                // totalTicks adds saved playtime to the current session, converted at 50 ms per
                // tick exactly as the disconnect handler does, so the shown value grows while the
                // player is online.
                String playtime = formatPlaytime(totalTicks);
                int rawPing = sp.field_13987.method_52405();
                // Only positive readings are remembered, so a momentary zero keeps showing the
                // previous ping; a player never measured above zero shows the raw value.
                if (rawPing > 0) lastKnownPing.put(spUuid, rawPing);
                int ping = lastKnownPing.getOrDefault(spUuid, rawPing);

                // Prefix differs per section so the row names stay unique
                String prefix = "§r" + " ".repeat(i);

                // Their name at the top (bolded, colored)
                String name = "§e§l" + sp.method_5477().getString();
                // Each row's text is its score-holder key, so identical text would merge two rows.
                // The name row is kept apart by the player's name, and the stat rows by the
                // per-index run of spaces in the prefix.
                row(sb, obj, name, score--);

                row(sb, obj, prefix + "§fBalance:  §a$" + String.format("%.2f", bal),        score--);
                row(sb, obj, prefix + " §fBacon:    §6" + bacon,                                  score--);
                row(sb, obj, prefix + "  §fPlaytime: §b" + playtime,                              score--);
                row(sb, obj, prefix + "   §fKills:   §c" + kills,                                 score--);
                row(sb, obj, prefix + "    §fDeaths:  §7" + deaths,                               score--);
                row(sb, obj, prefix + "     §fPing:    §d" + ping + "ms",                       score--);
                // The spacer is omitted for the last player in the list; its text is a run of i+1
                // extra §r codes, so every spacer key differs from the others.
                if (i < allPlayers.size() - 1) {
                    // Unique blank spacer row between sections
                    row(sb, obj, "§r" + "§r".repeat(i + 1), score--);
                }
            }

            // If every online player had the setting off, the objective just created is removed
            // again so no empty sidebar shows.
            if (!anySection) {
                // No one wants it — hide
                sb.method_1194(obj);
            } else {
                // Separator line
                row(sb, obj, "§8§m\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500§r", score);
            }
        });

        // ─── Rose Gold Full Set Bonus ────────────────────────────────────────
        // When a player wears all 4 Rose Gold armor pieces, apply multiple effects.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs once per second and rechecks the armour slots of every online player on each
            // pass.
            if (server.method_3780() % 20 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                boolean hasFullSet = hasFullRoseGoldSet(player);
                UUID uuid = player.method_5667();
                if (hasFullSet) {
                    // roseGoldSetActive turns the check into an edge trigger: the activation
                    // message appears once when the set is completed, and the else branch clears
                    // effects and messages only players who were marked active.
                    if (!roseGoldSetActive.contains(uuid)) {
                        roseGoldSetActive.add(uuid);
                        player.method_7353(class_2561.method_43470("§dRose Gold set activated!"), true);
                    }
                    // Apply short-duration effects (2s duration so they just refresh while wearing set)
                    int dur = 40; // 2 seconds — disappear quickly when set broken
                    // A 40-tick duration refreshed every 20 ticks never lapses while the set is
                    // worn; the third argument differs per effect as 0, 0, 4, 2, 1 and 0.
                    player.method_6092(new class_1293(class_1294.field_5905, dur, 0, false, false));
                    player.method_6092(new class_1293(class_1294.field_5925, dur, 0, false, false));
                    player.method_6092(new class_1293(class_1294.field_5917, dur, 4, false, false));
                    player.method_6092(new class_1293(class_1294.field_5910, dur, 2, false, false));
                    player.method_6092(new class_1293(class_1294.field_5904, dur, 1, false, false));
                    player.method_6092(new class_1293(class_1294.field_5918, dur, 0, false, false));
                } else {
                    if (roseGoldSetActive.contains(uuid)) {
                        roseGoldSetActive.remove(uuid);
                        // Remove effects immediately
                        player.method_6016(class_1294.field_5905);
                        player.method_6016(class_1294.field_5925);
                        player.method_6016(class_1294.field_5917);
                        player.method_6016(class_1294.field_5910);
                        player.method_6016(class_1294.field_5904);
                        player.method_6016(class_1294.field_5918);
                        player.method_7353(class_2561.method_43470("§7Rose Gold set deactivated."), true);
                    }
                }
            }
        });

        // ─── Special Block Break Handling ───────────────────────────────────
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Both casts must succeed; breaks reported with a player or world of another type are
            // ignored.
            if (!(player instanceof class_3222 serverPly)) return;
            if (!(world instanceof class_3218 serverWorld)) return;

            class_1799 held = serverPly.method_6047();
            // Area mining runs for any level above zero, and the lumberjack check after it reads
            // the same held stack.
            int mining = MiningEnchantment.getLevel(held);
            if (mining > 0) MiningEnchantment.breakArea(serverWorld, serverPly, pos, mining);

            if (LumberjackEnchantment.hasLumberjack(held)) {
                // The block's registry id is matched as a string, so any id containing _log, _wood
                // or _stem qualifies; an id ending in oak_log or crimson_stem passes, while one
                // ending in oak_leaves does not.
                String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
                if (id.contains("_log") || id.contains("_wood") || id.contains("_stem")) {
                    LumberjackEnchantment.chopTree(serverWorld, serverPly, pos);
                }
            }
        });

        // ─── Entity Attack ──────────────────────────────────────────────────
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Attacks made with the other hand return at once; every path returns
            // class_1269.field_5811, whether or not an item effect fired.
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            // Effects run only when world.method_8608() is false, the target is a class_1309 and
            // the attacker is a class_3222.
            if (!world.method_8608() && entity instanceof class_1309 victim && player instanceof class_3222 serverPly) {
                class_1799 held = serverPly.method_5998(hand);
                if (held.method_31574(ModItems.MAGMA_CINDERBLADE)) {
                    victim.method_5639(10.0F); // 10 seconds
                } else if (held.method_31574(ModItems.THUNDER_STRIKE_POLEARM) &&
                           serverPly.field_6017 > 0.0 && !serverPly.method_24828() &&
                           !serverPly.method_6101() && !serverPly.method_5799()) {
                    // The polearm strike needs field_6017 above zero and all three further checks
                    // on the attacker to be false. The new entity is placed at the victim's
                    // coordinates and spawned only if creation returned non-null.
                    class_1538 lightning = class_1299.field_6112.method_5883(world, class_3730.field_16461);
                    if (lightning != null) {
                        lightning.method_5814(victim.method_23317(), victim.method_23318(), victim.method_23321());
                        world.method_8649(lightning);
                    }
                }
            }
            return class_1269.field_5811;
        });

        // ─── Death Handler ──────────────────────────────────────────────────
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Only class_3222 deaths are handled; the server comes from SERVER_INSTANCE because
            // this callback receives none.
            if (!(entity instanceof class_3222 dead)) return;
            if (SERVER_INSTANCE == null) return;
            BaconState state = BaconState.getServerState(SERVER_INSTANCE);

            // Record death
            ModCommands.onPlayerDeath(dead);

            class_1297 rawAttacker = damageSource.method_5529();
            // Kill credit and the bacon transfer need the damage source's attacker to be a
            // class_3222; any other death goes straight to the deathbomb check.
            if (rawAttacker instanceof class_3222 killer) {
                // Record kill
                ModCommands.onPlayerKillPlayer(killer, dead);

                if (state.featurePvp) {
                    int victimBal = state.getBacon(dead.method_5667());
                    // A victim at zero loses nothing and the killer gains nothing, so bacon never
                    // goes below zero here; a victim at 1 drops to 0 and is banned below.
                    if (victimBal > 0) {
                        int newVictimBal = victimBal - 1;
                        state.setBacon(dead.method_5667(), newVictimBal);
                        state.setBacon(killer.method_5667(), state.getBacon(killer.method_5667()) + 1);
                        state.method_80();
                        dead.method_7353(class_2561.method_43470("§cYou lost 1 Bacon to §e" + killer.method_5477().getString() + "§c! §7(" + newVictimBal + " remaining)"), false);
                        killer.method_7353(class_2561.method_43470("§aYou took 1 Bacon from §e" + dead.method_5477().getString() + "§a! §7(" + state.getBacon(killer.method_5667()) + " total)"), false);
                        // The ban fires only when this transfer leaves the victim at zero, after
                        // both players have received their messages.
                        if (newVictimBal <= 0) banPlayer(dead, killer.method_5477().getString());
                    }
                }

                // Cinderblade kill bonus
                if (killer.method_6047().method_31574(ModItems.MAGMA_CINDERBLADE)) {
                    // The bonus depends on the stack method_6047 returns for the killer when the
                    // death is processed, and is applied whether or not PvP is enabled.
                    killer.method_6092(new class_1293(class_1294.field_5918, 200, 0, false, false));
                }
            }

            // Rose Gold deathbomb
            if (roseGoldSetActive.contains(dead.method_5667()) && SERVER_INSTANCE != null) {
                // The id is removed before exploding, so the tick handler sends no deactivation
                // message for this player; wearing the full set again re-arms it.
                roseGoldSetActive.remove(dead.method_5667());
                class_3218 deathWorld = null;
                // The world is found by searching each server world's player list for the dead
                // player; the world from method_30002 is the fallback when no list contains them.
                for (class_3218 w : SERVER_INSTANCE.method_3738()) {
                    if (w.method_18456().contains(dead)) { deathWorld = w; break; }
                }
                if (deathWorld == null) deathWorld = SERVER_INSTANCE.method_30002();

                // The inventory call happens before the explosion, matching the broadcast that
                // says the inventory was destroyed.
                dead.method_31548().method_5448();
                // The explosion is created with no source entity, at the death position, with
                // strength 127.0f and the boolean argument true.
                deathWorld.method_8537(
                    null,
                    dead.method_23317(), dead.method_23318(), dead.method_23321(),
                    127.0f,
                    true,
                    class_1937.class_7867.field_40891
                );
                // The announcement goes to every online player in every world, not just those
                // nearby.
                for (class_3222 p : SERVER_INSTANCE.method_3760().method_14571()) {
                    p.method_7353(class_2561.method_43470("§4§lBOOMING! §e" + dead.method_5477().getString() + " §cexploded at death! §7Their inventory was destroyed."), false);
                }
            }
        });

        // ─── Arrow Hit ──────────────────────────────────────────────────────
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Acts on damage whose direct source is a class_1665; a gale_arrow entry in
            // method_5752 gives the target a 30-tick effect. The handler returns true on every
            // path, so it never blocks damage.
            class_1297 projectile = source.method_5526();
            if (projectile instanceof class_1665 arrow) {
                if (arrow.method_5752().contains("gale_arrow")) {
                    entity.method_6092(new class_1293(class_1294.field_5902, 30, 0, false, false));
                }
                if (arrow.method_5752().contains("god_crossbow_arrow")) {
                    return true;
                }
            }
            return true;
        });

        // ─── God Crossbow Enchant Enforcement ──────────────────────────────
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every 40 ticks, every slot of every online player's inventory is scanned; the world
            // passed is the server's method_30002 world, used for its registry access.
            if (server.method_3780() % 40 != 0) return;
            for (class_3222 p : server.method_3760().method_14571()) {
                for (int i = 0; i < p.method_31548().method_5439(); i++) {
                    class_1799 s = p.method_31548().method_5438(i);
                    if (s.method_31574(ModItems.GOD_CROSSBOW)) {
                        ensureGodCrossbowEnchants(s, server.method_30002());
                    }
                }
            }
        });

        // ─── Frosted Temple discovery — every 2 seconds for regions near players ────────────
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Only the world whose key equals class_1937.field_25181 spawns temples; every other
            // world returns immediately.
            if (!world.method_27983().equals(class_1937.field_25181)) return;
            if (world.method_75260() % 40 != 0) return; // once per 2 seconds
            for (class_3222 player : world.method_18456()) {
                int pcx = player.method_31476().field_9181;
                int pcz = player.method_31476().field_9180;
                // Each player scans a 17 by 17 square of chunks (289 chunks) around their own
                // chunk; nearby players cover the same regions, and the checked set stops any
                // region from being rolled twice.
                for (int dx = -8; dx <= 8; dx++) {
                    for (int dz = -8; dz <= 8; dz++) {
                        int cx = pcx + dx;
                        int cz = pcz + dz;
                        // Group chunks into 4×4 regions (each region gets one Temple attempt)
                        int rx = Math.floorDiv(cx, 4);
                        int rz = Math.floorDiv(cz, 4);
                        // Offsetting both region coordinates by 500000 keeps them positive before
                        // x is packed into the high 32 bits and z into the low 32. For example,
                        // chunk (-3, 5) gives region (-1, 1) and key (499999 << 32) | 500001.
                        long key = ((long)(rx + 500000) << 32) | ((rz + 500000L) & 0xFFFFFFFFL);
                        // A region is marked checked before its roll and whether or not a temple
                        // is placed, so a region whose center chunk was unloaded at that moment is
                        // not retried by this handler.
                        if (frostedTempleChecked.contains(key)) continue;
                        frostedTempleChecked.add(key);

                        // Deterministic seed per region and world
                        long seed = key ^ world.method_8412() ^ 0x46524F5354L;
                        // Seeding from the key, the world seed and a fixed constant makes the
                        // outcome repeatable for the same region and world; the same generator
                        // then goes to generate, so the structure's random choices follow from the
                        // roll too.
                        class_5819 rand = class_5819.method_43049(seed);
                        // 1/4 chance per region to have a temple
                        if (rand.method_43048(4) == 0) {
                            // The center chunk of region rx is rx*4+2; region -1 gives chunk -2,
                            // and the block center below is -2*16+8 = -24.
                            int spawnCX = rx * 4 + 2;
                            int spawnCZ = rz * 4 + 2;
                            // Only attempt if the chunk is loaded (avoids triggering generation)
                            if (world.method_8393(spawnCX, spawnCZ)) {
                                int centerX = spawnCX * 16 + 8;
                                int centerZ = spawnCZ * 16 + 8;
                                int surfaceY = world.method_8624(
                                        class_2902.class_2903.field_13197,
                                        centerX, centerZ);
                                // Placement needs the surface height to be more than 5 above the
                                // value of method_31607; otherwise the roll is spent and no temple
                                // appears.
                                if (surfaceY > world.method_31607() + 5) {
                                    FrostedTempleStructure.generate(world,
                                        new class_2338(centerX, surfaceY, centerZ),
                                        rand);
                                    // Announce to nearby players (within 160 blocks)
                                    for (class_3222 p : world.method_18456()) {
                                        // Nearness is measured in chunks: under 10 on both axes
                                        // from the temple's center chunk, which is a square rather
                                        // than a circle.
                                        if (Math.abs(p.method_31476().field_9181 - spawnCX) < 10 &&
                                            Math.abs(p.method_31476().field_9180 - spawnCZ) < 10) {
                                            p.method_7353(class_2561.method_43470(
                                                "§5A Frosted Temple has emerged nearby..."), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // ─── Gale Arrow Tracking ──────────────────────────────────────────────
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // This runs once per world every tick; an id this world can't find is looked up in
            // every world. Ids are removed only when no world holds the entity and the current
            // world has no live arrow for them; an arrow in another world is left to that world's
            // tick.
            java.util.Iterator<UUID> it = activeGaleArrows.iterator();
            // Removing through the iterator lets ids be dropped during the loop without a
            // ConcurrentModificationException.
            while (it.hasNext()) {
                UUID arrowId = it.next();
                class_1297 entity = world.method_66347(arrowId);
                boolean elsewhere = false;
                // Since this world already returned null, only another world finding the id can
                // set elsewhere to true.
                if (entity == null) for (class_3218 other : world.method_8503().method_3738()) elsewhere |= other.method_66347(arrowId) != null;
                if (elsewhere) continue;
                // Reaching here means this world holds the entity or no world does; a missing
                // entity, a non-arrow or a removed arrow all lead into this branch.
                if (!(entity instanceof class_1665 arrow) || arrow.method_31481()) {
                    // Keep the id while a non-arrow entity with it is still alive
                    if (entity != null && !entity.method_31481()) continue;
                    it.remove();
                    continue;
                }
                // Once method_24828 reports true the id is dropped, so blocks are broken only on
                // the ticks before that.
                if (arrow.method_24828()) {
                    it.remove();
                    continue;
                }
                // Small area destruction
                class_2338 center = arrow.method_24515();
                // Visits the 3 by 3 by 3 cube around the arrow's block position on each tick it is
                // tracked, 27 positions at most.
                for (int ox = -1; ox <= 1; ox++) {
                    for (int oy = -1; oy <= 1; oy++) {
                        for (int oz = -1; oz <= 1; oz++) {
                            class_2338 p = center.method_10069(ox, oy, oz);
                            class_2680 bs = world.method_8320(p);
                            // A position is skipped when method_26215 is true, when
                            // bs.method_26227().method_15769() is false, or when method_26214 is
                            // negative; the arrow's method_24921 value is passed along to the
                            // break call.
                            if (!bs.method_26215() && bs.method_26227().method_15769() && bs.method_26214(world, p) >= 0.0F) {
                                world.method_8651(p, false, arrow.method_24921());
                            }
                        }
                    }
                }
            }
        });

        // ─── Team Chat Intercept ──────────────────────────────────────────────
        // ALLOW_CHAT_MESSAGE: return false → cancel vanilla broadcast.
        // Shop amount input is intercepted here.
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((signedMessage, sender, params) -> {
            // The text is read once and used for both the shop input and team chat.
            String msg = signedMessage.method_46291().getString();

            // ── Shop purchase amount input ────────────────────────────────
            if (ShopManager.pendingCustomAmount.containsKey(sender.method_5667())) {
                // A pending shop amount takes priority over team chat;
                // ShopManager.handleChatInput's return value decides whether vanilla also
                // broadcasts the message.
                return ShopManager.handleChatInput(sender, msg);
            }

            // ── Team chat ─────────────────────────────────────────────────
            if (teamChatToggles.contains(sender.method_5667()) && SERVER_INSTANCE != null) {
                net.minecraft.server.MinecraftServer server = SERVER_INSTANCE;
                BaconState state = BaconState.getServerState(server);
                BaconState.Team team = state.getPlayerTeam(sender.method_5667());
                // With a team, the message goes only to that team and the vanilla broadcast is
                // cancelled; without one, the toggle is cleared and this message falls through to
                // public chat.
                if (team != null) {
                    team.broadcast(server, "§8[§bTeam§8] §7" + sender.method_5477().getString() + ": §f" + msg);
                    return false;
                } else {
                    teamChatToggles.remove(sender.method_5667());
                }
            }

            return true; // normal public chat — let vanilla broadcast
        });
    }

    // ─── Enchantment Ensurer for God Crossbow ────────────────────────────
    private static void ensureGodCrossbowEnchants(class_1799 stack, class_1937 world) {
        // A class_3218 is needed to read the registry; the stack's class_9334.field_49633
        // component must also exist, so a stack without one is left untouched.
        if (!(world instanceof class_3218 serverWorld)) return;
        class_9304 ec = stack.method_58694(class_9334.field_49633);
        if (ec == null) return;
        class_2378<class_1887> reg = serverWorld.method_30349().method_30530(class_7924.field_41265);
        
        boolean hasPiercing = false, hasMultishot = false, hasUnbreaking = false, hasMending = false;
        // Presence is judged by the path of each entry's registry key, ignoring its level and
        // namespace; entries without a key are skipped.
        for (class_6880<class_1887> entry : ec.method_57534()) {
            java.util.Optional<class_5321<class_1887>> key = entry.method_40230();
            if (key.isPresent()) {
                String name = key.get().method_29177().method_12832();
                if (name.equals("piercing")) hasPiercing = true;
                if (name.equals("multishot")) hasMultishot = true;
                if (name.equals("unbreaking")) hasUnbreaking = true;
                if (name.equals("mending")) hasMending = true;
            }
        }
        
        // If all four names are present the stack is left as is, even at lower levels. Otherwise
        // all four go through applyEnchant, which raises each one only where its current value is
        // below the target. Piercing 2 with mending missing ends as piercing 4, multishot 1,
        // unbreaking 3 and mending 1.
        if (hasPiercing && hasMultishot && hasUnbreaking && hasMending) return;
        
        applyEnchant(stack, reg, "piercing", 4);
        applyEnchant(stack, reg, "multishot", 1);
        applyEnchant(stack, reg, "unbreaking", 3);
        applyEnchant(stack, reg, "mending", 1);
    }
    
    private static void applyEnchant(class_1799 stack, class_2378<class_1887> reg, String name, int level) {
        // The id is built from the bare name with class_2960.method_60656; a name the registry
        // lacks makes the whole call a no-op.
        java.util.Optional<class_6880.class_6883<class_1887>> entry = 
            reg.method_10223(class_2960.method_60656(name));
        
        entry.ifPresent(enchant -> {
            // The component is reread on each call because the previous applyEnchant may already
            // have replaced it on the stack.
            class_9304 current = stack.method_58694(class_9334.field_49633);
            if (current == null) return;
            if (current.method_57536(enchant) < level) {
                // A builder copied from the current component keeps the other enchantments; the
                // rebuilt component is then written back onto the stack.
                class_9304.class_9305 b = new class_9304.class_9305(current);
                b.method_57550(enchant, level);
                stack.method_57379(class_9334.field_49633, b.method_57549());
            }
        });
    }

    // ─── Rose Gold Full Set Check ─────────────────────────────────────────
    private static boolean hasFullRoseGoldSet(class_3222 player) {
        // All four slots must hold the matching ModItems piece; the && chain stops at the first
        // mismatch.
        return player.method_6118(class_1304.field_6169)
                     .method_31574(ModItems.RG_HELMET) &&
               player.method_6118(class_1304.field_6174)
                     .method_31574(ModItems.RG_CHESTPLATE) &&
               player.method_6118(class_1304.field_6172)
                     .method_31574(ModItems.RG_LEGGINGS) &&
               player.method_6118(class_1304.field_6166)
                     .method_31574(ModItems.RG_BOOTS);
    }

    // ─── Scoreboard helper ───────────────────────────────────────────────
    private static void row(class_269 sb, class_266 obj, String text, int score) {
        // The row text itself becomes the score-holder key, which is why callers must pass
        // different text for every row.
        class_9015 key = class_9015.method_55422(text);
        sb.method_55425(key, obj, true).method_55410(score);
    }

    private static String formatPlaytime(long totalTicks) {
        // Ticks become seconds at 20 per second, and each unit keeps its remainder; the result
        // shows the largest nonzero unit and the next one down. 90000 ticks gives 4500 s, then 75
        // m, then 1 h 15 m, returning 1h 15m.
        long s = totalTicks / 20;
        long m = s / 60; s %= 60;
        long h = m / 60; m %= 60;
        long d = h / 24; h %= 24;
        if (d > 0) return d + "d " + h + "h";
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    private static void banPlayer(class_3222 player, String killerName) {
        // Without a captured server nothing happens, including the disconnect.
        if (SERVER_INSTANCE == null) return;
        try {
            // The ban runs as a text command through the server's dispatcher with the server's own
            // command source; a CommandSyntaxException is ignored, and the disconnect below still
            // runs.
            SERVER_INSTANCE.method_3734().method_9235().execute(
                "ban " + player.method_5477().getString() + " You ran out of Bacon! Killed by " + killerName,
                SERVER_INSTANCE.method_3739()
            );
        } catch (CommandSyntaxException ignored) {}
        // The connection is closed with the killer's name in the message, whether or not the ban
        // command succeeded.
        player.field_13987.method_52396(class_2561.method_43470("§4§lBANNED\n§r§cYou ran out of Bacon!\n§7Killed by: §e" + killerName));
    }
}
