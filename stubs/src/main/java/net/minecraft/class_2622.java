// Host stand-in (Minecraft): block entity update packet.
package net.minecraft;

public record class_2622(class_2338 method_11293) implements class_2596 {
}
