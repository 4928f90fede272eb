// Stand-in for Minecraft 1.21.1's EntityAttributes (class_5134).
package net.minecraft;

public interface class_5134 {
    /**
     * No min or max is kept here, unlike Minecraft's clamped attributes.
     */
    class_6880<class_1320> field_23716 = new class_6880<>(new class_1320("generic.max_health", 20.0));
    class_6880<class_1320> field_23719 = new class_6880<>(new class_1320("generic.movement_speed", 0.7));
    class_6880<class_1320> field_47760 = new class_6880<>(new class_1320("generic.scale", 1.0));
}
