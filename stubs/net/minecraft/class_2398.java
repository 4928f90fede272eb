// Stand-in for Minecraft 1.21.1's ParticleTypes (class_2398).
package net.minecraft;

public interface class_2398 {
    /**
     * These are plain id records here, not registered particle types as in Minecraft.
     */
    class_2394 field_11204 = new class_2394("minecraft:cloud");
    class_2394 field_11211 = new class_2394("minecraft:happy_villager");
    class_2394 field_23114 = new class_2394("minecraft:soul");
    class_2394 field_11207 = new class_2394("minecraft:end_rod");
    class_2394 field_28803 = new class_2394("field_28803");
}
