// Stand-in for Minecraft 1.21.1's Identifier (class_2960).
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static final class_9139<class_2540, class_2960> field_48267 =
            class_9139.of((buf, id) -> buf.method_10814(id.toString()), buf -> method_60654(buf.method_19772()));

    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // No character check is made; Minecraft's Identifier rejects invalid namespace or path
        // characters.
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
