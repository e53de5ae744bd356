// Stand-in for the game's StatusEffectInstance (net.minecraft.entity.effect.StatusEffectInstance).
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public class_6880<class_1291> method_5579() { return type; }

    public int method_5584() { return duration; }

    public int method_5578() { return amplifier; }

    public boolean ambient() { return ambient; }

    public boolean visible() { return visible; }

    /**
     * Only counts down. The game also applies the effect, and it never ends an infinite (-1)
     * duration, which here ends at once.
     */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() {
        return type.method_40230().map(k -> k.method_29177().toString()).orElse("?") + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
