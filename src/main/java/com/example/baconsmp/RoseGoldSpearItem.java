/*
 * Item whose settings get a method_75216 call with class_9886.field_52590 and nine fixed float
 * arguments, and whose tooltip is three fixed lines.
 */
package com.example.baconsmp;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9886;

public class RoseGoldSpearItem extends class_1792 {

    public RoseGoldSpearItem(class_1792.class_1793 settings) {
        // Applied to the passed settings before super, so every instance carries these arguments
        // whatever the caller set.
        super(settings.method_75216(class_9886.field_52590, 0.5f, 0.95f, 0.5f, 2.5f, 11f, 4.5f, 5.1f, 11.25f, 4.6f));
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // The lines are constant text, independent of the stack, context and tooltip type.
        textConsumer.accept(class_2561.method_43470("§d[ROSE GOLD]"));
        textConsumer.accept(class_2561.method_43470("§735 Attack Damage"));
        textConsumer.accept(class_2561.method_43470("§7Charge for devastating thrust damage"));
    }
}
