// Stand-in for Minecraft 1.21.1's PlantBlock (class_2261).
package net.minecraft;

public class class_2261 extends class_2248 {
}
