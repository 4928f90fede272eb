// Stand-in for Minecraft 1.21.1's ArmorMaterial (class_1741).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
                         Supplier<class_1856> repairIngredient, List<class_9196> layers, float toughness,
                         float knockbackResistance) {
    /**
     * Empty in this stub, while Minecraft's layer holds an id, a suffix and a dyeable flag.
     */
    public static final class class_9196 {
    }
}
