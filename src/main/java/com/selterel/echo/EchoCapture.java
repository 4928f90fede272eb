/*
 * Turns two server-side game events into echo records, each passed to EchoManager.INSTANCE.record:
 * blocks broken by players and deaths of living entities. register attaches both listeners. Each
 * listener works out an EchoType, a position, a detail string and the world's current tick from
 * method_8510. Block breaks and non-player deaths must first pass a random roll against a chance
 * from EchoConfig.INSTANCE, while player deaths are recorded every time. An exception inside a
 * listener is logged and not thrown back into the event.
 */
package com.selterel.echo;

import com.selterel.SelteRel;
import com.selterel.config.EchoConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_2261;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Subscribes to game events and creates {@link Echo} records whenever
 * tracked occurrences happen.
 */
public final class EchoCapture {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private EchoCapture() {}

    /** Registers all event listeners. */
    public static void register() {
        // Each call adds the listeners again, so calling register twice would record every event
        // twice.
        registerBlockBreak();
        registerMobDeath();
    }

    // -------------------------------------------------------------------------
    // Block / plant break
    // -------------------------------------------------------------------------

    private static void registerBlockBreak() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Returns early when world.method_8608() is true, so the cast to class_3218 below only
            // runs when it is false.
            if (world.method_8608()) return;

            try {
                class_3218 serverWorld = (class_3218) world;
                // A block that is an instance of class_2261 gets the plant type and the plant
                // chance, and every other block gets the block ones.
                boolean isPlant = state.method_26204() instanceof class_2261;
                EchoType  type  = isPlant ? EchoType.PLANT_BREAK : EchoType.BLOCK_BREAK;
                double    chance = isPlant
                        ? EchoConfig.INSTANCE.plantBreakEchoChance
                        : EchoConfig.INSTANCE.blockBreakEchoChance;
                class_243 spawnPos = class_243.method_24953(pos);

                // nextDouble falls in [0, 1), so the echo is kept only when the roll is below
                // chance: with chance 0.25, a roll of 0.1 records and 0.3 returns; a chance of 0
                // never records, and 1 or more always does.
                if (ThreadLocalRandom.current().nextDouble() >= chance) return;

                // The block's name string is the detail, there is no entity type id, and the flag
                // is false.
                EchoManager.INSTANCE.record(
                        type,
                        serverWorld.method_27983(),
                        spawnPos,
                        state.method_26204().method_9518().getString(),
                        null,
                        false,
                        serverWorld.method_8510()
                );
            } catch (Exception e) {
                // The block is logged for context, and the event carries on as if nothing had been
                // recorded.
                SelteRel.LOGGER.warn("Failed to record block-break echo for {}", state.method_26204(), e);
            }
        });
    }

    // -------------------------------------------------------------------------
    // Mob / player death
    // -------------------------------------------------------------------------

    private static void registerMobDeath() {
        // The cast to class_3218 is not checked first, so a ClassCastException would end up in the
        // catch below.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            try {
                class_3218 serverWorld = (class_3218) entity.method_37908();
                boolean isPlayer = entity instanceof class_1657;

                // Players short-circuit the roll, so only mob deaths can be dropped by chance.
                if (!isPlayer && ThreadLocalRandom.current().nextDouble() >= EchoConfig.INSTANCE.mobDeathEchoChance) return;

                // Players are named by their profile name; other entities by their type's description.
                String detail = isPlayer
                        ? ((class_1657) entity).method_7334().getName()
                        : entity.method_5864().method_5897().getString();
                // Player echoes carry a null entity type id, and mob echoes carry their type's
                // registry id from class_7923.field_41177.
                class_2960 entityTypeId = isPlayer
                        ? null
                        : class_7923.field_41177.method_10221(entity.method_5864());

                // The boolean from method_6109 fills the slot that EchoPersistence saves and loads
                // as baby.
                EchoManager.INSTANCE.record(
                        isPlayer ? EchoType.PLAYER_DEATH : EchoType.MOB_DEATH,
                        serverWorld.method_27983(),
                        entity.method_19538(),
                        detail,
                        entityTypeId,
                        entity.method_6109(),
                        serverWorld.method_8510()
                );
            } catch (Exception e) {
                SelteRel.LOGGER.warn("Failed to record death echo for {}", entity.method_5864(), e);
            }
        });
    }
}
