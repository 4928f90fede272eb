package com.selterel.spirit;

import com.selterel.config.EchoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * Tracks short-lived "tree spirit" residuals left when a player breaks a log.
 * The spirits accelerate nearby sapling growth and are visible as particles
 * only to players wearing Spirit Lenses.
 *
 * Expired spirits are removed on every tick.
 */
public final class TreeSpiritTracker {
    public static final TreeSpiritTracker INSTANCE = new TreeSpiritTracker();

    private static final long VISUAL_INTERVAL_TICKS = 20L;
    private final Map<class_5321<class_1937>, List<TreeSpirit>> spiritsByDimension = new HashMap<>();

    private TreeSpiritTracker() {
    }

    public void record(class_5321<class_1937> dimension, class_243 position, long currentTick) {
        long expiresAtTick = currentTick + EchoConfig.INSTANCE.treeSpiritLifespanTicks();
        spiritsByDimension.computeIfAbsent(dimension, key -> new ArrayList<>())
                .add(new TreeSpirit(position, expiresAtTick));
    }

    public int countNear(class_5321<class_1937> dimension, class_243 position, double radius) {
        double radiusSq = radius * radius;
        int count = 0;
        for (TreeSpirit spirit : spiritsByDimension.getOrDefault(dimension, List.of())) {
            if (spirit.position().method_1025(position) <= radiusSq) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a multiplier to apply to vanilla's per-tick sapling growth roll.
     * 1.0 means no bonus; larger values mean faster growth. Caps at
     * {@code EchoConfig.INSTANCE.treeSpiritMaxGrowthMultiplier}.
     */
    public double growthMultiplier(class_5321<class_1937> dimension, class_243 position) {
        int count = countNear(dimension, position, EchoConfig.INSTANCE.treeSpiritRadius);
        if (count <= 0) {
            return 1.0;
        }
        double raw = Math.pow(EchoConfig.INSTANCE.treeSpiritGrowthBase, count);
        return Math.min(raw, EchoConfig.INSTANCE.treeSpiritMaxGrowthMultiplier);
    }

    public void tick(MinecraftServer server) {
        for (Map.Entry<class_5321<class_1937>, List<TreeSpirit>> entry : spiritsByDimension.entrySet()) {
            class_3218 world = server.method_3847(entry.getKey());
            if (world == null) {
                continue;
            }
            long currentTick = world.method_8510();
            List<TreeSpirit> spirits = entry.getValue();
            spirits.removeIf(candidate -> candidate.isExpired(currentTick));
            if (!spirits.isEmpty() && currentTick % VISUAL_INTERVAL_TICKS == 0) {
                for (TreeSpirit spirit : spirits) {
                    SpiritRenderer.showToLensWearers(world, spirit.position());
                }
            }
        }
    }

    public void clear() {
        spiritsByDimension.clear();
    }
}
