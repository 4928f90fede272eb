// Stand-in for Minecraft 1.21.1's PacketByteBuf (class_2540): bytes written at one position and read back from another.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuffer out = ByteBuffer.allocate(4096);
    private final ByteBuffer in = out.duplicate();

    public void writeBoolean(boolean value) {
        out.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return in.get() != 0;
    }

    public void writeFloat(float value) {
        out.putFloat(value);
    }

    public float readFloat() {
        return in.getFloat();
    }

    public void writeDouble(double value) {
        out.putDouble(value);
    }

    public double readDouble() {
        return in.getDouble();
    }

    public void writeLong(long value) {
        out.putLong(value);
    }

    public long readLong() {
        return in.getLong();
    }

    /**
     * The length is a four-byte int here; Minecraft writes it as a VarInt and caps strings at
     * 32767 characters.
     */
    public void method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.putInt(bytes.length).put(bytes);
    }

    public String method_19772() {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
