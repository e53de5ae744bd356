/*
 * Registers the server's chat commands on a Brigadier dispatcher and holds the sell-price table
 * and the sell-all logic that those commands use. Nearly every handler follows the same path: take
 * the player from the command source, check BaconMod.SERVER_INSTANCE and a feature flag, change
 * the BaconState returned by getServerState, call method_80 on it, and reply with colour-coded
 * text. Teleport requests are the exception, because they live only in the static tpaRequests map
 * of this class. Team invites and pending sell-all screens are kept in maps on BaconState. The two
 * static hooks at the end record kills and deaths through the same state object.
 */
package com.example.baconsmp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class ModCommands {
    /**
     * Pending teleport requests, keyed by the UUID of the player who must accept them. Each target
     * therefore holds at most one request, and a newer /tpa or /tpahere replaces the older one
     * even if it came from another sender. Entries leave the map only through /tpaccept or
     * /tpdeny, so an expired request stays in it until one of those runs.
     */
    private static final Map<UUID, TpaRequest> tpaRequests = new HashMap<>();

    /**
     * One teleport request. sender is the player who asked, isTpaHere decides who travels once the
     * request is accepted, and expiryTime is an absolute wall-clock deadline in milliseconds.
     */
    private static class TpaRequest {
        UUID sender; boolean isTpaHere; long expiryTime;
        TpaRequest(UUID sender, boolean isTpaHere) {
            this.sender=sender; this.isTpaHere=isTpaHere;
            // The deadline is fixed when the request is built. A request made at 1,000,000 ms can
            // be accepted until just before 1,060,000 ms, because /tpaccept compares with a strict
            // less-than.
            this.expiryTime=System.currentTimeMillis()+60000;
        }
    }

    // ── DEFAULT SELL PRICE (for items not in map) ──────────────
    private static final double DEFAULT_SELL_PRICE = 50.0;

    /**
     * Adds every command tree of this file to the dispatcher in one pass. registryAccess and
     * environment are accepted but not read. Handlers return 1 or 0 as the Brigadier result, and
     * some return 1 even when they stop early.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                 class_7157 registryAccess,
                                 class_2170.class_5364 environment) {

        // ── TRADE ─────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("trade")
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(ctx -> {
                    // /trade <player> resolves the target through the entity argument first. The
                    // trade starts only when the source is a player, the result is 1 either way,
                    // and TradeManager does all the messaging.
                    class_3222 s = ctx.getSource().method_44023();
                    class_3222 t = class_2186.method_9315(ctx, "player");
                    if (s != null) TradeManager.initiateTrade(s, t);
                    return 1;
                })));

        // ── AUCTION HOUSE ──────────────────────────────────────
        dispatcher.register(class_2170.method_9247("ah").executes(ctx -> {
            // /ah with no arguments needs a player source and a running server, and then the
            // featureAh flag. When the flag is off, the player gets the disabled message and the
            // result is 0.
            class_3222 p = ctx.getSource().method_44023();
            if (p == null || BaconMod.SERVER_INSTANCE == null) return 0;
            if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureAh) {
                p.method_7353(class_2561.method_43470("§cThe Auction House is currently disabled!"), false); return 0; }
            AhManager.openAh(p); return 1;
        }).then(class_2170.method_9247("sell").then(class_2170.method_9244("price", DoubleArgumentType.doubleArg(0.01)).executes(ctx -> {
            class_3222 p = ctx.getSource().method_44023();
            if (p == null || BaconMod.SERVER_INSTANCE == null) return 0;
            if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureAh) {
                p.method_7353(class_2561.method_43470("§cThe Auction House is currently disabled!"), false); return 0; }
            double price = DoubleArgumentType.getDouble(ctx, "price");
            // The stack is read from method_6047. An empty stack (method_7960) ends the command
            // with a hint and changes nothing.
            class_1799 held = p.method_6047();
            if (held.method_7960()) { p.method_7353(class_2561.method_43470("§cHold the item you want to sell!"), false); return 0; }
            BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
            // The listing stores a copy made by method_7972 before the original stack is emptied
            // on the next line, so the order of these two steps matters. The seller's UUID and
            // display name go with it, and the last argument is always false here.
            state.auctionHouse.add(new BaconState.AuctionItem(
                p.method_5667(), p.method_5477().getString(), held.method_7972(), price, false));
            // A count of 0 takes the item away from the player. method_80 runs only after both the
            // listing and the removal are done.
            held.method_7939(0); state.method_80();
            // The price is shown with two decimals, so a price of 12.5 prints as $12.50.
            p.method_7353(class_2561.method_43470("§aListed for §e$"+String.format("%.2f",price)+"§a!"), false);
            return 1;
        }))));

        // ── BACON ──────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("bacon")
            .then(class_2170.method_9247("balance").executes(ctx -> {
                // /bacon balance reads the integer Bacon ledger (getBacon). This is separate from
                // the double money ledger that /balance and /pay use.
                class_3222 p = ctx.getSource().method_44023();
                if (p == null||BaconMod.SERVER_INSTANCE==null) return 1;
                int bal = BaconState.getServerState(BaconMod.SERVER_INSTANCE).getBacon(p.method_5667());
                p.method_7353(class_2561.method_43470("§eYou have §6"+bal+" §eBacon."), false); return 1;
            }))
            .then(class_2170.method_9247("withdraw").then(class_2170.method_9244("amount", IntegerArgumentType.integer(1)).executes(ctx -> {
                class_3222 p = ctx.getSource().method_44023();
                // IntegerArgumentType.integer(1) guarantees that amount is at least 1, so
                // withdrawing zero or a negative amount can't reach this code.
                int amount = IntegerArgumentType.getInteger(ctx, "amount");
                if (p==null||BaconMod.SERVER_INSTANCE==null) return 1;
                BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                int bal = state.getBacon(p.method_5667());
                // The withdrawal happens only when the ledger covers the amount. With a balance of
                // 10 and an amount of 4, the ledger drops to 6 and a stack of 4 BACON_CURRENCY is
                // created. An amount of 11 changes nothing and sends "Not enough Bacon!".
                if (bal>=amount) {
                    state.setBacon(p.method_5667(), bal-amount);
                    class_1799 bacon = new class_1799(ModItems.BACON_CURRENCY, amount);
                    // When method_7394 on the inventory returns false, the same stack is passed to
                    // method_7328 instead. The ledger has already been debited at this point.
                    if (!p.method_31548().method_7394(bacon)) p.method_7328(bacon, false);
                    state.method_80();
                    p.method_7353(class_2561.method_43470("§aWithdrew §6"+amount+" §aBacon!"), false);
                } else p.method_7353(class_2561.method_43470("§cNot enough Bacon!"), false); return 1;
            })))
            .then(class_2170.method_9247("deposit").executes(ctx -> {
                class_3222 p = ctx.getSource().method_44023();
                if (p==null||BaconMod.SERVER_INSTANCE==null) return 1;
                // /bacon deposit walks every slot index from 0 to method_5439() - 1 of the
                // inventory from method_31548 and totals the BACON_CURRENCY items it finds.
                int count=0;
                for (int i=0;i<p.method_31548().method_5439();i++) {
                    class_1799 s=p.method_31548().method_5438(i);
                    // Each matching stack is counted and then set to zero in place. Two stacks of
                    // 64 and 5 give a count of 69 and leave both slots empty.
                    if (s.method_31574(ModItems.BACON_CURRENCY)) { count+=s.method_7947(); s.method_7939(0); }
                }
                // If no Bacon items were found, the ledger is untouched and method_80 is not
                // called; only the "No physical Bacon" reply is sent.
                if (count>0) {
                    BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                    state.setBacon(p.method_5667(), state.getBacon(p.method_5667())+count);
                    state.method_80();
                    p.method_7353(class_2561.method_43470("§aDeposited §6"+count+" §aBacon!"), false);
                } else p.method_7353(class_2561.method_43470("§cNo physical Bacon to deposit!"), false); return 1;
            })));

        // ── BALANCE ────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("balance").executes(ctx -> {
            class_3222 p = ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 1;
            // /balance shows the double money ledger with two decimals, so 1234.5 prints as
            // $1234.50.
            double bal = BaconState.getServerState(BaconMod.SERVER_INSTANCE).getMoney(p.method_5667());
            p.method_7353(class_2561.method_43470("§eYour balance: §a$"+String.format("%.2f",bal)), false); return 1;
        }));

        // ── /pay ───────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("pay")
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.01)).executes(ctx -> {
                    class_3222 sender = ctx.getSource().method_44023();
                    class_3222 target = class_2186.method_9315(ctx, "player");
                    // DoubleArgumentType.doubleArg(0.01) guarantees that amount is at least 0.01.
                    double amount = DoubleArgumentType.getDouble(ctx, "amount");
                    if (sender==null||BaconMod.SERVER_INSTANCE==null) return 0;
                    // Paying yourself is detected by comparing UUIDs. It is refused with result 0
                    // before any balance is read.
                    if (sender.method_5667().equals(target.method_5667())) {
                        sender.method_7353(class_2561.method_43470("§cYou can't pay yourself!"), false); return 0; }
                    BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                    double bal=state.getMoney(sender.method_5667());
                    // The sender's balance must be at least the amount. A balance of 20.00 and an
                    // amount of 20.00 passes and leaves 0.00, while 19.99 is refused and the
                    // current balance is shown.
                    if (bal<amount) {
                        sender.method_7353(class_2561.method_43470("§cInsufficient funds! Balance: §e$"+String.format("%.2f",bal)),false);
                        return 0; }
                    // The sender is debited from the balance already read, then the target is
                    // credited from a fresh read of its own balance. A target holding 5.00 that
                    // receives 30.50 ends at 35.50. Both writes happen before the single method_80
                    // call.
                    state.setMoney(sender.method_5667(), bal-amount);
                    state.setMoney(target.method_5667(), state.getMoney(target.method_5667())+amount);
                    state.method_80();
                    // Both replies use one formatted string, so sender and target see the same
                    // rounded amount, for example $30.50.
                    String amtStr="$"+String.format("%.2f",amount);
                    sender.method_7353(class_2561.method_43470("§aSent §e"+amtStr+"§a to §e"+target.method_5477().getString()+"§a."), false);
                    target.method_7353(class_2561.method_43470("§aReceived §e"+amtStr+"§a from §e"+sender.method_5477().getString()+"§a."), false);
                    return 1;
                }))));

        // ── HOMES ──────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("sethome").then(class_2170.method_9244("name", StringArgumentType.word()).executes(ctx -> {
            // /sethome <name> uses StringArgumentType.word(), which limits the name to a single
            // token with no spaces.
            class_3222 p=ctx.getSource().method_44023();
            String name=StringArgumentType.getString(ctx,"name");
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
            // Stores the block position from method_24515 and the world key from
            // method_51469().method_27983(), so /home can later bring the player back across
            // worlds.
            state.setHome(p.method_5667(),name,p.method_24515(),p.method_51469().method_27983()); state.method_80();
            p.method_7353(class_2561.method_43470("§aHome §e"+name+"§a set at §7"+p.method_31477()+", "+p.method_31478()+", "+p.method_31479()), false); return 1;
        })));
        // /home <name> looks up the position and world key that /sethome stored for this player's
        // UUID under the same name.
        dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9244("name", StringArgumentType.word()).executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            String name=StringArgumentType.getString(ctx,"name");
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
            class_2338 loc=state.getHome(p.method_5667(),name);
            // An unknown name returns 0 and tells the player the exact /sethome command to run.
            if (loc==null) { p.method_7353(class_2561.method_43470("§cNo home named §e"+name+"§c. Use /sethome "+name+" first."),false); return 0; }
            // The stored key is turned back into a world through method_3847 on the server.
            class_3218 world=BaconMod.SERVER_INSTANCE.method_3847(state.getHomeWorld(p.method_5667(),name));
            // Adds 0.5 to x and z to land in the middle of the block and keeps y as stored. It
            // passes the player's own method_36454 and method_36455 values, whereas the team,
            // spawn, rtp and tpa teleports pass 0f, 0f.
            p.method_48105(world,loc.method_10263()+0.5,loc.method_10264(),loc.method_10260()+0.5,Set.of(),p.method_36454(),p.method_36455(),true);
            p.method_7353(class_2561.method_43470("§aTeleported to home §e"+name+"§a!"), false); return 1;
        })));

        // ── TEAMS ──────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("team")
            .then(class_2170.method_9247("create").then(class_2170.method_9244("name", StringArgumentType.word()).executes(ctx -> {
                // /team create <name> uses team names as the keys of state.teams. The check below
                // refuses both a name that already exists and a caller who already belongs to any
                // team, with one shared message and result 1.
                class_3222 p=ctx.getSource().method_44023();
                String name=StringArgumentType.getString(ctx,"name");
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                if (state.getPlayerTeam(p.method_5667())!=null||state.teams.containsKey(name)) {
                    p.method_7353(class_2561.method_43470("§cAlready in a team or name taken!"), false); return 1; }
                // The new Team gets the chosen name and the creator's UUID as owner.
                state.teams.put(name,new BaconState.Team(name,p.method_5667())); state.method_80();
                p.method_7353(class_2561.method_43470("§aTeam §e"+name+"§a created!"), false); return 1;
            })))
            .then(class_2170.method_9247("invite").then(class_2170.method_9244("player", class_2186.method_9305()).executes(ctx -> {
                // /team invite <player> works only for the owner of the caller's team. For anyone
                // else it does nothing and sends no message.
                class_3222 p=ctx.getSource().method_44023();
                class_3222 target=class_2186.method_9315(ctx,"player");
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                if (team!=null&&team.owner.equals(p.method_5667())) {
                    // pendingTeamInvites maps the invitee's UUID to the inviting owner's UUID. An
                    // invitee holds one invite at a time, and a later invite replaces the earlier
                    // one. No method_80 call follows this put.
                    state.pendingTeamInvites.put(target.method_5667(),p.method_5667());
                    target.method_7353(class_2561.method_43470("§eInvited to Team §b"+team.name+"§e. Type /team accept"), false);
                    p.method_7353(class_2561.method_43470("§aInvite sent!"), false);
                } return 1;
            })))
            .then(class_2170.method_9247("accept").executes(ctx -> {
                // /team accept completes the invite stored by /team invite for the caller.
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                // remove uses up the invite whatever happens next, so an accept that fails can't
                // be retried without a new invite.
                UUID ownerId=state.pendingTeamInvites.remove(p.method_5667());
                if (ownerId!=null) {
                    // The team is found through the owner's current membership. If that team was
                    // disbanded after the invite, team is null and the accept silently does
                    // nothing.
                    BaconState.Team team=state.getPlayerTeam(ownerId);
                    // Team membership is checked at accept time, not at invite time. A player who
                    // joined another team in between is refused here.
                    if (team!=null&&state.getPlayerTeam(p.method_5667())!=null) p.method_7353(class_2561.method_43470("§cAlready in a team!"), false);
                    else if (team!=null){team.members.add(p.method_5667());state.method_80();team.broadcast(BaconMod.SERVER_INSTANCE,"§e"+p.method_5477().getString()+" joined the team!");}
                } return 1;
            }))
            .then(class_2170.method_9247("chat").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                // /team chat adds the caller's UUID to BaconMod.teamChatToggles and /team public
                // removes it. Neither requires a team or touches BaconState.
                BaconMod.teamChatToggles.add(p.method_5667());
                p.method_7353(class_2561.method_43470("§aTeam chat ON."),false); return 1;
            })).then(class_2170.method_9247("public").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                BaconMod.teamChatToggles.remove(p.method_5667());
                p.method_7353(class_2561.method_43470("§aTeam chat OFF (public)."),false); return 1;
            }))
            .then(class_2170.method_9247("leave").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // Only members who are not the owner can leave this way. An owner's /team leave is
                // ignored without a message, so the owner's only route out here is /team disband.
                if (team!=null&&!team.owner.equals(p.method_5667())){team.members.remove(p.method_5667());state.method_80();p.method_7353(class_2561.method_43470("§cYou left the team."),false);}
                return 1;
            }))
            .then(class_2170.method_9247("disband").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // The disband message is broadcast before the team is removed, so current members
                // still receive it. The team is removed by its name key.
                if (team!=null&&team.owner.equals(p.method_5667())){team.broadcast(BaconMod.SERVER_INSTANCE,"§cTeam disbanded!");state.teams.remove(team.name);state.method_80();}
                return 1;
            }))
            .then(class_2170.method_9247("sethome").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // Only the owner can set the team home. Position and world key are stored on the
                // Team, as /sethome does for personal homes.
                if (team!=null&&team.owner.equals(p.method_5667())){team.home=p.method_24515();team.homeWorld=p.method_51469().method_27983();state.method_80();p.method_7353(class_2561.method_43470("§aTeam home set!"),false);}
                return 1;
            }))
            .then(class_2170.method_9247("home").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // Any member can use /team home once a home is set. It centres on the block and
                // resets yaw and pitch to 0f.
                if (team!=null&&team.home!=null) p.method_48105(BaconMod.SERVER_INSTANCE.method_3847(team.homeWorld),team.home.method_10263()+0.5,team.home.method_10264(),team.home.method_10260()+0.5,Set.of(),0f,0f,true);
                return 1;
            }))
            .then(class_2170.method_9247("setwarp").then(class_2170.method_9244("warpname",StringArgumentType.word()).executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023(); String wn=StringArgumentType.getString(ctx,"warpname");
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // Any team member, not only the owner, can create or overwrite a warp. Position
                // and world key are kept in two maps under the same warp name.
                if (team!=null){team.warps.put(wn,p.method_24515());team.warpWorlds.put(wn,p.method_51469().method_27983());state.method_80();p.method_7353(class_2561.method_43470("§aWarp §e"+wn+"§a set!"),false);}
                return 1;
            })))
            .then(class_2170.method_9247("warp").then(class_2170.method_9244("warpname",StringArgumentType.word()).executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023(); String wn=StringArgumentType.getString(ctx,"warpname");
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // If no world key was recorded for the warp, it falls back to
                // class_1937.field_25179. Unknown warp names do nothing and send no message.
                if (team!=null&&team.warps.containsKey(wn)){class_2338 pos=team.warps.get(wn);p.method_48105(BaconMod.SERVER_INSTANCE.method_3847(team.warpWorlds.getOrDefault(wn,class_1937.field_25179)),pos.method_10263()+0.5,pos.method_10264(),pos.method_10260()+0.5,Set.of(),0f,0f,true);}
                return 1;
            })))
            .then(class_2170.method_9247("delwarp").then(class_2170.method_9244("warpname",StringArgumentType.word()).executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023(); String wn=StringArgumentType.getString(ctx,"warpname");
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // Only the owner can delete a warp. Deleting a name that doesn't exist still
                // reports "Warp deleted." and calls method_80.
                if (team!=null&&team.owner.equals(p.method_5667())){team.warps.remove(wn);team.warpWorlds.remove(wn);state.method_80();p.method_7353(class_2561.method_43470("§cWarp deleted."),false);}
                return 1;
            })))
            .then(class_2170.method_9247("members").executes(ctx -> {
                class_3222 p=ctx.getSource().method_44023();
                if (BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                BaconState.Team team=state.getPlayerTeam(p.method_5667());
                // /team members opens TeamMembersGui for the caller's team and does nothing when
                // the caller has no team.
                if (team!=null) TeamMembersGui.open(p, team);
                return 1;
            }))
        );

        // ── SERVER SPAWN ───────────────────────────────────────
        dispatcher.register(class_2170.method_9247("spawn").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 1;
            // /spawn always targets the world returned by method_30002, whatever world the caller
            // is in.
            class_3218 world=BaconMod.SERVER_INSTANCE.method_30002();
            BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
            // Only X and Z are kept in state. The Y value is sampled from the field_13197
            // heightmap on each use, so it follows later terrain changes at that column.
            int sx=state.spawnX, sz=state.spawnZ;
            int sy=world.method_8624(class_2902.class_2903.field_13197, sx, sz);
            // Adding 0.5 to both coordinates places the player in the middle of the spawn block.
            p.method_48105(world, sx+0.5, sy, sz+0.5, Set.of(), 0f, 0f, true);
            p.method_7353(class_2561.method_43470("§aTeleported to spawn!"), false);
            return 1;
        }));

        // ── /setspawn (ADMIN ONLY) ────────────────────────────
        dispatcher.register(class_2170.method_9247("setspawn").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            // Only admins can use this command. The rule is in isAdminOrSingleplayer.
            if (!isAdminOrSingleplayer(p)) { p.method_7353(class_2561.method_43470("§cAdmins only!"),false); return 0; }
            BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
            // These are the player's block coordinates. sy is not kept in state and is only passed
            // to setworldspawn and shown in the reply.
            int sx=p.method_31477(), sy=p.method_31478(), sz=p.method_31479();
            // The state is updated and method_80 is called before setworldspawn runs, so a failure
            // below leaves the /spawn target changed anyway.
            state.spawnX=sx; state.spawnZ=sz; state.method_80();
            // Runs setworldspawn through the server's own dispatcher (method_3734().method_9235())
            // with the source from method_3739. A CommandSyntaxException is caught and dropped,
            // and the success message is still sent.
            try { BaconMod.SERVER_INSTANCE.method_3734().method_9235().execute("setworldspawn "+sx+" "+sy+" "+sz+" 0", BaconMod.SERVER_INSTANCE.method_3739()); } catch (CommandSyntaxException ignored) {}
            p.method_7353(class_2561.method_43470("§aServer spawn set to §7("+sx+", "+sy+", "+sz+")§a!"), false);
            return 1;
        }));

        // ── /rtp ───────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("rtp").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 1;
            // A new java.util.Random is created for each /rtp call.
            Random rand=new Random();
            class_3218 world=BaconMod.SERVER_INSTANCE.method_30002();
            // Stay inside the world border with a small margin, but allow at least 100 blocks
            double borderRadius=Math.max(100, world.method_8621().method_11965()/2.0-50);
            // If method_11965 returns 2000, borderRadius is 950 and maxCoord is 950. If it returns
            // 100, then 100/2 - 50 = 0, which is raised to 100. The 29999983 cap keeps the int
            // cast bounded.
            int maxCoord=(int)Math.min(borderRadius, 29999983);
            int rx, rz, ry, attempts=0;
            do {
                // rx falls in the range [-maxCoord, maxCoord). For example, nextDouble 0.25 with
                // maxCoord 950 gives 0.25*1900 - 950 = -475, and the int cast truncates toward
                // zero.
                rx=(int)(rand.nextDouble()*maxCoord*2-maxCoord);
                rz=(int)(rand.nextDouble()*maxCoord*2-maxCoord);
                // rx>>4 is an arithmetic shift, so -475 maps to chunk -30, the same as floor
                // division by 16.
                world.method_8497(rx>>4, rz>>4); // force-load chunk
                ry=world.method_8624(class_2902.class_2903.field_13197, rx, rz);
                attempts++;
            } while (ry<=world.method_31607()+5 && attempts<10);
            // The player lands one above the sampled height, but never lower than method_31607() +
            // 10. A sample of 64 gives 65.
            int safeY=Math.max(ry+1, world.method_31607()+10);
            p.method_48105(world, rx+0.5, safeY, rz+0.5, Set.of(), 0f, 0f, true);
            p.method_7353(class_2561.method_43470("§dRandomly teleported to §7("+rx+", "+safeY+", "+rz+")§d!"), false);
            return 1;
        }));

        // ── /shop ──────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("shop").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            // /shop is gated on featureShop. When the flag is on, the command hands off to
            // ShopManager.openShop.
            if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureShop) { p.method_7353(class_2561.method_43470("§cThe Shop is currently disabled!"), false); return 0; }
            ShopManager.openShop(p);
            return 1;
        }));

        // ── /frostplace (ADMIN ONLY) ──────────────────────────
        dispatcher.register(class_2170.method_9247("frostplace").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            if (!isAdminOrSingleplayer(p)) { p.method_7353(class_2561.method_43470("§cAdmins only!"),false); return 0; }
            // Use the world the player is in, falling back to the overworld
            class_3218 sw=null;
            // Worlds from method_3738 are scanned in order, and the first one whose method_18456
            // list contains the player is chosen.
            for (class_3218 w : BaconMod.SERVER_INSTANCE.method_3738()) {
                if (w.method_18456().contains(p)) { sw=w; break; }
            }
            if (sw==null) sw=BaconMod.SERVER_INSTANCE.method_30002();
            class_2338 pos=p.method_24515();
            // The random source passed to the generator comes from class_5819.method_43049, seeded
            // with sw.method_75260().
            class_5819 rand=class_5819.method_43049(sw.method_75260());
            // The structure is placed at the player's block position from method_24515, and the
            // reply prints that same position.
            FrostedTempleStructure.generate(sw, pos, rand);
            p.method_7353(class_2561.method_43470("§aFrosted Temple placed at §7"+pos.method_10263()+", "+pos.method_10264()+", "+pos.method_10260()), false);
            return 1;
        }));

        // ── /locatefrostedtemple ───────────────────────────────
        dispatcher.register(class_2170.method_9247("locatefrostedtemple").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            if (p==null) return 0;
            // Only sends text. No search takes place and no admin check applies.
            p.method_7353(class_2561.method_43470("§5Frosted Temples spawn in the outer End islands."), false);
            p.method_7353(class_2561.method_43470("§7Use §d/frostplace §7to place one at your location (ops only)."), false);
            return 1;
        }));

        // ── /lagclear ──────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("lagclear").executes(ctx -> {
            class_3222 p = ctx.getSource().method_44023();
            if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
            // Only admins pass. LagCleaner.manualClear then receives the server and the calling
            // player.
            if (!isAdminOrSingleplayer(p)) { p.method_7353(class_2561.method_43470("§cAdmins only!"),false); return 0; }
            LagCleaner.manualClear(BaconMod.SERVER_INSTANCE, p);
            return 1;
        }));

        // ── TPA ────────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("tpa")
            .then(class_2170.method_9244("target", class_2186.method_9305()).executes(ctx -> {
                class_3222 sender=ctx.getSource().method_44023();
                if (sender==null||BaconMod.SERVER_INSTANCE==null) return 0;
                // /tpa is gated on featureTpa, which is read before the target argument is
                // resolved.
                if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureTpa) { sender.method_7353(class_2561.method_43470("§cTPA is currently disabled!"),false); return 0; }
                class_3222 target=class_2186.method_9315(ctx,"target");
                // The request is stored under the target's UUID and replaces any request already
                // pending for that target. isTpaHere is false, so the sender is the one who
                // travels.
                if (target!=null) { tpaRequests.put(target.method_5667(),new TpaRequest(sender.method_5667(),false));
                    target.method_7353(class_2561.method_43470("§e"+sender.method_5477().getString()+" wants to tp to you. §7/tpaccept §eor §7/tpdeny"),false);
                    sender.method_7353(class_2561.method_43470("§aTPA request sent to §e"+target.method_5477().getString()),false); }
                return 1;
            })));
        dispatcher.register(class_2170.method_9247("tpahere")
            .then(class_2170.method_9244("target", class_2186.method_9305()).executes(ctx -> {
                class_3222 sender=ctx.getSource().method_44023();
                if (sender==null||BaconMod.SERVER_INSTANCE==null) return 0;
                if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureTpa) { sender.method_7353(class_2561.method_43470("§cTPA is currently disabled!"),false); return 0; }
                class_3222 target=class_2186.method_9315(ctx,"target");
                // Same as /tpa except isTpaHere is true, so on acceptance the target travels to
                // the sender.
                if (target!=null) { tpaRequests.put(target.method_5667(),new TpaRequest(sender.method_5667(),true));
                    target.method_7353(class_2561.method_43470("§e"+sender.method_5477().getString()+" wants you to tp to them. §7/tpaccept §eor §7/tpdeny"),false);
                    sender.method_7353(class_2561.method_43470("§aTPA here request sent to §e"+target.method_5477().getString()),false); }
                return 1;
            })));
        // /tpaccept is run by the player who received the request, which is why that player is
        // named target.
        dispatcher.register(class_2170.method_9247("tpaccept").executes(ctx -> {
            class_3222 target=ctx.getSource().method_44023();
            if (target==null||BaconMod.SERVER_INSTANCE==null) return 1;
            if (!BaconState.getServerState(BaconMod.SERVER_INSTANCE).featureTpa) { target.method_7353(class_2561.method_43470("§cTPA is currently disabled!"),false); return 0; }
            // The request is removed before the expiry check, so an expired request is also
            // cleared by this call and the player is told it expired.
            TpaRequest req=tpaRequests.remove(target.method_5667());
            if (req!=null&&System.currentTimeMillis()<req.expiryTime) {
                // The sender is looked up by UUID through method_3760().method_14602. If the
                // sender is no longer found, the request is simply dropped and neither player gets
                // a message.
                class_3222 sender=BaconMod.SERVER_INSTANCE.method_3760().method_14602(req.sender);
                if (sender!=null) {
                    // With isTpaHere, the target moves to the sender's world and exact coordinates
                    // (method_23317, method_23318, method_23321); otherwise the sender moves to
                    // the target. Neither case adds 0.5, and yaw and pitch are set to 0f.
                    if (req.isTpaHere) target.method_48105(sender.method_51469(),sender.method_23317(),sender.method_23318(),sender.method_23321(),Set.of(),0f,0f,true);
                    else sender.method_48105(target.method_51469(),target.method_23317(),target.method_23318(),target.method_23321(),Set.of(),0f,0f,true);
                    target.method_7353(class_2561.method_43470("§aTeleport successful!"),false);
                    sender.method_7353(class_2561.method_43470("§aTeleport successful!"),false);
                }
            } else target.method_7353(class_2561.method_43470("§cNo pending TPA or it expired!"),false);
            return 1;
        }));
        dispatcher.register(class_2170.method_9247("tpdeny").executes(ctx -> {
            class_3222 target=ctx.getSource().method_44023();
            // /tpdeny removes any pending request regardless of expiry or featureTpa. Only the
            // denying player gets a message.
            if (target!=null) { if (tpaRequests.remove(target.method_5667())!=null) target.method_7353(class_2561.method_43470("§cTPA denied."),false);
                else target.method_7353(class_2561.method_43470("§cNo pending TPA!"),false); }
            return 1;
        }));

        // ── /sell ──────────────────────────────────────────────
        // /sell — sells one of the held item at its listed price
        // /sell all — GUI confirm or direct, depending on the player's setting
        // /sell all confirm — sells what the sell-all screen left for sale, else direct
        // /sell all cancel — cancel, dropping the screen's pending sale
        dispatcher.register(class_2170.method_9247("sell")
            .executes(ctx -> {
                // Plain /sell sells exactly one item from the held stack.
                class_3222 p = ctx.getSource().method_44023();
                if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
                BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                if (!state.featureSell) { p.method_7353(class_2561.method_43470("§c/sell is disabled!"),false); return 0; }
                class_1799 held = p.method_6047();
                if (held.method_7960()) { p.method_7353(class_2561.method_43470("§cHold the item you want to sell!"),false); return 0; }
                // The price comes from getSellPrice alone, and isSellableExcluded is not
                // consulted. A held diamond_sword therefore sells for 450.0 through this path.
                double price = getSellPrice(held.method_7909());
                // Credits the money ledger. A balance of 100 plus one diamond at 250.0 gives
                // 350.0.
                state.setMoney(p.method_5667(), state.getMoney(p.method_5667())+price);
                state.method_80();
                // The reply is built before method_7934(1) shrinks the stack, so the name is read
                // while the stack still holds the sold item.
                p.method_7353(class_2561.method_43470("§aSold §e1x "+held.method_7964().getString()+" §afor §e$"+String.format("%.2f",price)+"§a!"),false);
                held.method_7934(1);
                return 1;
            })
            .then(class_2170.method_9247("all")
                .executes(ctx -> {
                    class_3222 p = ctx.getSource().method_44023();
                    if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
                    BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                    if (!state.featureSell) { p.method_7353(class_2561.method_43470("§c/sell is disabled!"),false); return 0; }
                    // The per-player setting decides whether /sell all opens SellAllGui or sells
                    // immediately.
                    if (state.getSettingSellallConfirm(p.method_5667())) {
                        SellAllGui.open(p);
                    } else {
                        doSellAll(p, state);
                    }
                    return 1;
                })
                .then(class_2170.method_9247("confirm").executes(ctx -> {
                    class_3222 p=ctx.getSource().method_44023();
                    if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
                    BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
                    if (!state.featureSell) { p.method_7353(class_2561.method_43470("§c/sell is disabled!"),false); return 0; }
                    // pendingSellall maps the player's UUID to the class_1277 left by the sell-all
                    // screen, and remove uses it up. If nothing is stored, confirm falls back to
                    // selling the whole inventory directly.
                    class_1277 pending = state.pendingSellall.remove(p.method_5667());
                    if (pending != null) SellAllGui.executeSellFromGui(p, pending);
                    else doSellAll(p, state);
                    return 1;
                }))
                .then(class_2170.method_9247("cancel").executes(ctx -> {
                    class_3222 p=ctx.getSource().method_44023();
                    // The cancel message is sent even when nothing was pending, and no featureSell
                    // check applies. The entry is removed only when the server instance exists.
                    if (p!=null) p.method_7353(class_2561.method_43470("§cSell cancelled."),false);
                    if (p!=null&&BaconMod.SERVER_INSTANCE!=null) BaconState.getServerState(BaconMod.SERVER_INSTANCE).pendingSellall.remove(p.method_5667());
                    return 1;
                }))
            )
        );

        // ── /settings ──────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("settings").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            // Opens SettingsGui for any player source, which sets options such as the sell-all
            // confirm choice read above.
            if (p!=null) SettingsGui.open(p);
            return 1;
        }));

        // ── /admin ─────────────────────────────────────────────
        dispatcher.register(class_2170.method_9247("admin").executes(ctx -> {
            class_3222 p=ctx.getSource().method_44023();
            // Opens AdminGui for any player source.
            if (p!=null) AdminGui.open(p);
            return 1;
        }));
    }

    // ── SELL PRICE LOOKUP ──────────────────────────────────────
    public static double getSellPrice(class_1792 item) {
        // The item id is looked up through class_7923.field_41178.method_10221 and turned into its
        // namespace:path string, for example "minecraft:diamond" at 250.0. Ids missing from the
        // table cost DEFAULT_SELL_PRICE, so "minecraft:dirt" returns 50.0.
        String id = class_7923.field_41178.method_10221(item).toString();
        return SELL_PRICES.getOrDefault(id, DEFAULT_SELL_PRICE);
    }

    /**
     * Built once when the class is initialised, which happens before any handler registered above
     * can run.
     */
    private static final Map<String, Double> SELL_PRICES = buildPrices();

    private static Map<String, Double> buildPrices() {
        // LinkedHashMap keeps the categories in the order they are written for any iteration, but
        // lookups by id ignore order. A repeated key would replace the earlier price.
        Map<String, Double> p = new LinkedHashMap<>();
        // ORES & RAW MATERIALS
        p.put("minecraft:coal", 8.0);
        p.put("minecraft:raw_iron", 15.0);
        p.put("minecraft:raw_copper", 10.0);
        p.put("minecraft:raw_gold", 30.0);
        p.put("minecraft:iron_ingot", 25.0);
        p.put("minecraft:copper_ingot", 12.0);
        p.put("minecraft:gold_ingot", 50.0);
        p.put("minecraft:redstone", 5.0);
        p.put("minecraft:lapis_lazuli", 8.0);
        p.put("minecraft:diamond", 250.0);
        p.put("minecraft:emerald", 200.0);
        p.put("minecraft:quartz", 6.0);
        p.put("minecraft:netherite_scrap", 400.0);
        p.put("minecraft:netherite_ingot", 1800.0);
        p.put("minecraft:amethyst_shard", 20.0);
        // BLOCKS (ORE)
        p.put("minecraft:coal_ore", 12.0);
        p.put("minecraft:deepslate_coal_ore", 15.0);
        p.put("minecraft:iron_ore", 20.0);
        p.put("minecraft:deepslate_iron_ore", 25.0);
        p.put("minecraft:copper_ore", 15.0);
        p.put("minecraft:deepslate_copper_ore", 18.0);
        p.put("minecraft:gold_ore", 55.0);
        p.put("minecraft:deepslate_gold_ore", 65.0);
        p.put("minecraft:redstone_ore", 10.0);
        p.put("minecraft:deepslate_redstone_ore", 12.0);
        p.put("minecraft:lapis_ore", 15.0);
        p.put("minecraft:deepslate_lapis_ore", 18.0);
        p.put("minecraft:diamond_ore", 300.0);
        p.put("minecraft:deepslate_diamond_ore", 350.0);
        p.put("minecraft:emerald_ore", 250.0);
        p.put("minecraft:deepslate_emerald_ore", 300.0);
        p.put("minecraft:nether_quartz_ore", 10.0);
        p.put("minecraft:nether_gold_ore", 60.0);
        p.put("minecraft:ancient_debris", 1500.0);
        // WOOD & LOGS
        p.put("minecraft:oak_log", 3.0);
        p.put("minecraft:spruce_log", 3.0);
        p.put("minecraft:birch_log", 3.0);
        p.put("minecraft:jungle_log", 3.0);
        p.put("minecraft:acacia_log", 3.0);
        p.put("minecraft:dark_oak_log", 3.0);
        p.put("minecraft:mangrove_log", 3.0);
        p.put("minecraft:cherry_log", 4.0);
        p.put("minecraft:crimson_stem", 4.0);
        p.put("minecraft:warped_stem", 4.0);
        p.put("minecraft:oak_planks", 1.5);
        p.put("minecraft:spruce_planks", 1.5);
        p.put("minecraft:birch_planks", 1.5);
        p.put("minecraft:jungle_planks", 1.5);
        p.put("minecraft:acacia_planks", 1.5);
        p.put("minecraft:dark_oak_planks", 1.5);
        p.put("minecraft:mangrove_planks", 1.5);
        p.put("minecraft:cherry_planks", 2.0);
        p.put("minecraft:bamboo", 1.0);
        p.put("minecraft:bamboo_block", 2.5);
        // STONE & COMMON BLOCKS
        p.put("minecraft:cobblestone", 0.5);
        p.put("minecraft:stone", 1.0);
        p.put("minecraft:granite", 1.0);
        p.put("minecraft:diorite", 1.0);
        p.put("minecraft:andesite", 1.0);
        p.put("minecraft:deepslate", 2.0);
        p.put("minecraft:cobbled_deepslate", 1.5);
        p.put("minecraft:blackstone", 2.0);
        p.put("minecraft:basalt", 1.5);
        p.put("minecraft:netherrack", 0.5);
        p.put("minecraft:end_stone", 5.0);
        p.put("minecraft:obsidian", 20.0);
        p.put("minecraft:crying_obsidian", 25.0);
        p.put("minecraft:gravel", 0.5);
        p.put("minecraft:sand", 0.5);
        p.put("minecraft:red_sand", 1.0);
        p.put("minecraft:clay", 2.0);
        p.put("minecraft:brick", 3.0);
        p.put("minecraft:bricks", 4.0);
        p.put("minecraft:nether_brick", 2.0);
        p.put("minecraft:nether_bricks", 3.0);
        p.put("minecraft:smooth_stone", 2.0);
        p.put("minecraft:glass", 2.0);
        p.put("minecraft:glowstone", 15.0);
        p.put("minecraft:sea_lantern", 20.0);
        p.put("minecraft:lantern", 10.0);
        // FOOD
        p.put("minecraft:wheat", 2.0);
        p.put("minecraft:bread", 5.0);
        p.put("minecraft:apple", 4.0);
        p.put("minecraft:golden_apple", 150.0);
        p.put("minecraft:enchanted_golden_apple", 2000.0);
        p.put("minecraft:carrot", 2.0);
        p.put("minecraft:golden_carrot", 80.0);
        p.put("minecraft:potato", 1.5);
        p.put("minecraft:baked_potato", 3.0);
        p.put("minecraft:cooked_beef", 6.0);
        p.put("minecraft:beef", 3.0);
        p.put("minecraft:cooked_porkchop", 6.0);
        p.put("minecraft:porkchop", 3.0);
        p.put("minecraft:cooked_chicken", 5.0);
        p.put("minecraft:chicken", 2.5);
        p.put("minecraft:cooked_salmon", 6.0);
        p.put("minecraft:salmon", 3.0);
        p.put("minecraft:cooked_cod", 5.0);
        p.put("minecraft:cod", 2.5);
        p.put("minecraft:pumpkin_pie", 8.0);
        p.put("minecraft:cake", 20.0);
        p.put("minecraft:cookie", 1.0);
        p.put("minecraft:melon_slice", 1.0);
        p.put("minecraft:sweet_berries", 2.0);
        p.put("minecraft:glow_berries", 5.0);
        p.put("minecraft:mushroom_stew", 8.0);
        p.put("minecraft:rabbit_stew", 10.0);
        p.put("minecraft:beetroot", 2.0);
        p.put("minecraft:honey_bottle", 15.0);
        p.put("minecraft:egg", 3.0);
        p.put("minecraft:sugar", 2.0);
        p.put("minecraft:sugar_cane", 1.0);
        p.put("minecraft:cocoa_beans", 3.0);
        // TOOLS (basic)
        p.put("minecraft:wooden_pickaxe", 5.0);
        p.put("minecraft:stone_pickaxe", 10.0);
        p.put("minecraft:iron_pickaxe", 40.0);
        p.put("minecraft:golden_pickaxe", 60.0);
        p.put("minecraft:diamond_pickaxe", 400.0);
        p.put("minecraft:netherite_pickaxe", 2500.0);
        p.put("minecraft:wooden_axe", 5.0);
        p.put("minecraft:stone_axe", 10.0);
        p.put("minecraft:iron_axe", 40.0);
        p.put("minecraft:golden_axe", 60.0);
        p.put("minecraft:diamond_axe", 400.0);
        p.put("minecraft:netherite_axe", 2500.0);
        p.put("minecraft:wooden_shovel", 4.0);
        p.put("minecraft:stone_shovel", 8.0);
        p.put("minecraft:iron_shovel", 35.0);
        p.put("minecraft:golden_shovel", 50.0);
        p.put("minecraft:diamond_shovel", 350.0);
        p.put("minecraft:netherite_shovel", 2200.0);
        p.put("minecraft:fishing_rod", 20.0);
        p.put("minecraft:flint_and_steel", 15.0);
        p.put("minecraft:shears", 20.0);
        p.put("minecraft:bucket", 15.0);
        p.put("minecraft:water_bucket", 20.0);
        p.put("minecraft:lava_bucket", 25.0);
        p.put("minecraft:compass", 30.0);
        p.put("minecraft:clock", 30.0);
        p.put("minecraft:spyglass", 40.0);
        p.put("minecraft:name_tag", 50.0);
        p.put("minecraft:saddle", 75.0);
        p.put("minecraft:lead", 10.0);
        // WEAPONS
        p.put("minecraft:wooden_sword", 5.0);
        p.put("minecraft:stone_sword", 12.0);
        p.put("minecraft:iron_sword", 45.0);
        p.put("minecraft:golden_sword", 65.0);
        p.put("minecraft:diamond_sword", 450.0);
        p.put("minecraft:netherite_sword", 2800.0);
        p.put("minecraft:bow", 35.0);
        p.put("minecraft:crossbow", 60.0);
        p.put("minecraft:arrow", 0.5);
        p.put("minecraft:trident", 500.0);
        p.put("minecraft:shield", 40.0);
        p.put("minecraft:mace", 600.0);
        // ARMOR
        p.put("minecraft:leather_helmet", 10.0);
        p.put("minecraft:leather_chestplate", 15.0);
        p.put("minecraft:leather_leggings", 12.0);
        p.put("minecraft:leather_boots", 10.0);
        p.put("minecraft:iron_helmet", 40.0);
        p.put("minecraft:iron_chestplate", 60.0);
        p.put("minecraft:iron_leggings", 50.0);
        p.put("minecraft:iron_boots", 40.0);
        p.put("minecraft:golden_helmet", 60.0);
        p.put("minecraft:golden_chestplate", 90.0);
        p.put("minecraft:golden_leggings", 75.0);
        p.put("minecraft:golden_boots", 60.0);
        p.put("minecraft:diamond_helmet", 400.0);
        p.put("minecraft:diamond_chestplate", 600.0);
        p.put("minecraft:diamond_leggings", 500.0);
        p.put("minecraft:diamond_boots", 400.0);
        p.put("minecraft:netherite_helmet", 2200.0);
        p.put("minecraft:netherite_chestplate", 3200.0);
        p.put("minecraft:netherite_leggings", 2700.0);
        p.put("minecraft:netherite_boots", 2200.0);
        p.put("minecraft:turtle_helmet", 200.0);
        p.put("minecraft:elytra", 5000.0);
        // RARE/END/NETHER
        p.put("minecraft:ender_pearl", 30.0);
        p.put("minecraft:ender_eye", 60.0);
        p.put("minecraft:end_crystal", 150.0);
        p.put("minecraft:dragon_egg", 50000.0);
        p.put("minecraft:dragon_breath", 80.0);
        p.put("minecraft:totem_of_undying", 1500.0);
        p.put("minecraft:nether_star", 5000.0);
        p.put("minecraft:beacon", 10000.0);
        p.put("minecraft:heart_of_the_sea", 2000.0);
        p.put("minecraft:conduit", 15000.0);
        p.put("minecraft:shulker_shell", 200.0);
        p.put("minecraft:wither_skeleton_skull", 500.0);
        p.put("minecraft:dragon_head", 3000.0);
        // MOB DROPS
        p.put("minecraft:phantom_membrane", 40.0);
        p.put("minecraft:slime_ball", 10.0);
        p.put("minecraft:blaze_rod", 30.0);
        p.put("minecraft:blaze_powder", 15.0);
        p.put("minecraft:magma_cream", 20.0);
        p.put("minecraft:ghast_tear", 80.0);
        p.put("minecraft:nether_wart", 10.0);
        p.put("minecraft:spider_eye", 5.0);
        p.put("minecraft:fermented_spider_eye", 15.0);
        p.put("minecraft:string", 2.0);
        p.put("minecraft:feather", 2.0);
        p.put("minecraft:bone", 3.0);
        p.put("minecraft:bone_meal", 2.0);
        p.put("minecraft:leather", 8.0);
        p.put("minecraft:gunpowder", 10.0);
        p.put("minecraft:tnt", 15.0);
        p.put("minecraft:flint", 2.0);
        p.put("minecraft:rotten_flesh", 1.0);
        p.put("minecraft:rabbit_foot", 25.0);
        p.put("minecraft:rabbit_hide", 3.0);
        p.put("minecraft:prismarine_crystals", 15.0);
        p.put("minecraft:prismarine_shard", 10.0);
        p.put("minecraft:nautilus_shell", 100.0);
        p.put("minecraft:chorus_fruit", 15.0);
        p.put("minecraft:chorus_flower", 25.0);
        // MISC
        p.put("minecraft:ink_sac", 3.0);
        p.put("minecraft:glow_ink_sac", 15.0);
        p.put("minecraft:book", 5.0);
        p.put("minecraft:enchanted_book", 100.0);
        // experience_bottle is excluded from sell-all by name even though it has a price here.
        p.put("minecraft:experience_bottle", 30.0);
        p.put("minecraft:glass_bottle", 2.0);
        p.put("minecraft:potion", 20.0);
        p.put("minecraft:splash_potion", 25.0);
        p.put("minecraft:cactus", 2.0);
        p.put("minecraft:kelp", 1.0);
        p.put("minecraft:lily_pad", 2.0);
        p.put("minecraft:wither_rose", 20.0);
        p.put("minecraft:white_dye", 2.0);
        p.put("minecraft:orange_dye", 2.0);
        p.put("minecraft:magenta_dye", 2.0);
        p.put("minecraft:light_blue_dye", 2.0);
        p.put("minecraft:yellow_dye", 2.0);
        p.put("minecraft:lime_dye", 2.0);
        p.put("minecraft:pink_dye", 2.0);
        p.put("minecraft:gray_dye", 2.0);
        p.put("minecraft:light_gray_dye", 2.0);
        p.put("minecraft:cyan_dye", 2.0);
        p.put("minecraft:purple_dye", 2.0);
        p.put("minecraft:blue_dye", 4.0);
        p.put("minecraft:brown_dye", 5.0);
        p.put("minecraft:green_dye", 2.0);
        p.put("minecraft:red_dye", 2.0);
        p.put("minecraft:black_dye", 2.0);
        // REDSTONE
        p.put("minecraft:redstone_block", 40.0);
        p.put("minecraft:repeater", 5.0);
        p.put("minecraft:comparator", 10.0);
        p.put("minecraft:piston", 8.0);
        p.put("minecraft:sticky_piston", 12.0);
        p.put("minecraft:observer", 10.0);
        p.put("minecraft:dispenser", 15.0);
        p.put("minecraft:dropper", 10.0);
        p.put("minecraft:hopper", 25.0);
        p.put("minecraft:rail", 3.0);
        p.put("minecraft:powered_rail", 10.0);
        p.put("minecraft:minecart", 15.0);
        // BACON
        p.put("baconsmp:bacon", 500.0);
        return p;
    }

    // ── SELL EXCLUSIONS ────────────────────────────────────────
    public static boolean isSellableExcluded(class_1792 item) {
        // Builds the same namespace:path id string as getSellPrice, so the two functions agree on
        // item identity.
        String id = class_7923.field_41178.method_10221(item).toString();
        // These are suffix checks. "_axe" also matches every "_pickaxe" id, and the four armour
        // suffixes cover all materials, including turtle_helmet.
        if (id.endsWith("_helmet")||id.endsWith("_chestplate")||id.endsWith("_leggings")||id.endsWith("_boots")) return true;
        if (id.endsWith("_pickaxe")||id.endsWith("_axe")||id.endsWith("_shovel")||id.endsWith("_hoe")) return true;
        if (id.equals("minecraft:shears")||id.equals("minecraft:fishing_rod")||id.equals("minecraft:flint_and_steel")) return true;
        // endsWith("bow") matches minecraft:bow, minecraft:crossbow and any other id ending in
        // "bow".
        if (id.endsWith("_sword")||id.endsWith("bow")||id.equals("minecraft:crossbow")||id.equals("minecraft:trident")||id.equals("minecraft:mace")) return true;
        // Any item whose component map from method_57347 reports class_9334.field_50075 is
        // excluded, whatever its id.
        if (item.method_57347().method_57832(class_9334.field_50075)) return true;
        // These are substring checks. Every id containing "bucket", "shulker_box" or "furnace" is
        // excluded, so both minecraft:furnace and minecraft:blast_furnace match.
        if (id.contains("bucket")||id.contains("shulker_box")||id.equals("minecraft:ender_chest")||id.equals("minecraft:crafting_table")||id.contains("furnace")) return true;
        // Every id in the baconsmp namespace is excluded, whatever its price.
        if (id.startsWith("baconsmp:")) return true;
        if (id.equals("minecraft:experience_bottle")||id.equals("minecraft:totem_of_undying")) return true;
        if (id.equals("minecraft:beacon")||id.equals("minecraft:conduit")||id.equals("minecraft:elytra")) return true;
        return false;
    }

    /**
     * Runs the same scan and exclusion rule as doSellAll but changes nothing and returns only the
     * total. 10 coal and 2 diamonds give 10*8.0 + 2*250.0 = 580.0.
     */
    private static double calcSellAll(class_3222 p) {
        double total = 0;
        for (int i=0;i<p.method_31548().method_5439();i++) {
            class_1799 stack = p.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            if (!isSellableExcluded(stack.method_7909())) {
                total += getSellPrice(stack.method_7909()) * stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Sells every non-excluded stack in the inventory at table price. Empty slots and excluded
     * items are skipped and left as they are.
     */
    private static void doSellAll(class_3222 p, BaconState state) {
        double totalEarned = 0; int totalSold = 0;
        for (int i=0;i<p.method_31548().method_5439();i++) {
            class_1799 stack = p.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            if (!isSellableExcluded(stack.method_7909())) {
                // Each stack adds price times count. Three coal and two iron ingots give 3*8.0 +
                // 2*25.0 = 74.0 for 5 items, while a diamond_sword in between is skipped.
                totalEarned += getSellPrice(stack.method_7909()) * stack.method_7947();
                totalSold += stack.method_7947();
                // Stacks are emptied during the scan, before the money is credited once after the
                // loop.
                stack.method_7939(0);
            }
        }
        // A totalSold of 0 means no stack was touched, so returning here leaves both the state and
        // the save as they were.
        if (totalSold == 0) {
            p.method_7353(class_2561.method_43470("§cNo sellable items in inventory!"), false); return;
        }
        // The whole sale is credited in one write, followed by one method_80 call.
        state.setMoney(p.method_5667(), state.getMoney(p.method_5667()) + totalEarned);
        state.method_80();
        p.method_7353(class_2561.method_43470("§aSold §e"+totalSold+" items §afor §e$"+String.format("%.2f",totalEarned)+"§a!"), false);
    }

    // ── HELPERS ────────────────────────────────────────────────
    private static String tog(boolean v) { return v?"§aENABLED":"§cDISABLED"; }

    /**
     * The toggle method is expected to flip one feature flag on the given state and return its new
     * value. toggleFeature reports that value.
     */
    @FunctionalInterface interface FeatureToggle { boolean toggle(BaconState state); }
    /**
     * The shared body for admin flag switches: it checks the caller, applies fn, calls method_80,
     * and announces the result to everyone.
     */
    private static int toggleFeature(CommandContext<class_2168> ctx, String name, FeatureToggle fn) {
        class_3222 p = ctx.getSource().method_44023();
        if (p==null||BaconMod.SERVER_INSTANCE==null) return 0;
        // The admin check uses isAdminOrSingleplayer; refused callers get "Admins only!" and
        // result 0.
        if (BaconMod.SERVER_INSTANCE==null || !isAdminOrSingleplayer(p)) { p.method_7353(class_2561.method_43470("§cAdmins only!"),false); return 0; }
        BaconState state = BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        boolean now = fn.toggle(state);
        state.method_80();
        // The notice goes to each player in method_14571. It names the feature, the new state
        // (ENABLED or DISABLED) and the admin who changed it.
        for (class_3222 pl : BaconMod.SERVER_INSTANCE.method_3760().method_14571())
            pl.method_7353(class_2561.method_43470("§8[§4Admin§8] §e"+name+": "+(now?"§aENABLED":"§cDISABLED")+" §7by §f"+p.method_5477().getString()), false);
        return 1;
    }

    /**
     * Grants admin rights when method_3724 on the server is true; otherwise it requires the
     * player's name to appear in the list from method_14584.
     */
    public static boolean isAdminOrSingleplayer(class_3222 p) {
        if (BaconMod.SERVER_INSTANCE==null) return false;
        if (BaconMod.SERVER_INSTANCE.method_3724()) return true;
        // The check is an exact, case-sensitive String.equals match of the player's name against
        // that array, through Arrays.asList(...).contains.
        return Arrays.asList(BaconMod.SERVER_INSTANCE.method_3760().method_14584()).contains(p.method_5477().getString());
    }

    public static void onPlayerKillPlayer(class_3222 killer, class_3222 victim) {
        // Null players and self-kills (same UUID on both sides) are ignored. Only the killer's
        // kill count changes here.
        if (killer==null||victim==null||killer.method_5667().equals(victim.method_5667())) return;
        if (BaconMod.SERVER_INSTANCE==null) return;
        BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // The victim's death is not recorded here; onPlayerDeath handles that separately.
        state.addKill(killer.method_5667());
        state.method_80();
    }

    public static void onPlayerDeath(class_3222 player) {
        if (player==null||BaconMod.SERVER_INSTANCE==null) return;
        BaconState state=BaconState.getServerState(BaconMod.SERVER_INSTANCE);
        // Every death passed in is counted, whatever the cause, and method_80 is called right
        // after.
        state.addDeath(player.method_5667());
        state.method_80();
    }
}
