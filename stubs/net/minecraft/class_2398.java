// Stand-in for the game's ParticleTypes (net.minecraft.particle.ParticleTypes).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11204 = new class_2400(class_2960.method_60656("cloud"));
    public static final class_2400 field_11205 = new class_2400(class_2960.method_60656("crit"));
}
