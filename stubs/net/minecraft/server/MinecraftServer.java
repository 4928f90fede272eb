// Stand-in for Minecraft 1.21.1's MinecraftServer: the worlds of one save folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer {
    /**
     * Callers fill this map directly; Minecraft's server creates its worlds itself.
     */
    public final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Path saveDir;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
    }

    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.relativePath()).normalize();
    }

    public Set<class_5321<class_1937>> method_29435() {
        return worlds.keySet();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }
}
