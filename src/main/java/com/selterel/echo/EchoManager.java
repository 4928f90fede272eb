package com.selterel.echo;

import com.selterel.config.EchoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Stores active {@link Echo} instances per dimension and ticks their
 * expiry and particle rendering on the server thread.
 *
 * <h3>Memory safety</h3>
 * Echo records contain only plain data (type enum, dimension key,
 * position, strings, entity-type id, boolean). They never hold live
 * entity references, preventing memory leaks when mobs or players disconnect.
 */
public final class EchoManager {

    public static final EchoManager INSTANCE = new EchoManager();

    /** Particle broadcast interval: send every N ticks to reduce overhead. */
    private static final long SYNC_INTERVAL_TICKS = 5L;

    private final Map<class_5321<class_1937>, List<Echo>> echoesByDimension = new HashMap<>();

    private EchoManager() {}

    // -------------------------------------------------------------------------
    // Registration
    // -------------------------------------------------------------------------

    /**
     * Records a new echo. The lifespan is read from
     * {@link EchoConfig#INSTANCE} based on {@code type}.
     *
     * @param type         category of the event
     * @param dimension    dimension in which the event occurred
     * @param position     world position of the event
     * @param detail       human-readable detail (block name, entity name, …)
     * @param entityTypeId registry id of the entity, or {@code null}
     * @param baby         whether the entity was a baby variant
     * @param currentTick  server tick at which the event occurred
     */
    public Echo record(
            EchoType type,
            class_5321<class_1937> dimension,
            class_243 position,
            String detail,
            @Nullable class_2960 entityTypeId,
            boolean baby,
            long currentTick
    ) {
        return record(type, dimension, position, detail, entityTypeId, baby, currentTick,
                EchoConfig.INSTANCE.lifespanTicks(type));
    }

    /**
     * Re-inserts a previously persisted echo at load time, preserving
     * its original id, creation tick, and lifespan rather than resetting
     * from the current config/tick. Used when restoring from disk.
     */
    public void restore(
            UUID id,
            EchoType type,
            class_5321<class_1937> dimension,
            class_243 position,
            String detail,
            @Nullable class_2960 entityTypeId,
            boolean baby,
            long createdAtTick,
            long lifespanTicks
    ) {
        Echo echo = new Echo(id, type, dimension, position, detail, entityTypeId, baby, createdAtTick, lifespanTicks);
        echoesByDimension.computeIfAbsent(dimension, k -> new ArrayList<>()).add(echo);
    }

    /**
     * Records a new echo with an explicit lifespan, bypassing config lookup.
     */
    public Echo record(
            EchoType type,
            class_5321<class_1937> dimension,
            class_243 position,
            String detail,
            @Nullable class_2960 entityTypeId,
            boolean baby,
            long currentTick,
            long lifespanTicks
    ) {
        Echo echo = new Echo(
                UUID.randomUUID(), type, dimension, position, detail, entityTypeId,
                baby, currentTick, lifespanTicks
        );
        echoesByDimension.computeIfAbsent(dimension, k -> new ArrayList<>()).add(echo);
        return echo;
    }

    /** Returns all active echoes in {@code dimension} (may be empty). */
    public List<Echo> getEchoes(class_5321<class_1937> dimension) {
        return List.copyOf(echoesByDimension.getOrDefault(dimension, List.of()));
    }

    /**
     * Converts a finite echo into a permanent anchor by setting its lifespan to
     * {@link Long#MAX_VALUE} so {@link Echo#isExpired} never fires for it.
     *
     * @return the updated anchor, or {@link Optional#empty()} if the echo was not found
     */
    public Optional<Echo> makePermanent(class_5321<class_1937> dimension, UUID echoId) {
        List<Echo> echoes = echoesByDimension.get(dimension);
        if (echoes == null) return Optional.empty();
        for (int i = 0; i < echoes.size(); i++) {
            Echo e = echoes.get(i);
            if (e.id().equals(echoId)) {
                Echo anchor = new Echo(
                        e.id(), e.type(), e.dimension(), e.position(),
                        e.detail(), e.entityTypeId(), e.baby(),
                        e.createdAtTick(), Long.MAX_VALUE
                );
                echoes.set(i, anchor);
                return Optional.of(anchor);
            }
        }
        return Optional.empty();
    }

    /** Returns all active echoes in {@code dimension} within {@code radius} blocks of {@code center}. */
    public List<Echo> getEchoesNear(class_5321<class_1937> dimension, class_243 center, double radius) {
        double radiusSq = radius * radius;
        List<Echo> result = new ArrayList<>();
        for (Echo echo : echoesByDimension.getOrDefault(dimension, List.of())) {
            if (echo.position().method_1025(center) <= radiusSq) {
                result.add(echo);
            }
        }
        return result;
    }

    // -------------------------------------------------------------------------
    // Per-tick
    // -------------------------------------------------------------------------

    /**
     * Called once per server tick.
     * Expires finished echoes and broadcasts particles at the sync interval.
     */
    public void tick(MinecraftServer server) {
        for (Map.Entry<class_5321<class_1937>, List<Echo>> entry : echoesByDimension.entrySet()) {
            class_3218 world = server.method_3847(entry.getKey());
            if (world == null) continue;

            long currentTick = world.method_8510();
            List<Echo> echoes = entry.getValue();

            // Expire finished echoes
            echoes.removeIf(echo -> echo.isExpired(currentTick));

            if (echoes.isEmpty() || currentTick % SYNC_INTERVAL_TICKS != 0) continue;

            // Sync particles / visuals for surviving echoes
            for (Echo echo : echoes) {
                if (echo.entityTypeId() != null) {
                    boolean bossBypass = EchoConfig.INSTANCE.isBossEntity(echo.entityTypeId());
                    EchoGhostSync.sync(world, echo, currentTick, EchoConfig.INSTANCE.ghostSyncRadius, bossBypass);
                } else {
                    EchoRenderer.spawnParticles(world, echo, currentTick);
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    /** Clears all echoes. */
    public void clear() {
        echoesByDimension.clear();
    }
}
