/*
 * Keeps a client-side map of ghost echoes keyed by echo id. onSync fills and refreshes it from
 * server payloads, and purgeStale drops entries that have gone unsynced for too long; both must be
 * given the same client tick clock. Each frame, render walks the map, creates one puppet entity
 * per ghost on first use, moves it along a looping path of seeded waypoints around its death
 * position, and draws it with a fixed tint whose alpha falls as the echo ages. Waypoints depend
 * only on the seed, the leg index and the death position, so the same inputs always give the same
 * path.
 */
package com.selterel.client.ghost;

import com.mojang.blaze3d.systems.RenderSystem;
import com.selterel.config.EchoConfig;
import com.selterel.network.EchoGhostPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_765;
import net.minecraft.class_7923;
import net.minecraft.class_898;

/**
 * Renders ghost echoes (see {@link EchoGhostPayload}): for every replicated echo, spawns a
 * client-only puppet entity of the right type and draws it translucent, blue-tinted, and
 * wandering between seeded random waypoints around its death position.
 */
@Environment(EnvType.CLIENT)
public final class ClientEchoGhosts {

    /**
     * The test is strictly greater-than, so an entry last updated exactly 15 ticks ago survives
     * and one at 16 ticks is removed.
     */
    private static final long STALE_AFTER_TICKS = 15;
    /**
     * Alpha at age fraction 0. With ageFraction 0.5 alpha is 0.275, and at 1.0 it reaches 0.
     */
    private static final float MAX_ALPHA = 0.55f;
    private static final float TINT_R = 0.55f;
    private static final float TINT_G = 0.70f;
    private static final float TINT_B = 0.95f;
    private static final double LEG_SECONDS = 6.0;

    /**
     * Each value keeps its puppet, facing and last render position from one frame to the next.
     */
    private static final Map<UUID, GhostEcho> ghosts = new HashMap<>();

    private ClientEchoGhosts() {
    }

    /**
     * A known id only gets its position, age and tick refreshed, so its type, baby flag, seed,
     * puppet and wander state stay as they were.
     */
    public static void onSync(EchoGhostPayload payload, long currentClientTick) {
        GhostEcho existing = ghosts.get(payload.echoId());
        if (existing == null) {
            // XOR of the UUID halves gives a seed that depends only on the id, so an entry purged
            // and synced again follows the same path.
            long seed = payload.echoId().getMostSignificantBits() ^ payload.echoId().getLeastSignificantBits();
            ghosts.put(payload.echoId(), new GhostEcho(
                    payload.entityType(), payload.position(), payload.baby(), seed,
                    payload.ageFraction(), currentClientTick));
        } else {
            // Waypoints are offsets from deathPosition, so moving it shifts the whole wander path.
            existing.deathPosition = payload.position();
            existing.ageFraction = payload.ageFraction();
            existing.lastUpdateTick = currentClientTick;
        }
    }

    public static void purgeStale(long currentClientTick) {
        ghosts.values().removeIf(ghost -> currentClientTick - ghost.lastUpdateTick > STALE_AFTER_TICKS);
    }

