// Stand-in for the game's scoreboard criterion (net.minecraft.scoreboard.ScoreboardCriterion).
package net.minecraft;

public class class_274 {
    public static final class_274 field_1468 = new class_274("dummy");

    public final String id;

    public class_274(String id) { this.id = id; }

    /**
     * Lacks the game's hearts render type.
     */
    public enum class_275 {
        field_1472("integer");

        public final String id;

        class_275(String id) { this.id = id; }
    }
}
