// Host stand-in (Minecraft): explosion packet.
package net.minecraft;

public record class_2664(class_243 comp_2883) implements class_2596 {
}
