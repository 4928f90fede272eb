// Stand-in for Minecraft 1.21.1's SoundEvents (class_3417).
package net.minecraft;

public interface class_3417 {
    class_6880<class_3414> field_14581 = new class_6880<>(new class_3414("minecraft:item.armor.equip_generic"));
    class_3414 field_26980 = new class_3414("field_26980");
}
