// Stand-in for Minecraft 1.21.1's NbtIo (class_2507): a compound written to and read from a gzip file in the NBT format.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private class_2507() {
    }

    /**
     * The size tracker is ignored, so no size limit applies while reading, unlike Minecraft's
     * NbtIo.
     */
    public static class_2487 method_30613(Path path, class_2505 tracker) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(path)))) {
            if (in.readByte() != 10) {
                throw new IOException("Root tag must be a compound");
            }
            in.readUTF();
            return (class_2487) read(10, in);
        }
    }

    public static void method_30614(class_2487 root, Path path) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(path)))) {
            out.writeByte(10);
            out.writeUTF("");
            write(root, out);
        }
    }

    /**
     * Only byte, long, double, string, list, compound and int-array tags are known here; the NBT
     * format also has short, int, float, byte-array and long-array tags.
     */
    static int type(Object value) {
        return switch (value) {
            case Byte b -> 1;
            case Long l -> 4;
            case Double d -> 6;
            case String s -> 8;
            case class_2499 list -> 9;
            case class_2487 compound -> 10;
            default -> 11;
        };
    }

    private static void write(Object value, DataOutput out) throws IOException {
        switch (value) {
            case Byte b -> out.writeByte(b);
            case Long l -> out.writeLong(l);
            case Double d -> out.writeDouble(d);
            case String s -> out.writeUTF(s);
            case class_2499 list -> {
                out.writeByte(list.isEmpty() ? 0 : type(list.get(0)));
                out.writeInt(list.size());
                for (class_2520 element : list) {
                    write(element, out);
                }
            }
            case class_2487 compound -> {
                for (var entry : compound.values.entrySet()) {
                    out.writeByte(type(entry.getValue()));
                    out.writeUTF(entry.getKey());
                    write(entry.getValue(), out);
                }
                out.writeByte(0);
            }
            default -> {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) {
                    out.writeInt(i);
                }
            }
        }
    }

    private static Object read(int type, DataInput in) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 4: return in.readLong();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                int elementType = in.readByte();
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add((class_2520) read(elementType, in));
                }
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (int tagType; (tagType = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    compound.values.put(key, read(tagType, in));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return ints;
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
