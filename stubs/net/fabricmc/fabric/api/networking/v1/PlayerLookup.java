// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> around(class_3218 world, class_243 pos, double radius) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : world.method_27909()) {
            if (entity instanceof class_3222 player && player.method_19538().method_1025(pos) <= radius * radius) {
                players.add(player);
            }
        }
        return players;
    }
}
