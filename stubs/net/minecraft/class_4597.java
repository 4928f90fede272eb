// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (class_4597) and its Immediate (class_4598), which keeps what is drawn into it until draw() prints it with the shader colour of that moment.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class class_4598 implements class_4597 {
        final List<String> pending = new ArrayList<>();

        public void method_22993() {
            float[] c = RenderSystem.getShaderColor();
            pending.forEach(line -> System.out.printf("%s colour %.2f %.2f %.2f %.2f%n", line, c[0], c[1], c[2], c[3]));
            pending.clear();
        }
    }
}
