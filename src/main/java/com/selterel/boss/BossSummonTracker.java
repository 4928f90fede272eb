/*
 * Spawns one strengthened mob where many mobs stay packed into the same cubic grid cell across
 * repeated checks. On each world tick whose time is a multiple of the check interval, onWorldTick
 * groups untagged mobs by dimension and cell. It adds one interval of seconds to every cell at or
 * above the mob threshold and calls summon once a cell's total reaches the sustain time outside
 * its cooldown. summon picks the crowd's most frequent entity type, places a new one at the
 * crowd's mean position and multiplies three of its attributes. Both maps live on the singleton
 * and carry state from one check to the next.
 */
package com.selterel.boss;

import com.selterel.SelteRel;
import com.selterel.config.EchoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/**
 * Summons a boss when enough mobs stay crowded in one grid cell for long enough: the boss is the
 * most common mob type of the crowd, spawned at the crowd's centroid with scaled health, speed
 * and size.
 *
 * <p>Cells are checked periodically; a cell accumulates dense time only while it stays above the
 * mob threshold, and each cell has a cooldown after a summon.
 */
public final class BossSummonTracker {

    /**
     * One shared instance handles every world's ticks, so its maps hold cells from all dimensions
     * at once.
     */
    public static final BossSummonTracker INSTANCE = new BossSummonTracker();

    /** Marks mobs this tracker spawned, so it doesn't re-summon from its own boss. */
    private static final String BOSS_TAG = SelteRel.MOD_ID + "_summoned_boss";

    /**
     * Running seconds each cell has stayed at or above the mob threshold over consecutive checks.
     */
    private final Map<CellKey, Double> denseSeconds = new HashMap<>();
    /**
     * World time before which a cell may not summon again; an entry whose time has passed no
     * longer blocks anything.
     */
    private final Map<CellKey, Long> cooldownUntilTick = new HashMap<>();

    private BossSummonTracker() {
    }

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(INSTANCE::onWorldTick);
    }

    private void onWorldTick(class_3218 world) {
        EchoConfig config = EchoConfig.INSTANCE;
        // Twenty ticks per second: 2.5 seconds rounds to 50 ticks, so checks run when time is 0,
        // 50, 100 and so on; 0.02 seconds rounds to 0, which turns checks off.
        long intervalTicks = Math.round(config.bossSummonCheckIntervalSeconds * 20);
        long time = world.method_8510();
        if (intervalTicks <= 0 || time % intervalTicks != 0) {
            return;
        }

        // Cell edge length is the configured radius but never below 1 block.
        double cellSize = Math.max(1.0, config.bossSummonRadius);
        Map<CellKey, List<class_1308>> cells = new HashMap<>();
        for (class_1297 entity : world.method_27909()) {
            if (!(entity instanceof class_1308 mob)) {
                continue;
            }
            if (mob.method_5752().contains(BOSS_TAG)) {
                continue;
            }
            // The dimension is part of the key so that equal coordinates in different worlds stay
            // separate in the shared maps.
            CellKey key = cellKey(world.method_27983(), mob.method_19538(), cellSize);
            cells.computeIfAbsent(key, k -> new ArrayList<>()).add(mob);
        }

        Set<CellKey> stillDense = new HashSet<>();
        for (Map.Entry<CellKey, List<class_1308>> entry : cells.entrySet()) {
            List<class_1308> mobs = entry.getValue();
            if (mobs.size() < config.bossSummonMobThreshold) {
                continue;
            }
            CellKey key = entry.getKey();
            stillDense.add(key);
            // Adds one interval to the cell's total, starting at the interval for a new cell; with
            // 5-second checks and a 15-second sustain, a cell dense at three checks in a row
            // reaches 15 and summons at the third.
            double dense = denseSeconds.merge(key, config.bossSummonCheckIntervalSeconds, Double::sum);
            Long cooldownUntil = cooldownUntilTick.get(key);
            boolean onCooldown = cooldownUntil != null && time < cooldownUntil;
            // Dense time keeps growing during a cooldown, so a cell still crowded when its
            // cooldown ends summons at its first check after that.
            if (dense >= config.bossSummonSustainSeconds && !onCooldown) {
                summon(world, mobs, config);
                // Resetting to zero means the next summon here needs a full sustain period again,
                // on top of the cooldown.
                denseSeconds.put(key, 0.0);
                cooldownUntilTick.put(key, time + Math.round(config.bossSummonCooldownSeconds * 20));
            }
        }

        // A cell that is not dense at a check loses its accumulated dense time.
        denseSeconds.keySet().retainAll(stillDense);
    }

    private static void summon(class_3218 world, List<class_1308> crowd, EchoConfig config) {
        Map<class_1299<?>, Integer> counts = new HashMap<>();
        class_243 sum = class_243.field_1353;
        for (class_1308 mob : crowd) {
            counts.merge(mob.method_5864(), 1, Integer::sum);
            sum = sum.method_1019(mob.method_19538());
        }
        // The crowd is never empty, since a cell's list exists only once a mob has been added;
        // mobs at x = 0, 2 and 4 give a centroid x of 2.
        class_243 centroid = sum.method_1021(1.0 / crowd.size());
        // Ties between equally common types go to whichever one the HashMap iteration meets first,
        // so they are not predictable.
        class_1299<?> mostCommon = counts.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(null);
        if (mostCommon == null) {
            return;
        }
        class_1297 spawned = mostCommon.method_5883(world);
        // A null or non-mob result fails this check, and then nothing is spawned.
        if (!(spawned instanceof class_1308 boss)) {
            return;
        }
        boss.method_33574(centroid);
        scaleAttribute(boss, class_5134.field_23716, config.bossSummonHealthMultiplier);
        scaleAttribute(boss, class_5134.field_23719, config.bossSummonSpeedMultiplier);
        scaleAttribute(boss, class_5134.field_47760, config.bossSummonScaleMultiplier);
        boss.method_6033(boss.method_6063());
        // Tagged before spawning, so the boss is left out of every crowd at later checks.
        boss.method_5780(BOSS_TAG);
        boss.method_5971();
        world.method_8649(boss);
        SelteRel.LOGGER.info("Summoned a boss {} at {} in {} after {} mobs lingered there",
                mostCommon, centroid, world.method_27983().method_29177(), crowd.size());
    }

    /**
     * Multiplies the value read by method_6201 and writes it back with method_6192; 20 with a
     * multiplier of 4 becomes 80, and a mob without the attribute is left unchanged.
     */
    private static void scaleAttribute(class_1308 mob, class_6880<class_1320> attribute,
                                       double multiplier) {
        class_1324 instance = mob.method_5996(attribute);
        if (instance != null) {
            instance.method_6192(instance.method_6201() * multiplier);
        }
    }

    private static CellKey cellKey(class_5321<class_1937> dimension, class_243 pos, double cellSize) {
        // floor rather than a plain cast keeps cells the same width on both sides of zero: with
        // size 16, x = -0.5 maps to -1, not 0.
        int gridX = (int) Math.floor(pos.field_1352 / cellSize);
        int gridY = (int) Math.floor(pos.field_1351 / cellSize);
        int gridZ = (int) Math.floor(pos.field_1350 / cellSize);
        return new CellKey(dimension, gridX, gridY, gridZ);
    }

    /**
     * As a record it has value equality and hashing, which lets equal cells from separate checks
     * share one map entry.
     */
    private record CellKey(class_5321<class_1937> dimension, int gridX, int gridY, int gridZ) {
    }
}
