package com.selterel;

import static com.selterel.JobsTest.LENSES;
import static com.selterel.JobsTest.count;
import static com.selterel.JobsTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the jobs rest on, where a branch or an error path can go wrong. */
class RulesTest {
    @TempDir
    Path game;

    @Test
    void echoChancesApplyToBlocksPlantsAndMobsButNotToPlayers() throws Exception {
        String out = play(game, "{\"blockBreakEchoChance\": 0, \"plantBreakEchoChance\": 0, \"mobDeathEchoChance\": 0}",
                "break minecraft:stone 1 64 0", "break minecraft:poppy 1 64 0", "kill minecraft:zombie 1 64 0",
                "kill minecraft:player 1 64 0", "/echoes");
        assertEquals(1, count(out, " death at "));
        assertEquals(1, count(out, "chat: Player death at (1, 64, 0)"));
        assertEquals(0, count(out, " break at "));
    }

    @Test
    void ghostsSkipPlayersWithoutLensesOrOutOfRangeButBossesReachAll() throws Exception {
        String config = "{\"mobDeathEchoChance\": 1, \"ghostSyncRadius\": 10}";
        assertEquals(0, count(play(game.resolve("bare"), config, "kill minecraft:zombie 3 64 0", "tick 5", "frame"), "draw "));
        assertEquals(0, count(play(game.resolve("far"), config, LENSES, "kill minecraft:zombie 11 64 0", "tick 5", "frame"), "draw "));
        String boss = "{\"mobDeathEchoChance\": 1, \"bossEntityTypeIds\": [\"minecraft:zombie\"]}";
        assertEquals(1, count(play(game.resolve("boss"), boss, "kill minecraft:zombie 3 64 0", "tick 5", "frame"), "draw "));
    }

    @Test
    void spiritsAreUnseenWithoutLenses() throws Exception {
        assertEquals(0, count(play(game, null, "break minecraft:oak_log 1 64 0", "tick 20"), "field_28803"));
    }

    @Test
    void anchorShardFailsAndIsKeptWithNoMobDeathEchoInItsRadius() throws Exception {
        String out = play(game, "{\"blockBreakEchoChance\": 1, \"mobDeathEchoChance\": 1}", "break minecraft:stone 1 64 0",
                "kill minecraft:zombie 7 64 0", "give shattered_echoes:anchor_shard 2", "use");
        assertTrue(out.contains("action bar: There is no lingering spirit nearby to anchor.\n"
                + "use shattered_echoes:anchor_shard: FAIL, in hand 2 shattered_echoes:anchor_shard"));
    }

    @Test
    void malformedSavedEchoesAreSkippedOnLoad() throws Exception {
        class_2499 echoes = new class_2499();
        for (String type : new String[] {"MOB_DEATH", "NO_SUCH_TYPE"}) {
            class_2487 echo = new class_2487();
            echo.method_25927("id", UUID.randomUUID());
            echo.method_10582("type", type);
            echo.method_10582("dimension", "minecraft:overworld");
            echo.method_10549("x", 3);
            echo.method_10549("y", 64);
            echo.method_10544("lifespanTicks", 200);
            echoes.add(echo);
        }
        class_2487 root = new class_2487();
        root.method_10566("echoes", echoes);
        class_2507.method_30614(root, Files.createDirectories(game.resolve("world")).resolve("shattered_echoes.dat"));
        String out = play(game, null, "/echoes");
        assertEquals(1, count(out, "chat: "));
        assertTrue(out.contains("chat: Mob death at (3, 64, 0) - 3m away, fades in 10s"));
    }
}
