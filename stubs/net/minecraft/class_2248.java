// Stand-in for Minecraft 1.21.1's Block (class_2248), with the block tags it is in.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState = new class_2680(this);

    @SafeVarargs
    public class_2248(class_6862<class_2248>... tags) {
        this.tags = Set.of(tags);
    }

    public class_2561 method_9518() {
        class_2960 id = class_7923.BLOCK.method_10221(this);
        return class_2561.method_43471("block." + id.namespace() + "." + id.path());
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }
}
