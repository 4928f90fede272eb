package com.selterel.echo;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Emits particles on the server for block, plant and player-death echoes.
 * MOB_DEATH echoes are handled by {@link EchoGhostSync} instead and must
 * not be passed here.
 */
final class EchoRenderer {

    private static final double SPREAD         = 0.3;
    private static final double PARTICLE_SPEED  = 0.01;
    private static final int    MAX_PARTICLES  = 6;

    private EchoRenderer() {}

    static void spawnParticles(class_3218 world, Echo echo, long currentTick) {
        float age = echo.ageFraction(currentTick);
        int   count = Math.max(1, Math.round(MAX_PARTICLES * (1f - age)));
        class_243 pos = echo.position();

        switch (echo.type()) {
            case BLOCK_BREAK ->
                world.method_14199(class_2398.field_11204,
                        pos.field_1352, pos.field_1351, pos.field_1350, count, SPREAD, SPREAD, SPREAD, PARTICLE_SPEED);
            case PLANT_BREAK ->
                world.method_14199(class_2398.field_11211,
                        pos.field_1352, pos.field_1351 + 0.2, pos.field_1350, count, SPREAD, SPREAD, SPREAD, PARTICLE_SPEED);
            case PLAYER_DEATH ->
                world.method_14199(class_2398.field_23114,
                        pos.field_1352, pos.field_1351 + 0.2, pos.field_1350, count, SPREAD, SPREAD, SPREAD, PARTICLE_SPEED);
            case MOB_DEATH ->
                // Handled by EchoGhostSync; should not reach here
                throw new IllegalStateException("MOB_DEATH echoes should be routed to EchoGhostSync");
        }
    }
}
