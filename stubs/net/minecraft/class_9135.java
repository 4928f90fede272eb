// Stand-in for Minecraft 1.21.1's PacketCodecs (class_9135).
package net.minecraft;

public interface class_9135 {
    /**
     * Real ones take any ByteBuf, not this class.
     */
    class_9139<class_2540, Boolean> field_48547 = class_9139.of(class_2540::writeBoolean, class_2540::readBoolean);
    class_9139<class_2540, Float> field_48552 = class_9139.of(class_2540::writeFloat, class_2540::readFloat);
    class_9139<class_2540, Double> field_48553 = class_9139.of(class_2540::writeDouble, class_2540::readDouble);
}
