// Stand-in for Minecraft 1.21.1's Flutterer (class_1432).
package net.minecraft;

public interface class_1432 {
}
