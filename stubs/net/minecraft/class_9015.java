// Stand-in for the game's score holder (net.minecraft.scoreboard.ScoreHolder).
package net.minecraft;

public interface class_9015 {
    String holderName();

    static class_9015 method_55422(String name) { return () -> name; }
}
