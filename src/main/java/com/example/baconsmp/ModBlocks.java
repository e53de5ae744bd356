/*
 * Registers a block and a matching block item under one id, baconsmp:string_duper. The block is
 * registered in a static initializer when the class loads. register() adds the item and reads
 * STRING_DUPER first, so it always runs after the block registration.
 */
package com.example.baconsmp;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    public static final class_5321<class_2248> DUPER_KEY = class_5321.method_29179(
            class_7924.field_41254, class_2960.method_60655("baconsmp", "string_duper")
    );

    /**
     * The settings get DUPER_KEY through method_63500, so they carry the same key the block is
     * registered under.
     */
    public static final class_2248 STRING_DUPER = class_2378.method_39197(
            class_7923.field_41175,
            DUPER_KEY,
            new StringDuperBlock(
                    class_4970.class_2251.method_9637()
                            .method_63500(DUPER_KEY)
                            .method_36557(2.0f)
            )
    );

    public static void register() {
        // The item's settings get a key built from the same identifier in another registry, so the
        // block and item share one id.
        class_2378.method_10230(
                class_7923.field_41178,
                DUPER_KEY.method_29177(),
                new class_1747(STRING_DUPER, new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197, DUPER_KEY.method_29177())))
        );
    }
}
