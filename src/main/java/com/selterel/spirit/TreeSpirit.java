package com.selterel.spirit;

import net.minecraft.class_243;

/**
 * A transient "spirit" left behind by a broken log. It expires at a set tick
 * and is kept only in memory.
 */
record TreeSpirit(class_243 position, long expiresAtTick) {
    boolean isExpired(long currentTick) {
        return currentTick >= expiresAtTick;
    }
}
