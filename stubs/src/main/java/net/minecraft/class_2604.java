// Host stand-in (Minecraft): entity spawn packet.
package net.minecraft;

public record class_2604(double method_11175, double method_11174, double method_11176) implements class_2596 {
}
