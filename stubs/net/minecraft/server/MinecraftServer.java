// Stand-in for the game's server (net.minecraft.server.MinecraftServer).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_26;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7471;
import net.minecraft.class_7706;
import net.minecraft.class_8646;

/**
 * Unlike the game's server, this one has no network, thread or loop of its own. The caller drives
 * it by calling start, then join, chat, runCommand, tick and quit by player name, and each tick
 * call advances every world once and fires the end-of-world and end-of-server tick events. Only
 * the overworld and the end exist, with no nether, and the only commands it registers itself are
 * ban and setworldspawn, before mods add theirs. A player who quits is kept and reused on the next
 * join under that name, and save only calls the state manager. start must run first: until then no
 * world exists and method_30002 returns null.
 */
public class MinecraftServer {
    public int viewDistance = 2;
    private final Path worldDir;
    private final class_3324 playerManager = new class_3324();
    private final class_269 scoreboard = new class_269();
    private final class_2170 commandManager = new class_2170();
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final Map<String, class_3222> left = new HashMap<>();
    private final class_26 stateManager;
    private FabricItemGroupEntries combatTab;
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.stateManager = new class_26(worldDir.resolve("data"));
    }

    public Path worldDir() { return worldDir; }

    public class_26 stateManager() { return stateManager; }

    public FabricItemGroupEntries combatTab() { return combatTab; }

    public void start() {
        ModLoader.initOnce();
        worlds.put("overworld", new class_3218(this, class_1937.field_25179));
        worlds.put("the_end", new class_3218(this, class_1937.field_25181));
        CommandDispatcher<class_2168> dispatcher = commandManager.method_9235();
        registerVanillaCommands(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.DEDICATED);
        combatTab = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(combatTab);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    private void registerVanillaCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("ban").requires(class_2168::isOp)
                .then(class_2170.method_9244("targets", StringArgumentType.word()).executes(ctx -> ban(ctx, null))
                        .then(class_2170.method_9244("reason", StringArgumentType.greedyString())
                                .executes(ctx -> ban(ctx, StringArgumentType.getString(ctx, "reason"))))));
        dispatcher.register(class_2170.method_9247("setworldspawn").requires(class_2168::isOp)
                .then(class_2170.method_9244("x", IntegerArgumentType.integer()).then(class_2170.method_9244("y", IntegerArgumentType.integer())
                        .then(class_2170.method_9244("z", IntegerArgumentType.integer()).executes(ctx -> setWorldSpawn(ctx, 0))
                                .then(class_2170.method_9244("angle", DoubleArgumentType.doubleArg())
                                        .executes(ctx -> setWorldSpawn(ctx, DoubleArgumentType.getDouble(ctx, "angle"))))))));
    }

    private int ban(CommandContext<class_2168> ctx, String reason) {
        String name = StringArgumentType.getString(ctx, "targets");
        if (playerManager.isBanned(name)) {
            ctx.getSource().reply("§cNothing changed. The player is already banned");
            return 0;
        }
        playerManager.ban(name, reason);
        ctx.getSource().reply("Banned " + name + ": " + playerManager.banReason(name));
        class_3222 online = playerManager.method_14566(name);
        if (online != null) online.field_13987.method_52396(class_2561.method_43470("You are banned from this server.\nReason: " + playerManager.banReason(name)));
        return 1;
    }

    private int setWorldSpawn(CommandContext<class_2168> ctx, double angle) {
        class_2338 pos = new class_2338(IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z"));
        method_30002().setSpawn(pos, (float) angle);
        ctx.getSource().reply("Set the world spawn point to " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + " [" + (float) angle + "]");
        return 1;
    }

    public class_3222 join(String name) {
        if (playerManager.isBanned(name)) throw new IllegalStateException(name + " is banned from this server. Reason: " + playerManager.banReason(name));
        class_3222 online = playerManager.method_14566(name);
        if (online != null) return online;
        class_3222 player = left.remove(name);
        if (player == null) player = new class_3222(this, method_30002(), name);
        else player.rejoin();
        player.field_13987 = new class_3244(this, player);
        playerManager.add(player);
        player.method_51469().method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    public void quit(String name) {
        class_3222 player = playerManager.method_14566(name);
        if (player != null) disconnect(player);
    }

    public void disconnect(class_3222 player) {
        if (playerManager.method_14602(player.method_5667()) != player) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.remove(player);
        player.method_51469().removePlayer(player);
        left.put(player.method_5477().getString(), player);
    }

    public void op(String name) {
        class_3222 online = playerManager.method_14566(name);
        playerManager.op(online != null ? online.method_5477().getString() : name);
    }

    public class_3222 player(String name) { return playerManager.method_14566(name); }

    public class_3218 world(String name) {
        class_3218 w = worlds.get(name.startsWith("minecraft:") ? name.substring(10) : name);
        if (w == null) throw new IllegalArgumentException("No world " + name);
        return w;
    }

    public void tick() {
        ticks++;
        for (class_3218 w : worlds.values()) {
            w.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(w);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() { stateManager.method_125(); }

    public void stop() {
        for (class_3222 player : playerManager.method_14571()) disconnect(player);
        save();
    }

    public void runCommand(class_3222 player, String command) {
        try {
            commandManager.method_9235().execute(command.startsWith("/") ? command.substring(1) : command, new class_2168(this, player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470("§c" + e.getMessage()), false);
        } catch (RuntimeException e) {
            e.printStackTrace();
            player.method_7353(class_2561.method_43470("§cAn unexpected error occurred trying to execute that command: " + e), false);
        }
    }

    public void chat(class_3222 player, String text) {
        class_7471 message = new class_7471(class_2561.method_43470(text));
        if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player, new class_2556.class_7602(player.method_5477()))) return;
        for (class_3222 p : playerManager.method_14571()) p.method_7353(class_2561.method_43470("<" + player.method_5477().getString() + "> " + text), false);
    }

    public List<String> sidebar() {
        List<String> rows = new ArrayList<>();
        class_266 objective = scoreboard.slot(class_8646.field_45157);
        if (objective == null) return rows;
        rows.add(objective.displayName.getString());
        for (Map.Entry<String, Integer> e : scoreboard.scores(objective)) rows.add(objective.numberFormat != null ? e.getKey() : e.getKey() + " " + e.getValue());
        return rows;
    }

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }

    public class_269 method_3845() { return scoreboard; }

    public class_3218 method_30002() { return worlds.get("overworld"); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key.method_29177().method_12832()); }

    public Iterable<class_3218> method_3738() { return List.copyOf(worlds.values()); }

    public boolean method_3724() { return false; }

    public class_2170 method_3734() { return commandManager; }

    public class_2168 method_3739() { return new class_2168(this, null); }
}
