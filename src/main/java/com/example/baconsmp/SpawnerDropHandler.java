package com.example.baconsmp;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;

/**
 * A broken spawner drops itself as an item, which the game never does on its own.
 */
public class SpawnerDropHandler {
    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (state.method_26204() == class_2246.field_10260) {
                class_2248.method_9577(world, pos, new class_1799(class_1802.field_8849));
            }
        });
    }
}
