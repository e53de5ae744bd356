// Stand-in for the game's score access (net.minecraft.scoreboard.ScoreAccess).
package net.minecraft;

public interface class_9014 {
    void method_55410(int score);
}
