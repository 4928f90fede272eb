/*
 * Sets up the mod on the server once at startup. It loads EchoConfig before anything else is
 * registered and registers the ghost payload type so the server can send it to clients. It then
 * hooks EchoManager and TreeSpiritTracker to the end of every server tick. Finally it registers
 * capture, persistence, boss summoning, items, item groups and the command callback.
 */
package com.selterel;

import com.selterel.boss.BossSummonTracker;
import com.selterel.command.EchoCommand;
import com.selterel.config.EchoConfig;
import com.selterel.echo.EchoCapture;
import com.selterel.echo.EchoManager;
import com.selterel.echo.EchoPersistence;
import com.selterel.item.ModItemGroups;
import com.selterel.item.ModItems;
import com.selterel.network.EchoGhostPayload;
import com.selterel.spirit.SpiritCapture;
import com.selterel.spirit.TreeSpiritTracker;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Server-side entrypoint: echo capture, persistence, spirits, items, commands and boss summoning. */
public class SelteRel implements ModInitializer {

    /**
     * Also the prefix of the tag BossSummonTracker puts on its bosses, so changing it changes
     * which mobs that tracker treats as its own.
     */
    public static final String MOD_ID = "shattered_echoes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Shattered Echoes loading...");

        EchoConfig.load();

        // Custom networking payload for the client ghost echo renderer.
        PayloadTypeRegistry.playS2C().register(EchoGhostPayload.ID, EchoGhostPayload.CODEC);

        ServerTickEvents.END_SERVER_TICK.register(EchoManager.INSTANCE::tick);
        ServerTickEvents.END_SERVER_TICK.register(TreeSpiritTracker.INSTANCE::tick);

        EchoCapture.register();
        SpiritCapture.register();
        EchoPersistence.register();
        BossSummonTracker.register();

        ModItems.register();
        ModItemGroups.register();

        // The environment argument is not passed on, so EchoCommand registers the same commands
        // whatever the environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                EchoCommand.register(dispatcher, registryAccess));
    }
}
