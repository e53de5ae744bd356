// Stand-in for the game's LivingEntity (net.minecraft.entity.LivingEntity).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public float health = 20;
    protected final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new HashMap<>();
    private class_1799 activeStack = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    protected int useTimeLeft;

    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    /**
     * Fixed at 20 here; Minecraft reads the max health attribute.
     */
    public float maxHealth() { return 20; }

    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    /**
     * A present effect with a higher amplifier, or the same one and no shorter duration, blocks
     * the new one; otherwise it is replaced outright, whereas Minecraft merges through the old
     * instance's upgrade.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && (old.method_5578() > effect.method_5578()
                || old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584())) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> type) { return effects.remove(type) != null; }

    public boolean hasEffect(class_6880<class_1291> type) { return effects.containsKey(type); }

    public class_1293 getEffect(class_6880<class_1291> type) { return effects.get(type); }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void setEquipped(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }

    public void method_6122(class_1268 hand, class_1799 stack) { setEquipped(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || useTimeLeft > 0) return;
        activeStack = stack;
        activeHand = hand;
        useTimeLeft = stack.method_7909().method_7881(stack, this);
    }

    public boolean method_6101() {
        String id = class_7923.field_41175.method_10221(world.method_8320(method_24515()).method_26204()).method_12832();
        return id.matches("ladder|vine|scaffolding|.*_vines(_plant)?");
    }

    /**
     * Takes the full amount, with no armor, resistance or invulnerability time as in Minecraft.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) die(source);
        return true;
    }

    protected void die(class_1282 source) {
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        method_31472();
    }

    @Override protected void outOfWorld() { method_64397((class_3218) world, new class_1282(null, null), 4); }

    @Override public void tick() {
        super.tick();
        move();
        effects.values().removeIf(e -> e.method_5584() >= 0 && !e.tick());
        if (useTimeLeft <= 0) return;
        if (method_5998(activeHand) != activeStack) useTimeLeft = 0;
        else if (--useTimeLeft == 0) {
            class_1799 result = activeStack.method_7909().method_7861(activeStack, world, this);
            if (result != activeStack) method_6122(activeHand, result);
        }
    }

    @Override protected String details() {
        StringBuilder s = new StringBuilder(String.format(" health %.1f", health)).append(fireTicks > 0 ? " burning" : "");
        effects.forEach((k, e) -> s.append(' ').append(k.method_40230().get().method_29177().method_12832()).append(' ').append(e.method_5578() + 1));
        return s.toString();
    }
}
