/*
 * Client-only implementation of Fabric's ArmorRenderer hook whose render method takes the
 * matrices, vertex consumers, stack, wearing entity, slot, light and context model but issues no
 * drawing calls.
 */
package com.selterel.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;

@Environment(EnvType.CLIENT)
public final class SpiritLensesArmorRenderer implements ArmorRenderer {
	@Override
	public void render(class_4587 matrices, class_4597 vertexConsumers, class_1799 stack, class_1309 entity, class_1304 slot, int light, class_572<class_1309> contextModel) {
	}
}
