// Host stand-in (Minecraft): ClientPlayerEntity, standing with its eyes at the given position.
package net.minecraft;

public class class_746 {
    private final class_243 eye;

    public class_746(double x, double y, double z) {
        eye = new class_243(x, y, z);
    }

    public class_1923 method_31476() {
        return new class_1923(class_2338.method_49638(eye));
    }

    public class_243 method_33571() {
        return eye;
    }
}
