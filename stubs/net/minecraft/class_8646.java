// Stand-in for the game's scoreboard display slot (net.minecraft.scoreboard.ScoreboardDisplaySlot).
package net.minecraft;

public enum class_8646 {
    field_45157("sidebar");

    public final String id;

    class_8646(String id) { this.id = id; }
}
