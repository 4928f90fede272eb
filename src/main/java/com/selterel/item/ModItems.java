/*
 * Registers two items under the shattered_echoes namespace: the spirit lenses, an armor piece
 * using the mod's armor material, and the anchor shard. Also offers a check for whether a player
 * wears the lenses.
 */
package com.selterel.item;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 SPIRIT_LENSES = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("shattered_echoes", "spirit_lenses"),
            new class_1738(ModArmorMaterials.SPIRIT_LENSES, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));

    public static final class_1792 ANCHOR_SHARD = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("shattered_echoes", "anchor_shard"),
            new AnchorShardItem(new class_1792.class_1793().method_7889(16)));

    private ModItems() {
    }

    /**
     * As with ModItemGroups.register, a call only triggers the static registrations above.
     */
    public static void register() {
    }

    /**
     * Checks the head slot only and matches by item, ignoring other stack data.
     */
    public static boolean isWearingSpiritLenses(class_1657 player) {
        return player.method_6118(class_1304.field_6169).method_31574(SPIRIT_LENSES);
    }
}
