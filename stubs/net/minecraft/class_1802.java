// Stand-in for Minecraft 1.21.1's Items (class_1802).
package net.minecraft;

public interface class_1802 {
    class_1792 field_8141 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60656("glass_pane"),
            new class_1792(new class_1792.class_1793()));
}
