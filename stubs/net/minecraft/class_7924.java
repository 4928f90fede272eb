// Stand-in for Minecraft 1.21.1's RegistryKeys (class_7924).
package net.minecraft;

public interface class_7924 {
    class_5321<class_2378<class_1937>> field_41223 =
            new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656("dimension"));
}
