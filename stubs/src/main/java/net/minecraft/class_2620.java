// Host stand-in (Minecraft): block breaking progress packet.
package net.minecraft;

public record class_2620(class_2338 method_11277) implements class_2596 {
}
