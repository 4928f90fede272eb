// Stand-in for Minecraft 1.21.1's TypedActionResult (class_1271).
package net.minecraft;

/**
 * The result is a plain string in this stub, not an ActionResult value.
 */
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>("SUCCESS", value);
    }

    public static <T> class_1271<T> pass(T value) {
        return new class_1271<>("PASS", value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("FAIL", value);
    }
}
