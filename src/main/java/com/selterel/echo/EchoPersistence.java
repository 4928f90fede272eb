/*
 * Keeps echoes across server restarts by writing them all to one NBT file when the server stops
 * and rebuilding EchoManager.INSTANCE from that file once it has started. register ties both steps
 * to lifecycle events, and filePath gives them the same path. save flattens each Echo into a
 * compound entry inside an "echoes" list, and load reads the same keys back, skipping entries it
 * cannot parse. The key names in save and load must stay identical, or a saved file will not load
 * correctly.
 */
package com.selterel.echo;

import com.selterel.SelteRel;

import java.io.IOException;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2505;
import net.minecraft.class_2507;
import net.minecraft.class_2960;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Saves and restores active echo data under the vanilla save directory for each world.
 * Echoes are stored in {@code <saveRoot>/shattered_echoes.dat} as a flat compound
 * containing an {@code "echoes"} list.  Data is written on {@code SERVER_STOPPING}
 * and read back on {@code SERVER_STARTED}.
 */
public final class EchoPersistence {

    /**
     * Renaming this would leave files saved under the old name unread, because load checks only
     * this one path.
     */
    private static final String FILE_NAME = "shattered_echoes.dat";

    private EchoPersistence() {}

    public static void register() {
        // Echoes recorded while the server runs reach disk only when it stops, so an abrupt exit
        // loses them.
        ServerLifecycleEvents.SERVER_STARTED.register(EchoPersistence::load);
        ServerLifecycleEvents.SERVER_STOPPING.register(EchoPersistence::save);
    }

    private static Path filePath(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve(FILE_NAME);
    }

    private static void load(MinecraftServer server) {
        Path path = filePath(server);
        // With no file present, the manager is left as it is and not cleared.
        if (!path.toFile().exists()) return;

        class_2487 root;
        try {
            root = class_2507.method_30613(path, class_2505.method_53898());
        } catch (IOException e) {
            SelteRel.LOGGER.warn("Failed to load echo data from {}", path, e);
            // Returning before the clear below leaves the echoes already in memory intact when the
            // file can't be read.
            return;
        }

        // Clearing before restoring stops echoes already in memory from being duplicated by the
        // file's entries.
        EchoManager.INSTANCE.clear();

        // 10 is the NBT compound tag type
        class_2499 list = root.method_10554("echoes", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            try {
                // An unknown type name makes valueOf throw IllegalArgumentException, and the catch
                // then skips only this entry so the rest still load.
                EchoType type = EchoType.valueOf(entry.method_10558("type"));
                class_5321<class_1937> dim = class_5321.method_29179(
                        class_7924.field_41223,
                        class_2960.method_60654(entry.method_10558("dimension"))
                );
                class_243 pos = new class_243(
                        entry.method_10574("x"),
                        entry.method_10574("y"),
                        entry.method_10574("z")
                );
                String detail = entry.method_10558("detail");
                // entityType is optional: save writes it only for a non-null id, so a missing key
                // restores null, as for player echoes.
                class_2960 entityTypeId = entry.method_10545("entityType")
                        ? class_2960.method_60654(entry.method_10558("entityType"))
                        : null;
                boolean baby = entry.method_10577("baby");
                long created  = entry.method_10537("createdAtTick");
                long lifespan = entry.method_10537("lifespanTicks");
                // The stored id, creation tick and lifespan go to restore unchanged, so an echo
                // keeps its identity and age across a restart.
                UUID id = entry.method_25926("id");

                EchoManager.INSTANCE.restore(id, type, dim, pos, detail, entityTypeId, baby, created, lifespan);
            } catch (IllegalArgumentException e) {
                SelteRel.LOGGER.warn("Skipping malformed echo entry on load", e);
            }
        }

        SelteRel.LOGGER.info("Loaded {} echoes from {}", list.size(), path);
    }

    private static void save(MinecraftServer server) {
        class_2487 root = new class_2487();
        class_2499 list = new class_2499();

        // Only echoes in the dimension keys yielded by server.method_29435() are saved, and
        // getEchoes supplies each dimension's echoes.
        for (class_5321<class_1937> dim : server.method_29435()) {
            for (Echo echo : EchoManager.INSTANCE.getEchoes(dim)) {
                class_2487 entry = new class_2487();
                entry.method_25927("id", echo.id());
                entry.method_10582("type", echo.type().name());
                entry.method_10582("dimension", echo.dimension().method_29177().toString());
                // The position is split into three doubles, which load reads back under the same
                // x, y and z keys.
                entry.method_10549("x", echo.position().field_1352);
                entry.method_10549("y", echo.position().field_1351);
                entry.method_10549("z", echo.position().field_1350);
                entry.method_10582("detail", echo.detail());
                if (echo.entityTypeId() != null) {
                    entry.method_10582("entityType", echo.entityTypeId().toString());
                }
                entry.method_10556("baby", echo.baby());
                entry.method_10544("createdAtTick", echo.createdAtTick());
                entry.method_10544("lifespanTicks", echo.lifespanTicks());
                list.add(entry);
            }
        }

        // With no echoes, the file is still written with an empty list, and the next load then
        // clears the manager and restores nothing.
        root.method_10566("echoes", list);

        Path path = filePath(server);
        try {
            // A write failure is logged and not rethrown, so shutdown goes on while this run's
            // echoes stay off disk.
            class_2507.method_30614(root, path);
            SelteRel.LOGGER.info("Saved {} echoes to {}", list.size(), path);
        } catch (IOException e) {
            SelteRel.LOGGER.warn("Failed to save echo data to {}", path, e);
        }
    }
}
