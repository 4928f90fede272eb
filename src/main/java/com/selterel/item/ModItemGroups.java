/*
 * Builds and registers the mod's creative inventory tab, using the lenses as its icon and listing
 * the lenses and the anchor shard.
 */
package com.selterel.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItemGroups {
    /**
     * The icon supplier and the entries lambda read fields of ModItems, so those items must be
     * registered before the tab is displayed.
     */
    public static final class_1761 MAIN = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("shattered_echoes", "main"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.SPIRIT_LENSES))
                    .method_47321(class_2561.method_43471("itemgroup.shattered_echoes.main"))
                    .method_47317((context, entries) -> {
                        entries.method_45421(ModItems.SPIRIT_LENSES);
                        entries.method_45421(ModItems.ANCHOR_SHARD);
                    })
                    .method_47324());

    private ModItemGroups() {
    }

    /**
     * Has no body; calling it only forces the class to load, which runs the static registration of
     * MAIN.
     */
    public static void register() {
    }
}
