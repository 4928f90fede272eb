// Stand-in for Minecraft 1.21.1's Camera (class_4184).
package net.minecraft;

public record class_4184(class_243 pos) {
    public class_243 method_19326() {
        return pos;
    }
}
