// Stand-in for Minecraft 1.21.1's BlockTags (class_3481).
package net.minecraft;

public interface class_3481 {
    class_6862<class_2248> field_15475 = new class_6862<>(class_2960.method_60656("logs"));
}
