// Stand-in for Minecraft 1.21.1's Item (class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.method_5998(hand));
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        /**
         * The maximum stack size is ignored, unlike Minecraft's Item.Settings.
         */
        public class_1793 method_7889(int maxCount) {
            return this;
        }
    }
}
