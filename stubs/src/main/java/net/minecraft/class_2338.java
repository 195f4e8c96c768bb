// Host stand-in (Minecraft): BlockPos.
package net.minecraft;

public class class_2338 {
    int x;
    int y;
    int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 method_49638(class_243 vec) {
        return method_49637(vec.field_1352, vec.field_1351, vec.field_1350);
    }

    public int method_10264() {
        return y;
    }

    /**
     * Copies every time, whereas Minecraft hands an immutable position back unchanged.
     */
    public class_2338 method_10062() {
        return new class_2338(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        // Gives "x y z", not Minecraft's "BlockPos{x=…, y=…, z=…}".
        return x + " " + y + " " + z;
    }

    /** Mutable BlockPos. */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
