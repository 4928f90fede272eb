// Stand-in for Minecraft 1.21.1's WorldSavePath (class_5218): a path inside a world's save folder.
package net.minecraft;

public record class_5218(String relativePath) {
    public static final class_5218 field_24188 = new class_5218(".");
}
