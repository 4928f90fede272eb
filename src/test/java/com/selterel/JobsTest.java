package com.selterel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.impl.launch.knot.Knot;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of the mod, each a game played through the loader stand-in, as a player plays it. */
class JobsTest {
    static final String LENSES = "wear shattered_echoes:spirit_lenses";

    @TempDir
    Path game;

    /** Starts the game with the mod in {@code dir}, with that config if not null, plays the actions and returns what it printed. */
    static String play(Path dir, String config, String... actions) throws Exception {
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/shattered_echoes.json"), config);
        }
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(String.join("\n", actions).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            new Knot(dir).launch();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static long count(String output, String text) {
        return output.lines().filter(line -> line.contains(text)).count();
    }

    @Test
    void configIsReadWithDefaultsForMissingKeysWrongTypesAndBadJsonThenWrittenBack() throws Exception {
        String out = play(game, "{\"echoLookupRadius\": 5, \"ghostSyncRadius\": \"far\", \"bossEntityTypeIds\": 3}", "/echoes");
        assertTrue(out.contains("chat: No echoes within 5 blocks."));
        JsonObject written = JsonParser.parseString(Files.readString(game.resolve("config/shattered_echoes.json"))).getAsJsonObject();
        assertEquals(5.0, written.get("echoLookupRadius").getAsDouble());
        assertEquals(64.0, written.get("ghostSyncRadius").getAsDouble());
        assertEquals(3, written.getAsJsonArray("bossEntityTypeIds").size());
        assertEquals(30, written.get("bossSummonMobThreshold").getAsInt());
        assertTrue(play(game.resolve("typo"), "{\"echoLookupRadius\": 5,", "/echoes").contains("chat: No echoes within 32 blocks."));
    }

    @Test
    void brokenBlocksAndPlantsLeaveEchoesWhoseParticlesThinOutUntilTheyFade() throws Exception {
        String out = play(game, "{\"blockBreakEchoChance\": 1, \"plantBreakEchoChance\": 1, \"blockBreakLifespanSeconds\": 1}",
                "break minecraft:stone 1 64 0", "break minecraft:poppy 2 64 0", "tick 30");
        assertEquals(String.join("\n", "particles minecraft:cloud x5 at (1.50, 64.50, 0.50)",
                "particles minecraft:cloud x3 at (1.50, 64.50, 0.50)", "particles minecraft:cloud x2 at (1.50, 64.50, 0.50)"),
                String.join("\n", out.lines().filter(line -> line.contains("cloud")).toList()));
        assertEquals(6, count(out, "particles minecraft:happy_villager"));
    }

    @Test
    void deadMobsAndPlayersLeaveEchoes() throws Exception {
        String out = play(game, "{\"mobDeathEchoChance\": 1}", "kill minecraft:zombie 1 64 0", "kill minecraft:player 2 64 0",
                "tick 5", "/echoes");
        assertTrue(out.contains("particles minecraft:soul x6 at (2.00, 64.20, 0.00)"));
        assertTrue(out.contains("chat: Player death at (2, 64, 0) - 0m away, fades in 120s\n"
                + "chat: Mob death at (1, 64, 0) - 1m away, fades in 45s"));
    }

    @Test
    void mobDeathEchoesAreSyncedToLensWearersAsGhosts() throws Exception {
        String out = play(game, "{\"mobDeathEchoChance\": 1}", LENSES, "kill minecraft:zombie 3 64 0", "tick 4", "frame",
                "tick 1", "frame");
        assertEquals(1, count(out, "draw minecraft:zombie"));
    }

    @Test
    void echoesAreSavedOnStopAndLoadedOnStart() throws Exception {
        play(game, "{\"blockBreakEchoChance\": 1}", "break minecraft:stone 1 64 0", "tick 100");
        assertTrue(play(game, null, "/echoes").contains("chat: Block break at (2, 65, 1) - 2m away, fades in 25s"));
    }

    @Test
    void echoesCommandListsNearestFirstWithinItsRadius() throws Exception {
        String out = play(game, "{\"blockBreakEchoChance\": 1}", "/echoes", "break minecraft:stone 9 64 0",
                "break minecraft:stone 2 64 0", "/echoes", "/echoes 5", "/echoes 0", "/echoes 129");
        assertTrue(out.contains(String.join("\n", "chat: No echoes within 32 blocks.",
                "chat: Block break at (3, 65, 1) - 3m away, fades in 30s",
                "chat: Block break at (10, 65, 1) - 10m away, fades in 30s",
                "chat: Block break at (3, 65, 1) - 3m away, fades in 30s",
                "chat: Double must not be less than 1.0, found 0.0",
                "chat: Double must not be more than 128.0, found 129.0")));
    }

    @Test
    void brokenLogsLeaveSpiritsThatLensWearersSee() throws Exception {
        String out = play(game, "{\"treeSpiritLifespanSeconds\": 2}", LENSES, "break minecraft:oak_log 1 64 0",
                "break minecraft:stone 2 64 0", "tick 60");
        assertEquals("particles field_28803 x1 at (1.50, 65.10, 0.50) seen by Player",
                String.join("\n", out.lines().filter(line -> line.contains("field_28803")).toList()));
    }

    @Test
    void saplingsNearSpiritsGrowFasterUpToTheCap() throws Exception {
        String out = play(game, "{\"treeSpiritGrowthBase\": 2}", "break minecraft:oak_log 0 64 0",
                "break minecraft:oak_log 1 64 0", "random-tick 0 64 1 2000", "random-tick 90 64 0 2000");
        Matcher grew = Pattern.compile("oak sapling grew (\\d+) times").matcher(out);
        grew.find();
        int near = Integer.parseInt(grew.group(1));
        grew.find();
        int far = Integer.parseInt(grew.group(1));
        assertTrue(near > 600 && near < 830, "2.5 times 2000/7 expected near spirits, got " + near);
        assertTrue(far > 200 && far < 370, "2000/7 expected away from spirits, got " + far);
    }

    @Test
    void crowdsThatLingerSummonABossAfterWhichTheCellCoolsDown() throws Exception {
        String out = play(game, "{\"bossSummonMobThreshold\": 3, \"bossSummonSustainSeconds\": 10, \"bossSummonCooldownSeconds\": 20}",
                "spawn minecraft:zombie 10 64 10 2", "spawn minecraft:zombie 12 64 14 1", "tick 199", "/echoes", "tick 1",
                "/echoes", "tick 399", "/echoes", "tick 1");
        String[] phases = out.split("chat: No echoes within 32 blocks.");
        String boss = "spawned minecraft:zombie at (10.67, 64.00, 11.33) tags [shattered_echoes_summoned_boss] health 60.0 "
                + "[generic.max_health 60.00, generic.movement_speed 0.91, generic.scale 1.50] persistent";
        assertEquals(0, count(phases[0], "summoned_boss"));
        assertEquals(boss, phases[1].strip());
        assertEquals(0, count(phases[2], "summoned_boss"));
        assertEquals(boss, phases[3].strip());
    }

    @Test
    void itemsAreRegisteredInTheModsItemGroup() throws Exception {
        assertTrue(play(game, null).contains("item group shattered_echoes:main: Shattered Echoes "
                + "(icon 1 shattered_echoes:spirit_lenses): [shattered_echoes:spirit_lenses, shattered_echoes:anchor_shard]"));
    }

    @Test
    void anchorShardMakesTheNearestMobDeathEchoPermanent() throws Exception {
        String out = play(game, "{\"mobDeathEchoChance\": 1, \"mobDeathLifespanSeconds\": 1}", "kill minecraft:zombie 5 64 0",
                "kill minecraft:zombie 1 64 0", "give shattered_echoes:anchor_shard 2", "use", "tick 40", "/echoes");
        assertTrue(out.contains("sound field_26980 at (1.00, 64.00, 0.00)\n"
                + "particles minecraft:end_rod x20 at (1.00, 64.50, 0.00)\n"
                + "use shattered_echoes:anchor_shard: SUCCESS, in hand 1 shattered_echoes:anchor_shard"));
        assertEquals(1, count(out, "chat: Mob death at (1, 64, 0)"));
        assertEquals(1, count(out, "chat: "));
    }

    @Test
    void ghostsAreDrawnAsBlueFadingWanderingPuppetsUntilStale() throws Exception {
        String out = play(game, "{\"mobDeathEchoChance\": 1, \"mobDeathLifespanSeconds\": 1, \"ghostWanderRadius\": 4}",
                LENSES, "kill minecraft:zombie 3 64 0 baby", "tick 5", "frame", "tick 25", "frame", "tick 1", "frame");
        Matcher draw = Pattern.compile("draw minecraft:zombie baby at \\((\\S+), 64.00, (\\S+)\\) yaw \\S+ colour (.*)").matcher(out);
        assertTrue(draw.find());
        assertEquals("0.55 0.70 0.95 0.41", draw.group(3));
        double dx = Double.parseDouble(draw.group(1)) - 3, dz = Double.parseDouble(draw.group(2));
        assertTrue(dx * dx + dz * dz <= 16, draw.group());
        assertTrue(draw.find());
        assertEquals("0.55 0.70 0.95 0.14", draw.group(3));
        assertEquals(2, count(out, "draw "));
    }

    @Test
    void wornLensesTintTheScreenAmber() throws Exception {
        String out = play(game, null, "frame", LENSES, "frame", "unwear", "frame");
        assertEquals("texture minecraft:textures/misc/vignette.png at 0,0 size 854x480 colour 0.82 0.60 0.28 1.00", out.lines()
                .filter(line -> line.startsWith("texture") || line.startsWith("draw")).reduce((a, b) -> a + "\n" + b).orElse(""));
    }
}
