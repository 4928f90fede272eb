// Stand-in for Minecraft 1.21.1's World (class_1937): its key, time and entities; sounds played in it are printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public long time;
    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8608() {
        return this instanceof class_638;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("spawned " + entity);
        return true;
    }

    /**
     * Prints only the sound id and position; the excluded player, category, volume and pitch are
     * ignored.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        System.out.println("sound " + sound.id() + " at " + new class_243(x, y, z));
    }
}
