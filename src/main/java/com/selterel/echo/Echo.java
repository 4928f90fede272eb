package com.selterel.echo;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * An immutable, lightweight record left behind when a significant event
 * occurs in the world. Echoes persist for a configurable duration then
 * fade and are removed from the world state.
 *
 * Echoes hold only plain data and never keep references to live entities.
 */
public record Echo(
        UUID id,
        EchoType type,
        class_5321<class_1937> dimension,
        class_243 position,
        /** Human-readable detail: block name, player name, mob name, etc. */
        String detail,
        /** Registry ID of the entity type, or {@code null} for block and player events. */
        @Nullable class_2960 entityTypeId,
        /** Whether the entity was a baby/child/juvenile variant. */
        boolean baby,
        /** Server-tick at which this echo was created. */
        long createdAtTick,
        /** Number of ticks this echo lives before expiring. */
        long lifespanTicks
) {
    /** Returns true when this echo's lifespan has elapsed by {@code currentTick}. */
    public boolean isExpired(long currentTick) {
        // Expiry is inclusive: created at tick 100 with lifespan 200, the echo is expired from
        // tick 300 on.
        return (currentTick - createdAtTick) >= lifespanTicks;
    }

    /** Fraction of the echo's life elapsed, clamped to [0, 1]. */
    public float ageFraction(long currentTick) {
        // The cast makes this a fractional division rather than long division, so 30 ticks into a
        // 120-tick lifespan gives 0.25 instead of 0.
        float fraction = (float)(currentTick - createdAtTick) / lifespanTicks;
        // A tick before creation clamps to 0, and ticks past the lifespan clamp to 1.
        return fraction < 0f ? 0f : fraction > 1f ? 1f : fraction;
    }
}
