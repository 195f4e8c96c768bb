// Host stand-in (Minecraft): ChunkPos.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        field_9181 = x;
        field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.x >> 4, pos.z >> 4);
    }

    public int method_8326() {
        return field_9181 << 4;
    }

    public int method_8328() {
        return field_9180 << 4;
    }

    public int method_8327() {
        return method_8326() + 15;
    }

    public int method_8329() {
        return method_8328() + 15;
    }

    public int method_33940() {
        return method_8326() + 8;
    }

    public int method_33942() {
        return method_8328() + 8;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 p && p.field_9181 == field_9181 && p.field_9180 == field_9180;
    }

    @Override
    public int hashCode() {
        // Minecraft's ChunkPos mixes x and z through a larger hash; this stub uses 31 * x + z.
        return 31 * field_9181 + field_9180;
    }
}
