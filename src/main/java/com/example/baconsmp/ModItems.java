/*
 * Registers every "baconsmp" item, lists most of them in one creative tab, and installs an
 * end-of-tick server handler that runs the timed effects several items depend on. register() must
 * run before any item field is read, because those fields stay null until it assigns them from the
 * registry calls. The handler shares state with the rest of the mod through public static
 * collections: it tags and drives gale-bow projectiles, restores game modes when spectator timers
 * run out, moves or clears copied items, and then hands off to OrbitalRodItem and
 * ChunkBreakerItem. Every expiry value is an absolute server tick and is compared against the tick
 * counter read at the start of the handler.
 */
package com.example.baconsmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10191;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9886;

/**
 * All state is static and shared by every caller in the JVM; the lists and maps are plain
 * ArrayList and HashMap, and the tick handler reads and prunes them through iterators each tick.
 */
public class ModItems {

    // Copied item entity circling its owner until it expires
    public static class OrbitingItem {
        /**
         * expiration is an absolute server tick; the handler drops the record once that tick is
         * reached, once method_31481 reports the entity, or once method_5805 on the owner returns
         * false, and discards the entity in each of those cases.
         */
        public class_1542 entity; public class_1657 owner; public int expiration;
        public OrbitingItem(class_1542 e, class_1657 o, int exp) { this.entity = e; this.owner = o; this.expiration = exp; }
    }
    // Copied item in a player's inventory that is removed once it expires
    public static class InvCopy {
        /**
         * The owner is kept as a UUID rather than a player object, so the record still finds the
         * player after a reconnect; itemType is the only item check, and the name must also
         * contain "Copied:" for a stack to be cleared.
         */
        public UUID ownerId; public class_1792 itemType; public int expiration;
        public InvCopy(UUID o, class_1792 i, int exp) { this.ownerId = o; this.itemType = i; this.expiration = exp; }
    }

    /**
     * Records are removed only through the handler's iterator, so an entry added here is
     * repositioned on every tick until one of its end conditions holds.
     */
    public static List<OrbitingItem> orbitingCopies = new ArrayList<>();
    /**
     * A record stays in this list while its owner is offline, so the list can hold records whose
     * expiration has long passed.
     */
    public static List<InvCopy> inventoryCopies = new ArrayList<>();
    /**
     * Keyed by player UUID; a missing entry makes the handler fall back to field_9215 when the
     * timer ends.
     */
    public static Map<UUID, class_1934> spectatorReturnModes = new HashMap<>();
    /**
     * Values are absolute server ticks at which the stored mode is restored, for example the
     * current tick plus the desired duration.
     */
    public static Map<UUID, Integer> spectatorTimers = new HashMap<>();
    /**
     * Filled only by the handler's tagging step; the "gale_arrow" tag on each projectile keeps it
     * from being listed twice.
     */
    public static List<class_1676> galeArrows = new ArrayList<>();
    /**
     * 74 is both the material's durability and the multiplier passed to method_56690 for each rose
     * gold armor piece's max damage in register().
     */
    public static final int RG_BASE_DURABILITY = 74;
    /**
     * The map gives one defense value per slot, 7, 12, 9 and 6, for the same four slot constants
     * that register() pairs with the helmet, chestplate, leggings and boots; each is lower than
     * the god material's 10, 15, 20 and 10.
     */
    public static final class_1741 ROSE_GOLD_MATERIAL = new class_1741(
            RG_BASE_DURABILITY,
            Map.of(
                    class_8051.field_41934, 7,
                    class_8051.field_41935, 12,
                    class_8051.field_41936, 9,
                    class_8051.field_41937, 6
            ),
            20,
            class_3417.field_21866,
            6.0f, 1.0f, class_3489.field_54064,
            class_10191.field_54140
    );

