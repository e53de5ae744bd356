// Stand-in for the game's ActionResult (net.minecraft.util.ActionResult).
package net.minecraft;

public interface class_1269 {
    class_1269 field_5812 = new Kind("SUCCESS", true);
    class_1269 field_21466 = new Kind("CONSUME", true);
    class_1269 field_5814 = new Kind("FAIL", false);
    class_1269 field_5811 = new Kind("PASS", false);

    boolean method_23665();

    record Kind(String name, boolean accepted) implements class_1269 {
        @Override public boolean method_23665() { return accepted; }

        @Override public String toString() { return name; }
    }
}