    public static void render(WorldRenderContext context) {
        class_638 world = context.world();
        if (world == null || ghosts.isEmpty()) {
            return;
        }

        class_243 cameraPos = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        float tickDelta = context.tickCounter().method_60637(false);
        // Adding tickDelta lets the wander interpolation advance between ticks instead of stepping
        // once per tick.
        double worldTime = world.method_8510() + tickDelta;
        int light = class_765.method_23687(15, 15);
        class_898 dispatcher = class_310.method_1551().method_1561();
        class_4597.class_4598 consumers = (class_4597.class_4598) context.consumers();
        consumers.method_22993(); // what is already batched is drawn untinted

        for (GhostEcho ghost : ghosts.values()) {
            class_1297 puppet = ghost.puppet;
            // The puppet is created on first render and cached. If creation returns null, the
            // ghost is skipped this frame and tried again on the next.
            if (puppet == null) {
                class_1299<?> type = class_7923.field_41177.method_10223(ghost.entityTypeId);
                puppet = type.method_5883(world);
                if (puppet == null) {
                    continue;
                }
                // The baby flag only affects class_1308 puppets; other types ignore it.
                if (ghost.baby && puppet instanceof class_1308 mobPuppet) {
                    mobPuppet.method_7217(true);
                }
                ghost.puppet = puppet;
            }
            // This must run before the pose step and the draw, because it updates facingYaw, which
            // both of them read.
            class_243 renderPos = resolveWanderPosition(ghost, worldTime);
            applyPoseAndMovement(ghost, puppet, renderPos);

            // The dispatcher is given offsets from the camera rather than world coordinates.
            double x = renderPos.field_1352 - cameraPos.field_1352;
            double y = renderPos.field_1351 - cameraPos.field_1351;
            double z = renderPos.field_1350 - cameraPos.field_1350;
            float alpha = MAX_ALPHA * (1.0f - ghost.ageFraction); // fades as the echo ages
            RenderSystem.setShaderColor(TINT_R, TINT_G, TINT_B, alpha);
            dispatcher.method_3954(puppet, x, y, z, ghost.facingYaw, tickDelta, matrices,
                    consumers, light);
            consumers.method_22993(); // the batch is drawn while the tint is set
            // Resetting the colour keeps the tint from leaking into whatever is drawn after the
            // ghosts.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }
    }

    /**
     * Pins the puppet at {@code renderPos}, turns it to the ghost's facing, and for living puppets
     * sets the previous position to last frame's position so the limb animation follows the
     * movement since then.
     */
    private static void applyPoseAndMovement(GhostEcho ghost, class_1297 puppet, class_243 renderPos) {
        puppet.method_33574(renderPos);
        puppet.method_36456(ghost.facingYaw);

        if (puppet instanceof class_1309 living) {
            // Each pair copies the current value into its partner field before overwriting it with
            // facingYaw.
            living.field_6220 = living.field_6283;
            living.field_6283 = ghost.facingYaw;
            living.field_6259 = living.field_6241;
            living.field_6241 = ghost.facingYaw;

            // On the first frame there is no earlier position, so previous equals current and no
            // movement is seen.
            class_243 previous = ghost.lastRenderPos != null ? ghost.lastRenderPos : renderPos;
            living.field_6014 = previous.field_1352;
            living.field_6036 = previous.field_1351;
            living.field_5969 = previous.field_1350;
            // Flying mobs animate their limbs as flutterers.
            living.method_29242(living instanceof class_1432);
        }

        // Stored for non-living puppets too, although only living ones read it.
        ghost.lastRenderPos = renderPos;
    }

    /** Interpolates between this ghost's current waypoint and the next one, looping. */
    private static class_243 resolveWanderPosition(GhostEcho ghost, double worldTime) {
        EchoConfig config = EchoConfig.INSTANCE;
        // 6 seconds × 20 gives 120 ticks per leg.
        double legTicks = LEG_SECONDS * 20.0;
        double radius = config.ghostWanderRadius;
        double phase = worldTime / legTicks;
        // Math.floor keeps frac in [0, 1) for any time. For example, worldTime 300 gives phase
        // 2.5, leg 2 and frac 0.5.
        long legIndex = (long) Math.floor(phase);
        double frac = phase - legIndex;

        class_243 from = wanderWaypoint(ghost, legIndex, radius);
        class_243 to = wanderWaypoint(ghost, legIndex + 1, radius);
        double dx = to.field_1352 - from.field_1352;
        double dz = to.field_1350 - from.field_1350;
        // When two waypoints almost coincide, atan2 is skipped and the previous yaw is kept.
        if (dx * dx + dz * dz > 1.0e-6) {
            // A step of dx = 0, dz > 0 gives 0°, and dx > 0, dz = 0 gives −90°.
            ghost.facingYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        }
        // The y value comes from the from-waypoint, and every waypoint shares deathPosition's y,
        // so the ghost never moves vertically.
        return new class_243(from.field_1352 + dx * frac, from.field_1351, from.field_1350 + dz * frac);
    }

    private static class_243 wanderWaypoint(GhostEcho ghost, long legIndex, double radius) {
        // Leg N's end and leg N+1's start are both built from seed and N+1, so they are the same
        // point and the path stays continuous.
        long seed = ghost.seed ^ (legIndex * 0x9E3779B97F4A7C15L);
        Random random = new Random(seed);
        double angle = random.nextDouble() * Math.PI * 2.0;
        // The distance is uniform in [0, radius), and a radius of 0 keeps the ghost on its death
        // position.
        double distance = random.nextDouble() * radius;
        return ghost.deathPosition.method_1031(Math.cos(angle) * distance, 0.0, Math.sin(angle) * distance);
    }
}
