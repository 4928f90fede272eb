// Stand-in for Minecraft 1.21.1's ParticleEffect (class_2394).
package net.minecraft;

public record class_2394(String id) {
}