    // GOD ARMOR MATERIAL
    public static final int GOD_BASE_DURABILITY = 37;
    /**
     * Base durability 37 is also the multiplier passed to method_56690 for each god armor piece's
     * max damage in register().
     */
    public static final class_1741 GOD_MATERIAL = new class_1741(
            GOD_BASE_DURABILITY,
            Map.of(
                    class_8051.field_41934, 10,
                    class_8051.field_41935, 15,
                    class_8051.field_41936, 20,
                    class_8051.field_41937, 10
            ),
            15,
            class_3417.field_21866,
            4.0f, 0.5f, class_3489.field_54064,
            class_10191.field_54140
    );

    // ==========================================
    // ITEM KEYS
    // ==========================================
    // CORE ITEM KEYS
    public static final class_5321<class_1792> BACON_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "bacon"));
    /**
     * Each key combines the item registry key field_41197 with the id "baconsmp:<path>"; the path
     * string, not the field name, is the item's registered id.
     */
    public static final class_5321<class_1792> OBSIDIAN_CRUSHER_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "obsidian_crusher"));
    public static final class_5321<class_1792> GALE_BOW_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "gale_bow"));
    public static final class_5321<class_1792> MAGMA_CINDERBLADE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "magma_cinderblade"));
    public static final class_5321<class_1792> THUNDER_STRIKE_POLEARM_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "thunder_strike_polearm"));
    public static final class_5321<class_1792> DRAGONS_BREATH_CANNON_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "dragons_breath_cannon"));
    public static final class_5321<class_1792> LUCK_DICE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "luck_dice"));
    public static final class_5321<class_1792> SPECTATOR_SPHERE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "spectator_sphere"));
    public static final class_5321<class_1792> FREEZE_RAY_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "freeze_ray"));
    public static final class_5321<class_1792> GRAPPLING_HOOK_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "grappling_hook"));
    public static final class_5321<class_1792> COPYCAT_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "copycat"));

    // GOD TIER KEYS
    public static final class_5321<class_1792> GOD_HELMET_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_helmet"));
    /**
     * The four god armor keys are used once each in register(), each paired with the slot constant
     * that also sets that piece's durability.
     */
    public static final class_5321<class_1792> GOD_CHESTPLATE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_chestplate"));
    public static final class_5321<class_1792> GOD_LEGGINGS_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_leggings"));
    public static final class_5321<class_1792> GOD_BOOTS_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_boots"));
    /**
     * GOD_SPEAR is registered with no max damage and no melee modifiers, unlike RG_SPEAR.
     */
    public static final class_5321<class_1792> GOD_SPEAR_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_spear"));
    public static final class_5321<class_1792> ORBITAL_ROD_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "orbital_rod"));
    public static final class_5321<class_1792> CHUNK_BREAKER_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "chunk_breaker"));

    // ROSE GOLD TIER KEYS
    public static final class_5321<class_1792> ROSE_GOLD_INGOT_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_ingot"));
    /**
     * The path here is "rose_gold_smithing_template", which differs from the field name, so
     * lookups by id must use the longer string.
     */
    public static final class_5321<class_1792> ROSE_GOLD_TEMPLATE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_smithing_template"));
    public static final class_5321<class_1792> RG_HELMET_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_helmet"));
    public static final class_5321<class_1792> RG_CHESTPLATE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_chestplate"));
    public static final class_5321<class_1792> RG_LEGGINGS_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_leggings"));
    public static final class_5321<class_1792> RG_BOOTS_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_boots"));
    public static final class_5321<class_1792> RG_SWORD_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_sword"));
    public static final class_5321<class_1792> RG_PICKAXE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_pickaxe"));
    public static final class_5321<class_1792> RG_AXE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_axe"));
    public static final class_5321<class_1792> RG_SHOVEL_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_shovel"));
    public static final class_5321<class_1792> RG_HOE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_hoe"));
    public static final class_5321<class_1792> RG_SPEAR_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_spear"));
    /**
     * RG_ORE_KEY names a plain item; register() gives it no block or placement behaviour.
     */
    public static final class_5321<class_1792> RG_ORE_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "rose_gold_ore"));
    public static final class_5321<class_1792> RAW_ROSE_GOLD_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "raw_rose_gold"));
    /**
     * Declared among the rose gold keys but registered on its own after the rose gold tools.
     */
    public static final class_5321<class_1792> GOD_CROSSBOW_KEY = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("baconsmp", "god_crossbow"));

    // ==========================================
    // ITEM VARIABLES
    // ==========================================
    public static class_1792 BACON_CURRENCY, OBSIDIAN_CRUSHER, GALE_BOW, MAGMA_CINDERBLADE, THUNDER_STRIKE_POLEARM,
            DRAGONS_BREATH_CANNON, LUCK_DICE, SPECTATOR_SPHERE, FREEZE_RAY, GRAPPLING_HOOK, COPYCAT,
            GOD_HELMET, GOD_CHESTPLATE, GOD_LEGGINGS, GOD_BOOTS, GOD_SPEAR, ORBITAL_ROD, CHUNK_BREAKER,
            ROSE_GOLD_INGOT, ROSE_GOLD_TEMPLATE, RG_HELMET, RG_CHESTPLATE, RG_LEGGINGS, RG_BOOTS,
            RG_SWORD, RG_PICKAXE, RG_AXE, RG_SHOVEL, RG_HOE, RG_SPEAR, GOD_CROSSBOW, RG_ORE, RAW_ROSE_GOLD;

    /**
     * Builds an attribute modifier component from two entries, "baconsmp:base_damage" and
     * "baconsmp:base_speed", which add damage and speed unchanged via operation field_6328 in slot
     * group field_49217; for example createMelee(13.0, -3.2) gives +13.0 and -3.2.
     */
    public static class_9285 createMelee(double damage, double speed) {
        // Both attributes are looked up by vanilla id through method_60656, and get() throws if
        // either id were absent from registry field_41190.
        return class_9285.method_57480()
                .method_57487(class_7923.field_41190.method_10223(class_2960.method_60656("attack_damage")).get(), new class_1322(class_2960.method_60655("baconsmp", "base_damage"), damage, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_7923.field_41190.method_10223(class_2960.method_60656("attack_speed")).get(), new class_1322(class_2960.method_60655("baconsmp", "base_speed"), speed, class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }
    /**
     * Returns a new component rather than changing base: every existing entry is copied, and one
     * more modifier is then appended.
     */
    private static class_9285 appendMiningBoost(class_9285 base, class_6880<class_1320> attr, float bonus) {
        // A fresh builder is needed because the finished component is only produced by
        // method_57486; copying keeps the damage and speed modifiers from createMelee.
        class_9285.class_9286 builder = class_9285.method_57480();
        // Each copied entry keeps its attribute, modifier and slot group exactly as they were, so
        // modifier ids from base are preserved.
        for (class_9285.class_9287 entry : base.comp_2393()) {
            builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
        }
        // Every tool shares the id "baconsmp:rg_mining_boost"; the bonus is added flat, so the
        // pickaxe's 18.0 adds exactly 18.0 to the attribute.
        builder.method_57487(attr, new class_1322(class_2960.method_60655("baconsmp", "rg_mining_boost"), bonus, class_1322.class_1323.field_6328), class_9274.field_49217);
        return builder.method_57486();
    }
    /**
     * Order matters: items are registered first so the fields are non-null when the tab callback
     * and tick handler read them; each call to register() also adds another tab callback and
     * another tick listener.
     */
    public static void register() {
        // --- REGISTERING CORE ITEMS ---
        BACON_CURRENCY = class_2378.method_39197(class_7923.field_41178, BACON_KEY, new BaconCurrencyItem(new class_1792.class_1793().method_63686(BACON_KEY).method_7889(64)));
        // The attribute component set by method_57348 carries +13.0 damage and -3.2 speed, the
        // heaviest speed penalty among the core items.
        OBSIDIAN_CRUSHER = class_2378.method_39197(class_7923.field_41178, OBSIDIAN_CRUSHER_KEY, new ObsidianCrusherItem(new class_1792.class_1793().method_63686(OBSIDIAN_CRUSHER_KEY).method_57348(createMelee(13.0, -3.2))));
        // No melee modifiers are set; the bow's special effect comes from the tick handler
        // checking whether a player holds it.
        GALE_BOW = class_2378.method_39197(class_7923.field_41178, GALE_BOW_KEY, new GaleBowItem(new class_1792.class_1793().method_63686(GALE_BOW_KEY)));
        MAGMA_CINDERBLADE = class_2378.method_39197(class_7923.field_41178, MAGMA_CINDERBLADE_KEY, new MagmaCinderbladeItem(new class_1792.class_1793().method_63686(MAGMA_CINDERBLADE_KEY).method_57348(createMelee(9.0, -2.4))));
        THUNDER_STRIKE_POLEARM = class_2378.method_39197(class_7923.field_41178, THUNDER_STRIKE_POLEARM_KEY, new ThunderStrikePolearmItem(new class_1792.class_1793().method_63686(THUNDER_STRIKE_POLEARM_KEY).method_57348(createMelee(11.0, -2.8))));
        DRAGONS_BREATH_CANNON = class_2378.method_39197(class_7923.field_41178, DRAGONS_BREATH_CANNON_KEY, new DragonsBreathCannonItem(new class_1792.class_1793().method_63686(DRAGONS_BREATH_CANNON_KEY)));
        LUCK_DICE = class_2378.method_39197(class_7923.field_41178, LUCK_DICE_KEY, new LuckDiceItem(new class_1792.class_1793().method_63686(LUCK_DICE_KEY)));
        SPECTATOR_SPHERE = class_2378.method_39197(class_7923.field_41178, SPECTATOR_SPHERE_KEY, new SpectatorSphereItem(new class_1792.class_1793().method_63686(SPECTATOR_SPHERE_KEY)));
        FREEZE_RAY = class_2378.method_39197(class_7923.field_41178, FREEZE_RAY_KEY, new FreezeRayItem(new class_1792.class_1793().method_63686(FREEZE_RAY_KEY)));
        // The grappling hook also works as a light weapon, with +6.0 damage and -2.0 speed, the
        // mildest speed penalty of the melee items here.
        GRAPPLING_HOOK = class_2378.method_39197(class_7923.field_41178, GRAPPLING_HOOK_KEY, new GrapplingHookItem(new class_1792.class_1793().method_63686(GRAPPLING_HOOK_KEY).method_57348(createMelee(6.0, -2.0))));
        COPYCAT = class_2378.method_39197(class_7923.field_41178, COPYCAT_KEY, new CopycatItem(new class_1792.class_1793().method_63686(COPYCAT_KEY)));

        // --- REGISTERING GOD TIER ---
        GOD_HELMET = class_2378.method_39197(class_7923.field_41178, GOD_HELMET_KEY, new GodArmorItem(GOD_MATERIAL, class_8051.field_41934, new class_1792.class_1793().method_63686(GOD_HELMET_KEY).method_7895(class_8051.field_41934.method_56690(GOD_BASE_DURABILITY))));
        // Each piece passes its own slot constant both to GodArmorItem and to method_56690, so
        // changing one without the other mismatches slot and durability.
        GOD_CHESTPLATE = class_2378.method_39197(class_7923.field_41178, GOD_CHESTPLATE_KEY, new GodArmorItem(GOD_MATERIAL, class_8051.field_41935, new class_1792.class_1793().method_63686(GOD_CHESTPLATE_KEY).method_7895(class_8051.field_41935.method_56690(GOD_BASE_DURABILITY))));
        GOD_LEGGINGS = class_2378.method_39197(class_7923.field_41178, GOD_LEGGINGS_KEY, new GodArmorItem(GOD_MATERIAL, class_8051.field_41936, new class_1792.class_1793().method_63686(GOD_LEGGINGS_KEY).method_7895(class_8051.field_41936.method_56690(GOD_BASE_DURABILITY))));
        GOD_BOOTS = class_2378.method_39197(class_7923.field_41178, GOD_BOOTS_KEY, new GodArmorItem(GOD_MATERIAL, class_8051.field_41937, new class_1792.class_1793().method_63686(GOD_BOOTS_KEY).method_7895(class_8051.field_41937.method_56690(GOD_BASE_DURABILITY))));
        GOD_SPEAR = class_2378.method_39197(class_7923.field_41178, GOD_SPEAR_KEY, new GodSpearItem(new class_1792.class_1793().method_63686(GOD_SPEAR_KEY)));
        // Max damage is fixed at 64 rather than derived from a material; CHUNK_BREAKER below uses
        // 32 the same way.
        ORBITAL_ROD = class_2378.method_39197(class_7923.field_41178, ORBITAL_ROD_KEY, new OrbitalRodItem(new class_1792.class_1793().method_63686(ORBITAL_ROD_KEY).method_7895(64)));
        CHUNK_BREAKER = class_2378.method_39197(class_7923.field_41178, CHUNK_BREAKER_KEY, new ChunkBreakerItem(new class_1792.class_1793().method_63686(CHUNK_BREAKER_KEY).method_7895(32)));

        // --- REGISTERING ROSE GOLD TIER ---
        ROSE_GOLD_INGOT = class_2378.method_39197(class_7923.field_41178, ROSE_GOLD_INGOT_KEY, new class_1792(new class_1792.class_1793().method_63686(ROSE_GOLD_INGOT_KEY)));
        // The template, raw ore and ingot are plain class_1792 items with no extra behaviour of
        // their own.
        ROSE_GOLD_TEMPLATE = class_2378.method_39197(class_7923.field_41178, ROSE_GOLD_TEMPLATE_KEY, new class_1792(new class_1792.class_1793().method_63686(ROSE_GOLD_TEMPLATE_KEY)));
        RAW_ROSE_GOLD = class_2378.method_39197(class_7923.field_41178, RAW_ROSE_GOLD_KEY, new class_1792(new class_1792.class_1793().method_63686(RAW_ROSE_GOLD_KEY)));
        // Registered as a plain item like the ingot, with no block attached.
        RG_ORE = class_2378.method_39197(class_7923.field_41178, RG_ORE_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_ORE_KEY)));

        // Rose gold armor reuses GodArmorItem; only the material and the multiplier 74 differ, for
        // example method_56690(74) for the helmet.
        RG_HELMET = class_2378.method_39197(class_7923.field_41178, RG_HELMET_KEY, new GodArmorItem(ROSE_GOLD_MATERIAL, class_8051.field_41934, new class_1792.class_1793().method_63686(RG_HELMET_KEY).method_7895(class_8051.field_41934.method_56690(RG_BASE_DURABILITY))));
        RG_CHESTPLATE = class_2378.method_39197(class_7923.field_41178, RG_CHESTPLATE_KEY, new GodArmorItem(ROSE_GOLD_MATERIAL, class_8051.field_41935, new class_1792.class_1793().method_63686(RG_CHESTPLATE_KEY).method_7895(class_8051.field_41935.method_56690(RG_BASE_DURABILITY))));
        RG_LEGGINGS = class_2378.method_39197(class_7923.field_41178, RG_LEGGINGS_KEY, new GodArmorItem(ROSE_GOLD_MATERIAL, class_8051.field_41936, new class_1792.class_1793().method_63686(RG_LEGGINGS_KEY).method_7895(class_8051.field_41936.method_56690(RG_BASE_DURABILITY))));
        RG_BOOTS = class_2378.method_39197(class_7923.field_41178, RG_BOOTS_KEY, new GodArmorItem(ROSE_GOLD_MATERIAL, class_8051.field_41937, new class_1792.class_1793().method_63686(RG_BOOTS_KEY).method_7895(class_8051.field_41937.method_56690(RG_BASE_DURABILITY))));

        // method_7895(4096) comes after the tool-material call, so 4096 is the last max damage set
        // in the chain; the sword relies on method_66333 alone for its damage and speed.
        RG_SWORD = class_2378.method_39197(class_7923.field_41178, RG_SWORD_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_SWORD_KEY).method_66333(class_9886.field_52590, 24.0f, -2.4f).method_7895(4096)));
        // The pickaxe's attribute component is built explicitly after method_66330: +6.0 damage,
        // -2.8 speed and an 18.0 mining boost on class_5134.field_51581.
        RG_PICKAXE = class_2378.method_39197(class_7923.field_41178, RG_PICKAXE_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_PICKAXE_KEY).method_66330(class_9886.field_52590, 1.0f, -2.8f).method_57348(appendMiningBoost(createMelee(6.0, -2.8), class_5134.field_51581, 18.0f)).method_7895(4096)));
        // The axe carries the largest tool damage, +19.0 at -3.0 speed, with a 9.0 boost on the
        // same attribute.
        RG_AXE = class_2378.method_39197(class_7923.field_41178, RG_AXE_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_AXE_KEY).method_67190(class_9886.field_52590, 8.0f, -3.0f).method_57348(appendMiningBoost(createMelee(19.0, -3.0), class_5134.field_51581, 9.0f)).method_7895(4096)));
        // The shovel adds 6.5 damage and a 9.0 boost, the same boost as the axe.
        RG_SHOVEL = class_2378.method_39197(class_7923.field_41178, RG_SHOVEL_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_SHOVEL_KEY).method_67193(class_9886.field_52590, 1.5f, -3.0f).method_57348(appendMiningBoost(createMelee(6.5, -3.0), class_5134.field_51581, 9.0f)).method_7895(4096)));
        // The hoe adds no damage (0.0) but gets the largest boost, 36.0, twice the pickaxe's.
        RG_HOE = class_2378.method_39197(class_7923.field_41178, RG_HOE_KEY, new class_1792(new class_1792.class_1793().method_63686(RG_HOE_KEY).method_67192(class_9886.field_52590, -4.0f, -3.0f).method_57348(appendMiningBoost(createMelee(0.0, -3.0), class_5134.field_51581, 36.0f)).method_7895(4096)));
        // The spear's +34.0 damage at -2.4 speed is the highest createMelee value used in this
        // class.
        RG_SPEAR = class_2378.method_39197(class_7923.field_41178, RG_SPEAR_KEY, new RoseGoldSpearItem(new class_1792.class_1793().method_63686(RG_SPEAR_KEY).method_57348(createMelee(34.0, -2.4)).method_7895(4096)));

        // --- REGISTER GOD CROSSBOW ---
        GOD_CROSSBOW = class_2378.method_39197(class_7923.field_41178, GOD_CROSSBOW_KEY, new GodCrossbowItem(new class_1792.class_1793().method_63686(GOD_CROSSBOW_KEY).method_7895(1024)));

        // --- ADD TO CREATIVE MENU ---
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
            // Entries appear in tab field_40202 in the order they are added here: core items
            // first, then god gear, then rose gold materials, armor and tools.
            entries.method_45421(OBSIDIAN_CRUSHER); entries.method_45421(MAGMA_CINDERBLADE); entries.method_45421(THUNDER_STRIKE_POLEARM);
            entries.method_45421(DRAGONS_BREATH_CANNON); entries.method_45421(GALE_BOW); entries.method_45421(LUCK_DICE); entries.method_45421(SPECTATOR_SPHERE);
            entries.method_45421(FREEZE_RAY); entries.method_45421(GRAPPLING_HOOK); entries.method_45421(COPYCAT);
            entries.method_45421(GOD_HELMET); entries.method_45421(GOD_CHESTPLATE); entries.method_45421(GOD_LEGGINGS); entries.method_45421(GOD_BOOTS); entries.method_45421(GOD_SPEAR);
            entries.method_45421(ROSE_GOLD_INGOT); entries.method_45421(ROSE_GOLD_TEMPLATE); entries.method_45421(RAW_ROSE_GOLD);
            entries.method_45421(RG_HELMET); entries.method_45421(RG_CHESTPLATE); entries.method_45421(RG_LEGGINGS); entries.method_45421(RG_BOOTS);
            entries.method_45421(RG_SWORD); entries.method_45421(RG_PICKAXE); entries.method_45421(RG_AXE); entries.method_45421(RG_SHOVEL); entries.method_45421(RG_HOE); entries.method_45421(RG_SPEAR); entries.method_45421(GOD_CROSSBOW);
            // ORBITAL_ROD and CHUNK_BREAKER are appended after GOD_CROSSBOW, so they appear at the
            // end of the tab.
            entries.method_45421(ORBITAL_ROD);
            entries.method_45421(CHUNK_BREAKER);
        });

        // --- SERVER TICK EVENTS ---
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Read once per tick so that every expiry check in this handler compares against the
            // same value.
            int currentTick = server.method_3780();

            // Gale Bow Logic: tag freshly fired projectiles of players holding the bow
            for (class_3222 player : server.method_3760().method_14571()) {
                // Only players holding the bow in either of the two hand stacks have their new
                // projectiles tagged.
                if (player.method_6047().method_31574(GALE_BOW) || player.method_6079().method_31574(GALE_BOW)) {
                    // Searches a box grown by 5 on each side for projectiles this player owns with
                    // field_6012 below 3, so a projectile matches on up to three consecutive
                    // ticks.
                    List<class_1676> projectiles = player.method_51469().method_8390(class_1676.class, player.method_5829().method_1014(5.0), p -> p.method_24921() == player && p.field_6012 < 3);
                    for (class_1676 proj : projectiles) {
                        // The tag check stops a projectile seen at field_6012 values 0, 1 and 2
                        // from being added to galeArrows three times.
                        if (!proj.method_5752().contains("gale_arrow")) {
                            proj.method_5780("gale_arrow");
                            galeArrows.add(proj);
                        }
                    }
                }
            }
            // An explicit iterator lets entries be removed during the loop without a
            // ConcurrentModificationException.
            Iterator<class_1676> galeIt = galeArrows.iterator();
            while (galeIt.hasNext()) {
                class_1676 arrow = galeIt.next();
                // A projectile is dropped once removed or once its velocity's method_1027 falls
                // below 0.05; as a squared length that is a speed under about 0.224 per tick.
                if (arrow.method_31481() || arrow.method_18798().method_1027() < 0.05) {
                    galeIt.remove();
                    continue;
                }
                class_1937 w = arrow.method_73183();
                // The block position of the projectile is the center of a 3 by 3 by 3 cube, 27
                // positions in all, processed on every tick of flight.
                class_2338 center = arrow.method_24515();
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            class_2338 pos = center.method_10069(x, y, z);
                            class_2680 state = w.method_8320(pos);
                            // Air is skipped, and method_26214 below 0 excludes blocks the game
                            // treats as unbreakable; method_22352 with true breaks the block and
                            // drops its items.
                            if (!state.method_26215() && state.method_26214(w, pos) >= 0) w.method_22352(pos, true);
                        }
                    }
                }
                // Living entities within 2 blocks of the projectile, except its owner, receive
                // effect field_5902 for 100 ticks at amplifier 1, renewed on each tick they stay
                // in range.
                for (class_1309 e : w.method_8390(class_1309.class, arrow.method_5829().method_1014(2.0), target -> target != arrow.method_24921())) {
                    e.method_6092(new class_1293(class_1294.field_5902, 100, 1));
                }
            }

            // Spectator Sphere Timer
            Iterator<Map.Entry<UUID, Integer>> specIt = spectatorTimers.entrySet().iterator();
            while (specIt.hasNext()) {
                Map.Entry<UUID, Integer> entry = specIt.next();
                // An entry is due once the tick reaches its stored value, so one set to tick 1200
                // fires at tick 1200 or on the first later tick the player is online.
                if (currentTick >= entry.getValue()) {
                    class_3222 p = server.method_3760().method_14602(entry.getKey());
                    if (p != null) {
                        class_1934 mode = spectatorReturnModes.getOrDefault(p.method_5667(), class_1934.field_9215);
                        p.method_7336(mode);
                        // Both maps are cleared only once the mode is restored, so a player who is
                        // offline at expiry gets their mode back on the first tick after rejoining.
                        spectatorReturnModes.remove(entry.getKey());
                        specIt.remove();
                    }
                }
            }

            // Copycat Orbital Item Logic
            Iterator<OrbitingItem> orbIt = orbitingCopies.iterator();
            // Expired, removed or ownerless copies are discarded before any movement, so the rest
            // of the loop only moves live items.
            while (orbIt.hasNext()) {
                OrbitingItem orb = orbIt.next();
                // Any one of the three conditions ends the orbit; the entity is discarded even
                // when method_31481 already reported it.
                if (currentTick >= orb.expiration || orb.entity.method_31481() || !orb.owner.method_5805()) {
                    orb.entity.method_31472();
                    orbIt.remove();
                } else {
                    // The angle grows by 0.2 radians per tick, so one orbit takes about 31.4
                    // ticks; at tick 100 the angle is 20 radians; every copy uses the same angle
                    // on a given tick.
                    double angle = currentTick * 0.2;
                    double radius = 1.5;
                    // The item sits 1.5 blocks out horizontally and 1.0 block above the owner's
                    // position, and is placed fresh each tick, not moved by velocity.
                    orb.entity.method_5814(orb.owner.method_23317() + Math.cos(angle) * radius, orb.owner.method_23318() + 1.0, orb.owner.method_23321() + Math.sin(angle) * radius);
                }
            }

            // Copycat Inventory Cleanup
            Iterator<InvCopy> invIt = inventoryCopies.iterator();
            while (invIt.hasNext()) {
                InvCopy copy = invIt.next();
                // Records that are due but whose owner is offline are kept and checked again on
                // every later tick.
                if (currentTick >= copy.expiration) {
                    class_3222 p = server.method_3760().method_14602(copy.ownerId);
                    if (p != null) {
                        // Every slot from 0 to method_5439 is scanned, so all matching stacks are
                        // cleared, not just the first.
                        for (int i = 0; i < p.method_31548().method_5439(); i++) {
                            class_1799 stack = p.method_31548().method_5438(i);
                            // Both tests must hold: the item type matches and the displayed name
                            // contains "Copied:"; a normal stack of the same item is left alone.
                            if (stack.method_7909() == copy.itemType && stack.method_7964().getString().contains("Copied:")) {
                                // The slot is replaced with class_1799.field_8037 rather than
                                // having its count reduced.
                                p.method_31548().method_5447(i, class_1799.field_8037);
                            }
                        }
                        // The record is dropped only once the owner is online to be cleaned, so
                        // copies held at logout are removed on the first tick after rejoining.
                        invIt.remove();
                    }
                }
            }

            // Orbital Rod Lightning Logic & Chunk Breaker Logic
            OrbitalRodItem.tickStrikes();
            // Called last in each tick, after the copycat cleanup and after
            // OrbitalRodItem.tickStrikes().
            ChunkBreakerItem.tickJobs();
        });
    }

}
