// Stand-in for Minecraft 1.21.1's ServerCommandSource (class_2168): command feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_243 position;

    public class_2168(class_3218 world, class_243 position) {
        this.world = world;
        this.position = position;
    }

    public class_243 method_9222() {
        return position;
    }

    public class_3218 method_9225() {
        return world;
    }

    /**
     * The broadcast flag is ignored; Minecraft uses it to inform operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("chat: " + feedback.get().getString());
    }
}
