/*
 * A crossbow subclass whose only change is its tooltip: method_67187 adds four fixed colored
 * lines, then calls the superclass so the standard lines follow. Nothing in this class applies the
 * effects the lines name.
 */
package com.example.baconsmp;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class GodCrossbowItem extends class_1764 {

    public GodCrossbowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> consumer, class_1836 type) {
        consumer.accept(class_2561.method_43470("§6[GOD CROSSBOW]"));
        consumer.accept(class_2561.method_43470("§73x Crossbow Damage"));
        consumer.accept(class_2561.method_43470("§7Built-in: Piercing IV, Multishot, Unbreaking III, Mending"));
        consumer.accept(class_2561.method_43470("§eMultishot fires 5 arrows!"));
        // The superclass is called last, so the custom lines appear above the inherited ones.
        super.method_67187(stack, context, display, consumer, type);
    }
}
