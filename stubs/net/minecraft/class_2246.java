// Stand-in for Minecraft 1.21.1's Blocks (class_2246): the few vanilla blocks that the stand-in game offers.
package net.minecraft;

public interface class_2246 {
    class_2248 STONE = register("stone", new class_2248());
    class_2248 POPPY = register("poppy", new class_2261());
    class_2248 OAK_LOG = register("oak_log", new class_2248(class_3481.field_15475));
    class_2248 OAK_SAPLING = register("oak_sapling", new class_2473());

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60656(id), block);
    }
}
