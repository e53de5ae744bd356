// Stand-in for the game's blank score number format (net.minecraft.scoreboard.number.BlankNumberFormat).
package net.minecraft;

public final class class_9020 {
    public static final class_9020 field_47557 = new class_9020();

    private class_9020() { }
}
