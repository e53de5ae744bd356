// Stand-in for the game's scoreboard objective (net.minecraft.scoreboard.ScoreboardObjective).
package net.minecraft;

/**
 * All fields are final here, while the game's objective can change its display name and format.
 */
public class class_266 {
    public final String name;
    public final class_274 criterion;
    public final class_2561 displayName;
    public final class_274.class_275 renderType;
    public final boolean displayAutoUpdate;
    public final class_9020 numberFormat;

    public class_266(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType,
                     boolean displayAutoUpdate, class_9020 numberFormat) {
        this.name = name;
        this.criterion = criterion;
        this.displayName = displayName;
        this.renderType = renderType;
        this.displayAutoUpdate = displayAutoUpdate;
        this.numberFormat = numberFormat;
    }
}
