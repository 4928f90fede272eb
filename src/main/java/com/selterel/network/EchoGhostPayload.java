package com.selterel.network;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Tells a client to show a ghost for an echo.
 *
 * @param echoId      id of the echo
 * @param entityType  entity type to render (e.g. minecraft:creeper)
 * @param position    position of the echo
 * @param baby        whether to render as a baby
 * @param ageFraction age of the echo as a fraction
 */
public record EchoGhostPayload(UUID echoId, class_2960 entityType, class_243 position,
                               boolean baby, float ageFraction)
        implements class_8710 {
    public static final class_8710.class_9154<EchoGhostPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("shattered_echoes", "echo_ghost"));

    private static final class_9139<class_2540, class_243> VEC3D_CODEC = class_9139.method_56436(
            class_9135.field_48553, vec -> vec.field_1352,
            class_9135.field_48553, vec -> vec.field_1351,
            class_9135.field_48553, vec -> vec.field_1350,
            (x, y, z) -> new class_243(x, y, z));

    public static final class_9139<class_2540, EchoGhostPayload> CODEC =
            class_9139.method_56906(
                    class_4844.field_48453, EchoGhostPayload::echoId,
                    class_2960.field_48267, EchoGhostPayload::entityType,
                    VEC3D_CODEC, EchoGhostPayload::position,
                    class_9135.field_48547, EchoGhostPayload::baby,
                    class_9135.field_48552, EchoGhostPayload::ageFraction,
                    EchoGhostPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
