// Host stand-in (Minecraft): Identifier, by its path.
package net.minecraft;

public record class_2960(String method_12832) {
}
