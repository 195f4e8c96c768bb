// Host stand-in (Minecraft): block update packet.
package net.minecraft;

public record class_2626(class_2338 method_11309, class_2680 method_11308) implements class_2596 {
}
