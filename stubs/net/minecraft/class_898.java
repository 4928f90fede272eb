// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (class_898): each entity drawn goes into the buffered vertex consumers.
package net.minecraft;

public class class_898 {
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta,
                            class_4587 matrices, class_4597 vertexConsumers, int light) {
        boolean baby = entity instanceof class_1309 living && living.method_6109();
        ((class_4597.class_4598) vertexConsumers).pending.add(String.format("draw %s%s at %s yaw %.1f",
                entity.method_5864(), baby ? " baby" : "", entity.method_19538(), yaw));
    }
}
