// Host stand-in (Minecraft): MinecraftClient, holding the world and the player that the host sets up.
package net.minecraft;

public class class_310 {
    public static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
}
