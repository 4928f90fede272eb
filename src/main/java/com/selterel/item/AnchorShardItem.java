/*
 * Handles right-click use of the anchor shard on the server side. It collects echoes within the
 * configured radius of the player and picks the mob-death echo with the smallest squared distance.
 * EchoManager then makes that echo permanent. Unless the player is in creative mode, one shard is
 * consumed, and a sound and a particle burst play at the echo's position.
 */
package com.selterel.item;

import com.selterel.config.EchoConfig;
import com.selterel.echo.Echo;
import com.selterel.echo.EchoManager;
import com.selterel.echo.EchoType;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class AnchorShardItem extends class_1792 {
    public AnchorShardItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The client returns success without acting, so only the server chooses and anchors the
        // echo; the cast to the server world below depends on this early return.
        if (world.method_8608()) {
            return class_1271.method_22427(stack);
        }
        class_3218 serverWorld = (class_3218) world;
        class_243 origin = user.method_19538();
        List<Echo> nearby = EchoManager.INSTANCE.getEchoesNear(
                serverWorld.method_27983(), origin, EchoConfig.INSTANCE.anchorShardRadius);
        // Anchor the closest mob-death echo
        Optional<Echo> target = nearby.stream()
                .filter(echo -> echo.type() == EchoType.MOB_DEATH)
                .min(Comparator.comparingDouble(echo -> echo.position().method_1025(origin)));
        // With no mob-death echo in range, the player gets a short status message and the stack is
        // returned unchanged.
        if (target.isEmpty()) {
            user.method_7353(class_2561.method_43470("There is no lingering spirit nearby to anchor."), true);
            return class_1271.method_22431(stack);
        }
        // orElseThrow relies on the manager still knowing the id that was just found; an empty
        // result throws here.
        Echo anchored = EchoManager.INSTANCE.makePermanent(serverWorld.method_27983(), target.get().id())
                .orElseThrow();
        if (!user.method_31549().field_7477) {
            stack.method_7934(1);
        }
        class_243 pos = anchored.position();
        serverWorld.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_26980, class_3419.field_15248, 1.0F, 1.0F);
        serverWorld.method_14199(class_2398.field_11207, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350, 20, 0.3, 0.4, 0.3, 0.01);
        return class_1271.method_22427(stack);
    }
}
