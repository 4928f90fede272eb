/*
 * Draws a tinted vignette over the whole screen while the client's player wears the spirit lenses,
 * and does nothing when there is no player. It switches depth and blend settings for one
 * full-screen textured draw, then restores the default settings.
 */
package com.selterel.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.selterel.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class SpiritLensesVignette {
	private static final class_2960 VIGNETTE_TEXTURE = class_2960.method_60656("textures/misc/vignette.png");
	/**
	 * With the blend below, higher channel values darken more, so this tint darkens red most and
	 * blue least.
	 */
	private static final float TINT_R = 0.82f;
	private static final float TINT_G = 0.60f;
	private static final float TINT_B = 0.28f;

	private SpiritLensesVignette() {
	}

	public static void render(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		// The null check must come first so the lenses check never gets a missing player.
		if (client.field_1724 == null || !ModItems.isWearingSpiritLenses(client.field_1724)) {
			return;
		}

		int width = context.method_51421();
		int height = context.method_51443();

		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		// Colour becomes destination times one minus source, so a source red of 0.82 keeps 18% of
		// the underlying red.
		RenderSystem.blendFuncSeparate(
			GlStateManager.class_4535.ZERO,
			GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
			GlStateManager.class_4535.ONE,
			GlStateManager.class_4534.ZERO
		);

		context.method_51422(TINT_R, TINT_G, TINT_B, 1.0f);
		context.method_25291(VIGNETTE_TEXTURE, 0, 0, -90, 0.0f, 0.0f, width, height, width, height);
		// Resetting to white keeps the tint off later draws on the same context.
		context.method_51422(1.0f, 1.0f, 1.0f, 1.0f);

		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
		RenderSystem.defaultBlendFunc();
		RenderSystem.disableBlend();
	}
}
