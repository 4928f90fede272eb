// Stand-in for Minecraft 1.21.1's Entity (class_1297): type, world, position, yaw and command tags.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_1297 {
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private final class_1299<?> type;
    private final class_1937 world;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private class_243 pos = class_243.field_1353;
    private float yaw;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return pos;
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    /**
     * No cap applies here; Minecraft's Entity refuses a new tag and returns false once it holds
     * 1024.
     */
    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    @Override
    public String toString() {
        return type + " at " + pos + " tags " + commandTags;
    }
}
