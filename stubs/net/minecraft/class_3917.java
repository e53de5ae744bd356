// Stand-in for the game's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType).
package net.minecraft;

/**
 * Holds only an id, without the game's handler factory.
 */
public final class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = new class_3917<>("generic_9x1");
    public static final class_3917<class_1707> field_17326 = new class_3917<>("generic_9x3");
    public static final class_3917<class_1707> field_17327 = new class_3917<>("generic_9x6");
    private final String id;

    private class_3917(String id) { this.id = id; }

    @Override public String toString() { return "minecraft:" + id; }
}
