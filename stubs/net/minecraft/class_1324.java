// Stand-in for Minecraft 1.21.1's EntityAttributeInstance (class_1324).
package net.minecraft;

public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;

    public class_1324(class_1320 attribute) {
        this.attribute = attribute;
        baseValue = attribute.defaultValue();
    }

    public double method_6201() {
        return baseValue;
    }

    /**
     * Unlike Minecraft, setting the base value runs no update callback here.
     */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public String toString() {
        return String.format("%s %.2f", attribute.id(), baseValue);
    }
}
