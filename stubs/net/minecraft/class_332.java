// Stand-in for Minecraft 1.21.1's DrawContext (class_332): each texture drawn is printed with the shader colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_332 {
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        // Nothing is drawn; u, v, z and the texture size are ignored.
        float[] c = RenderSystem.getShaderColor();
        System.out.printf("texture %s at %d,%d size %dx%d colour %.2f %.2f %.2f %.2f%n",
                texture, x, y, width, height, c[0], c[1], c[2], c[3]);
    }
}
