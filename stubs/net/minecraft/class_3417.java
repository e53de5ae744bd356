// Stand-in for the game's SoundEvents (net.minecraft.sound.SoundEvents).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14596 = new class_3414(class_2960.method_60656("entity.fishing_bobber.throw"));
    public static final class_3414 field_49785 = new class_3414(class_2960.method_60656("item.mace.smash_ground"));
    public static final class_6880<class_3414> field_21866 = reference("item.armor.equip_netherite");

    /**
     * Builds the holder directly instead of registering the sound in the game's registry.
     */
    private static class_6880<class_3414> reference(String id) {
        class_2960 key = class_2960.method_60656(id);
        return new class_6880.class_6883<>(class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("sound_event")), key), new class_3414(key));
    }
}
