package com.selterel.spirit;

import com.selterel.SelteRel;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * Records a tree spirit at the center of every log block a player breaks.
 *
 * Other systems read the tracker to apply growth bonuses.
 */
public final class SpiritCapture {
    private SpiritCapture() {
    }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608()) return;
            if (!state.method_26164(class_3481.field_15475)) return;
            try {
                class_3218 serverWorld = (class_3218) world;
                TreeSpiritTracker.INSTANCE.record(serverWorld.method_27983(),
                        class_243.method_24953(pos), serverWorld.method_8510());
            } catch (Exception e) {
                SelteRel.LOGGER.warn("Failed to record tree spirit for {}", state.method_26204(), e);
            }
        });
    }
}
