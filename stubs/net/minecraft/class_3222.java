// Stand-in for the game's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final String name;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(class_1299.PLAYER, world);
        this.server = server;
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        class_243 spawn = world.spawnPoint();
        method_5814(spawn.field_1352, spawn.field_1351, spawn.field_1350);
        yaw = world.spawnAngle();
        onGround = true;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_3218 method_51469() { return (class_3218) world; }

    public boolean method_7336(class_1934 mode) {
        if (field_13974.gameMode == mode) return false;
        field_13974.gameMode = mode;
        return true;
    }

    @Override public boolean method_7325() { return field_13974.gameMode == class_1934.field_9219; }

    @Override public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return !method_7325() && super.method_64397(world, source, amount);
    }

    /**
     * Respawns at once at the overworld spawn with full health, unlike the game, which waits for
     * the client's respawn request; a death listener that removes the player makes this step
     * return early.
     */
    @Override protected void die(class_1282 source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (removed) return;
        health = maxHealth();
        effects.clear();
        fireTicks = 0;
        useTimeLeft = 0;
        class_3218 overworld = server.method_30002();
        class_243 spawn = overworld.spawnPoint();
        method_48105(overworld, spawn.field_1352, spawn.field_1351, spawn.field_1350, Set.of(), overworld.spawnAngle(), 0, true);
    }

    public void useItem() {
        class_1799 stack = method_6047();
        if (stack.method_7960() || method_7325() || method_7357().method_7904(stack)) return;
        stack.method_7909().method_7836(world, this, class_1268.field_5808);
    }

    public void useOnBlock(class_2338 pos) {
        if (method_7325()) return;
        class_2680 state = world.method_8320(pos);
        class_1799 held = method_6047();
        class_3965 hit = new class_3965(class_239.class_240.field_1332, new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), pos);
        if ((!sneaking || held.method_7960()) && state.method_26204().method_55766(state, world, pos, this, hit) != class_1269.field_5811) return;
        class_2338 above = pos.method_10084();
        // Places the item's default block state on top of the clicked block, without the game's
        // facing, collision or placement checks.
        if (held.method_7909() instanceof class_1747 item && world.method_8320(above).method_26215()
                && world.method_8652(above, item.method_7711().method_9564(), 3)) held.method_7934(1);
    }

    public void breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (method_7325() || state.method_26215() || state.method_26214(world, pos) < 0) return;
        class_2586 blockEntity = world.method_8321(pos);
        world.method_8651(pos, !state.method_29291() || method_6047().method_7951(state), this);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, this, pos, state, blockEntity);
    }

    public void attack(class_1297 target) {
        if (method_7325() || AttackEntityCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, target, null) != class_1269.field_5811) return;
        class_1799 held = method_6047();
        if (!(target instanceof class_1309 living)) return;
        living.method_64397(method_51469(), method_48923().method_48802(this), (float) held.attackDamage());
        held.method_7909().method_7873(held, living, this);
    }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void look(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void fall(double blocks) {
        field_6017 = blocks;
        onGround = false;
    }

    public void clickSlot(int slot) {
        if (field_7512 != null) field_7512.method_7593(slot, 0, class_1713.field_7790, this);
    }

    public void rejoin() { removed = false; }

    @Override protected String details() { return " " + name + (method_7325() ? " spectator" : "") + super.details(); }
}
