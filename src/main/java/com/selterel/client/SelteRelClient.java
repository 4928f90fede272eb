/*
 * Sets up the client side at startup. It registers SpiritLensesArmorRenderer for SPIRIT_LENSES and
 * a HUD callback for the vignette, then builds the echo ghost pipeline. Ghost payloads from the
 * server go to ClientEchoGhosts stamped with the current world time. Ghosts are drawn after
 * entities in each world render, and stale ones are purged against that same time at the end of
 * every client tick.
 */
package com.selterel.client;

import com.selterel.client.ghost.ClientEchoGhosts;
import com.selterel.client.render.SpiritLensesArmorRenderer;
import com.selterel.client.render.SpiritLensesVignette;
import com.selterel.item.ModItems;
import com.selterel.network.EchoGhostPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/** Client-only entrypoint: armor renderer and HUD vignette registration + echo ghost rendering. */
@Environment(EnvType.CLIENT)
public class SelteRelClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ArmorRenderer.register(new SpiritLensesArmorRenderer(), ModItems.SPIRIT_LENSES);
        HudRenderCallback.EVENT.register(SpiritLensesVignette::render);

        // Ghost echo rendering: receive echo positions from the server and draw translucent,
        // wandering ghosts in the world (see ClientEchoGhosts / EchoGhostPayload).
        ClientPlayNetworking.registerGlobalReceiver(EchoGhostPayload.ID, (payload, context) ->
                context.client().execute(() -> {
                    // The work is queued with execute so ClientEchoGhosts is updated on the client
                    // thread; a payload that arrives with no world loaded has no time to stamp and
                    // is dropped.
                    if (context.client().field_1687 != null) {
                        ClientEchoGhosts.onSync(payload, context.client().field_1687.method_8510());
                    }
                }));
        WorldRenderEvents.AFTER_ENTITIES.register(ClientEchoGhosts::render);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // No world means no time to compare against, so purging waits until one is loaded.
            if (client.field_1687 != null) {
                ClientEchoGhosts.purgeStale(client.field_1687.method_8510());
            }
        });
    }
}
