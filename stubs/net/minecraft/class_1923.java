// Stand-in for the game's ChunkPos (net.minecraft.util.math.ChunkPos).
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        field_9181 = x;
        field_9180 = z;
    }

    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }

    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }

    /**
     * The hash here is 31·x+z, which is not the game's formula for chunk positions.
     */
    @Override public int hashCode() { return 31 * field_9181 + field_9180; }

    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
