// Stand-in for Minecraft 1.21.1's Registries (class_7923).
package net.minecraft;

public interface class_7923 {
    class_2378<class_2248> BLOCK = new class_2378<>();
    class_2378<class_1299<?>> field_41177 = new class_2378<>();
    class_2378<class_1792> field_41178 = new class_2378<>();
    class_2378<class_1761> field_44687 = new class_2378<>();
    class_2378<class_1741> field_48976 = new class_2378<>();
}
