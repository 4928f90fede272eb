// Stand-in for Minecraft 1.21.1's MobEntity (class_1308).
package net.minecraft;

public class class_1308 extends class_1309 {
    private boolean baby;
    private boolean persistent;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Stored for any mob in this stub, while Minecraft's MobEntity ignores it and leaves babies to
     * subclasses.
     */
    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    @Override
    public boolean method_6109() {
        return baby;
    }

    public void method_5971() {
        persistent = true;
    }

    @Override
    public String toString() {
        return super.toString() + (baby ? " baby" : "") + (persistent ? " persistent" : "");
    }
}
