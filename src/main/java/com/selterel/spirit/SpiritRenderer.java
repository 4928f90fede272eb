package com.selterel.spirit;

import com.selterel.config.EchoConfig;
import com.selterel.item.ModItems;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Renders a small particle puff at a tree spirit's position, visible only
 * to players wearing Spirit Lenses within {@code EchoConfig.INSTANCE.treeSpiritVisibilityRadius}
 * blocks. The spirits themselves are not entities - they are decorative cues sent via
 * vanilla particle packets, so they cannot be interacted with or damaged.
 */
final class SpiritRenderer {
    private static final double SPREAD = 0.25;
    private static final double PARTICLE_SPEED = 0.0;

    private SpiritRenderer() {
    }

    static void showToLensWearers(class_3218 world, class_243 position) {
        for (class_3222 player : PlayerLookup.around(world, position,
                EchoConfig.INSTANCE.treeSpiritVisibilityRadius)) {
            if (!ModItems.isWearingSpiritLenses(player)) {
                continue;
            }
            world.method_14166(player, class_2398.field_28803, true,
                    position.field_1352, position.field_1351 + 0.6, position.field_1350, 1,
                    SPREAD, SPREAD, SPREAD, PARTICLE_SPEED);
        }
    }
}
