// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): particles sent from it are printed.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key) {
        super(key);
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.println("particles " + particle.id() + " x" + count + " at " + new class_243(x, y, z));
        // Returns the particle count; Minecraft's ServerWorld returns how many players the packet
        // was sent to.
        return count;
    }

    public boolean method_14166(class_3222 viewer, class_2394 particle, boolean force, double x, double y, double z,
                                int count, double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.println("particles " + particle.id() + " x" + count + " at " + new class_243(x, y, z)
                + " seen by " + viewer.method_7334().getName());
        return true;
    }
}
