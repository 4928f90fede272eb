/*
 * Holds one ghost's client-side state: type id, baby flag and seed are fixed at construction,
 * while position, age fraction, update tick, puppet, facing and last render position stay writable
 * within the package.
 */
package com.selterel.client.ghost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
final class GhostEcho {
    final class_2960 entityTypeId;
    final boolean baby;
    final long seed;
    class_243 deathPosition;
    float ageFraction;
    long lastUpdateTick;
    /**
     * The constructor never sets puppet, facingYaw or lastRenderPos, so they start as null or
     * zero.
     */
    class_1297 puppet;
    float facingYaw;
    class_243 lastRenderPos;

    GhostEcho(class_2960 entityTypeId, class_243 deathPosition, boolean baby, long seed,
              float ageFraction, long lastUpdateTick) {
        this.entityTypeId = entityTypeId;
        this.deathPosition = deathPosition;
        this.baby = baby;
        this.seed = seed;
        this.ageFraction = ageFraction;
        this.lastUpdateTick = lastUpdateTick;
    }
}
