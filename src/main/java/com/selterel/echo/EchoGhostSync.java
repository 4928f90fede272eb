package com.selterel.echo;

import com.selterel.item.ModItems;
import com.selterel.network.EchoGhostPayload;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Sends ghost-entity payloads to nearby players for server-backed echoes.
 *
 * MOB_DEATH echoes are synced here so players with Spirit Lenses can see them.
 *
 * Visibility rules:
 * - Normal mobs: sent only to players within the given radius who wear Spirit Lenses.
 * - Boss mobs: sent to all players within the given radius, regardless of gear.
 */
final class EchoGhostSync {

    private EchoGhostSync() {}

    static void sync(class_3218 world, Echo echo, long currentTick, double radius, boolean bossBypass) {
        EchoGhostPayload payload = new EchoGhostPayload(
                echo.id(), echo.entityTypeId(), echo.position(), echo.baby(), echo.ageFraction(currentTick));

        for (class_3222 player : PlayerLookup.around(world, echo.position(), radius)) {
            if (bossBypass || ModItems.isWearingSpiritLenses(player)) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }
}
