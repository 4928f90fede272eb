// Stand-in for Minecraft 1.21.1's Uuids (class_4844).
package net.minecraft;

import java.util.UUID;

public interface class_4844 {
    class_9139<class_2540, UUID> field_48453 = class_9139.of((buf, id) -> {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
    }, buf -> new UUID(buf.readLong(), buf.readLong()));
}
