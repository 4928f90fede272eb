// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (class_898): each entity drawn is printed with the shader colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_898 {
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        float[] c = RenderSystem.getShaderColor();
        boolean baby = entity instanceof class_1309 living && living.method_6109();
        System.out.printf("draw %s%s at %s yaw %.1f colour %.2f %.2f %.2f %.2f%n", entity.method_5864(),
                baby ? " baby" : "", entity.method_19538(), yaw, c[0], c[1], c[2], c[3]);
    }
}
