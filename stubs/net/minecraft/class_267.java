// Stand-in for the game's stored score (net.minecraft.scoreboard.ScoreboardScore).
package net.minecraft;

public class class_267 {
    public int score;
}
