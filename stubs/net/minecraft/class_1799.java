// Stand-in for Minecraft 1.21.1's ItemStack (class_1799).
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public class_1792 getItem() {
        // An empty stack gives null here; Minecraft's ItemStack gives the air item.
        return count > 0 ? item : null;
    }

    public boolean method_31574(class_1792 item) {
        return getItem() == item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
