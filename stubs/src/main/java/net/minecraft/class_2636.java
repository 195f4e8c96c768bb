// Host stand-in (Minecraft): spawner block entity.
package net.minecraft;

public class class_2636 extends class_2586 {
    public class_2636(class_2338 pos) {
        super(pos, new class_2680(class_2246.field_10260));
    }
}
