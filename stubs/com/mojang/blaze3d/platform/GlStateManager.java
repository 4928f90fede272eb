// Stand-in for blaze3d's GlStateManager blend factors.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum class_4535 {
        ZERO,
        ONE
    }

    public enum class_4534 {
        ZERO,
        ONE_MINUS_SRC_COLOR
    }
}
