// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): health, attributes and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1309 extends class_1297 {
    public float field_6220;
    public float field_6283;
    public float field_6259;
    public float field_6241;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        for (class_6880<class_1320> attribute : List.of(class_5134.field_23716, class_5134.field_23719, class_5134.field_47760)) {
            attributes.put(attribute, new class_1324(attribute.value()));
        }
        health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public float method_6063() {
        return (float) attributes.get(class_5134.field_23716).method_6201();
    }

    /**
     * Health is stored unclamped; Minecraft clamps it between zero and the maximum health.
     */
    public void method_6033(float health) {
        this.health = health;
    }

    public boolean method_6109() {
        return false;
    }

    public void method_29242(boolean flutter) {
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.EMPTY);
    }

    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /**
     * The hand is ignored; Minecraft returns the off-hand stack for the off hand.
     */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(class_1304.MAINHAND);
    }

    @Override
    public String toString() {
        return super.toString() + " health " + health + " " + attributes.values();
    }
}
