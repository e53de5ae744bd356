package com.example.baconsmp;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SpectatorSphereItem extends class_1792 {

    public SpectatorSphereItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (!world.method_8608() && user instanceof class_3222 serverPlayer && BaconMod.SERVER_INSTANCE != null) {
            // The tick handler in ModItems switches the player back once the 200 ticks are up.
            ModItems.spectatorReturnModes.put(serverPlayer.method_5667(), serverPlayer.field_13974.method_14257());
            serverPlayer.method_7336(class_1934.field_9219);
            ModItems.spectatorTimers.put(serverPlayer.method_5667(), BaconMod.SERVER_INSTANCE.method_3780() + 200);
            user.method_5998(hand).method_7934(1);
            serverPlayer.method_7353(class_2561.method_43470("§bSpectator Sphere used! §7Spectator mode for 10 seconds."), false);
        }
        return class_1269.field_5812;
    }
}
