// Stand-in for the game's Text (net.minecraft.text.Text).
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message, class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    String getString();
}
