// Stand-in for the game's MutableText (net.minecraft.text.MutableText).
package net.minecraft;

/**
 * Unlike the game's, keeps no style or siblings.
 */
public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) { this.text = text == null ? "null" : text; }

    @Override public String getString() { return text; }

    @Override public String toString() { return "literal{" + text + "}"; }

    @Override public boolean equals(Object o) { return o instanceof class_5250 t && t.text.equals(text); }

    @Override public int hashCode() { return text.hashCode(); }
}
