// Stand-in for Minecraft 1.21.1's single-player game: an integrated server with the overworld and one player, and the
// client that draws them, driven by one action a line on standard input (the actions are listed in README.md).
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Main {
    private static final class_1268 HAND = class_1268.MAIN_HAND;
    private final Random random = new Random();
    private final class_5819 blockRandom = new class_5819() {
        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }
    };
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_310 client = new class_310();
    private final Path levelFile;
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;

    private Main(Path gameDir) throws IOException {
        List.of(class_2246.STONE, class_1802.field_8141, class_1299.ZOMBIE);
        Path worldDir = Files.createDirectories(gameDir.resolve("world"));
        levelFile = worldDir.resolve("level.dat");
        class_5321<class_1937> overworld = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
        server = new MinecraftServer(worldDir);
        world = new class_3218(overworld);
        server.worlds.put(overworld, world);
        if (Files.exists(levelFile)) {
            world.time = class_2507.method_30613(levelFile, class_2505.method_53898()).method_10537("Time");
        }
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        player = new class_3222(world, profile);
        world.entities.add(player);
        client.field_1687 = new class_638(overworld);
        client.field_1687.time = world.time;
        client.field_1724 = new class_746(client.field_1687, profile);
        act("move 0 64 0");
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.INTEGRATED);
        for (class_1761 group : class_7923.field_44687) {
            System.out.println("item group " + class_7923.field_44687.method_10221(group) + ": " + group);
        }
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /**
     * Unlike the real launcher, which parses named options such as --gameDir and opens a window,
     * this one takes the game directory as its first argument, then reads actions from standard
     * input until a stop line or the input ends.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                game.act(line.trim());
            }
        }
        game.stop();
    }

    private void act(String line) {
        String[] a = line.split(" +");
        switch (a[0]) {
            case "break" -> PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, blockPos(a, 2),
                    class_7923.BLOCK.method_10223(class_2960.method_60654(a[1])).getDefaultState(), null);
            case "kill" -> {
                class_1309 victim = a[1].equals("minecraft:player") ? player : (class_1309) entityType(a[1]).method_5883(world);
                victim.method_33574(vec(a, 2));
                if (a.length > 5 && a[5].equals("baby") && victim instanceof class_1308 mob) {
                    mob.method_7217(true);
                }
                if (victim == player) {
                    System.out.println("chat: " + player.method_7334().getName() + " died");
                }
                ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(victim, new class_1282());
            }
            case "spawn" -> {
                for (int i = Integer.parseInt(a[5]); i > 0; i--) {
                    class_1297 mob = entityType(a[1]).method_5883(world);
                    mob.method_33574(vec(a, 2));
                    world.method_8649(mob);
                }
            }
            case "move" -> {
                player.method_33574(vec(a, 1));
                client.field_1724.method_33574(vec(a, 1));
            }
            case "wear" -> equip(class_1304.field_6169, new class_1799(item(a[1])));
            case "unwear" -> equip(class_1304.field_6169, class_1799.EMPTY);
            case "give" -> equip(class_1304.MAINHAND, new class_1799(item(a[1]), Integer.parseInt(a[2])));
            case "use" -> use();
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    tick();
                }
            }
            case "frame" -> frame();
            case "random-tick" -> {
                class_2473 sapling = (class_2473) class_2246.OAK_SAPLING;
                int before = sapling.timesGrown;
                for (int i = Integer.parseInt(a[4]); i > 0; i--) {
                    sapling.method_9514(sapling.getDefaultState(), world, blockPos(a, 1), blockRandom);
                }
                System.out.println("oak sapling grew " + (sapling.timesGrown - before) + " times in " + a[4] + " random ticks");
            }
            default -> {
                if (!line.startsWith("/")) {
                    System.out.println("unknown action: " + line);
                    return;
                }
                try {
                    dispatcher.execute(line.substring(1), new class_2168(world, player.method_19538()));
                } catch (CommandSyntaxException e) {
                    System.out.println("chat: " + e.getMessage());
                }
            }
        }
    }

    private void use() {
        class_1792 item = player.method_5998(HAND).getItem();
        if (item != null) {
            item.method_7836(client.field_1687, client.field_1724, HAND);
            String result = item.method_7836(world, player, HAND).result();
            System.out.println("use " + item + ": " + result + ", in hand " + player.method_5998(HAND));
        }
    }

    /**
     * Only the END tick events fire here, and the client tick runs right after the server's on the
     * same thread; in the real game START events fire too, and the integrated server and the
     * client tick on their own threads.
     */
    private void tick() {
        world.time++;
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        client.field_1687.time = world.time;
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void frame() {
        // The partial tick is fixed at 0 here, while the real counter gives how far the frame lies
        // between two ticks.
        class_9779 tickCounter = ignoreFreeze -> 0f;
        class_4597.class_4598 consumers = new class_4597.class_4598();
        class_1799 head = client.field_1724.method_6118(class_1304.field_6169);
        if (head.getItem() != null) {
            ArmorRenderer renderer = ArmorRenderer.RENDERERS.get(head.getItem());
            if (renderer == null) {
                System.out.println("draw armor " + head.getItem() + " on the player's head");
            } else {
                renderer.render(new class_4587(), consumers, head, client.field_1724, class_1304.field_6169,
                        class_765.method_23687(15, 15), new class_572<>());
            }
        }
        class_4184 camera = new class_4184(client.field_1724.method_19538().method_1031(0, 1.62, 0));
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(
                new RenderContext(client.field_1687, camera, new class_4587(), tickCounter, consumers));
        consumers.method_22993();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(854, 480), tickCounter);
    }

    /**
     * Real saves keep Time inside a Data compound in level.dat, with the rest of the level's
     * state; this stores only Time, at the root, where the constructor reads it back.
     */
    private void stop() throws IOException {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        class_2487 level = new class_2487();
        level.method_10544("Time", world.time);
        class_2507.method_30614(level, levelFile);
    }

    private void equip(class_1304 slot, class_1799 stack) {
        player.equipStack(slot, stack);
        client.field_1724.equipStack(slot, stack);
    }

    private static class_1299<?> entityType(String id) {
        return class_7923.field_41177.method_10223(class_2960.method_60654(id));
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    private static class_243 vec(String[] a, int at) {
        return new class_243(Double.parseDouble(a[at]), Double.parseDouble(a[at + 1]), Double.parseDouble(a[at + 2]));
    }

    private static class_2338 blockPos(String[] a, int at) {
        return new class_2338(Integer.parseInt(a[at]), Integer.parseInt(a[at + 1]), Integer.parseInt(a[at + 2]));
    }

    private record RenderContext(class_638 world, class_4184 camera, class_4587 matrixStack, class_9779 tickCounter,
                                 class_4597 consumers) implements WorldRenderContext {
    }
}
