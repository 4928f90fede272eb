// Stand-in for Minecraft 1.21.1's EntityType (class_1299), with the zombie and the player.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> ZOMBIE = register("zombie", class_1308::new);
    public static final class_1299<class_1657> PLAYER = register("player", (type, world) -> null);
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<>(factory));
    }

    /**
     * Calls the factory with no check of the world's enabled features, which in Minecraft makes
     * create give null for a disabled type.
     */
    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471("entity." + id.namespace() + "." + id.path());
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.method_10221(this));
    }
}
