/*
 * Registers one armor material for the spirit lenses in the armor material registry when the class
 * loads, and exposes the registered entry.
 */
package com.selterel.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModArmorMaterials {
    public static final class_6880<class_1741> SPIRIT_LENSES = register();

    private ModArmorMaterials() {
    }

    private static class_6880<class_1741> register() {
        // Only one slot type gets a defense value of 1: the type that ModItems builds the lenses
        // with. Other slot types have no entry in the map.
        Map<class_1738.class_8051, Integer> defense = new EnumMap<>(class_1738.class_8051.class);
        defense.put(class_1738.class_8051.field_41934, 1);
        return class_2378.method_47985(class_7923.field_48976,
                class_2960.method_60655("shattered_echoes", "spirit_lenses"),
                new class_1741(defense, 9, class_3417.field_14581,
                        () -> class_1856.method_8091(class_1802.field_8141),
                        List.of(), 0.0F, 0.0F));
    }
}
