/*
 * register has an empty body, so calling it changes no state.
 */
package com.example.baconsmp;

public class FrostedTempleRegistry {
    public static void register() {}
}
