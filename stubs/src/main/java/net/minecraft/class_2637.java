// Host stand-in (Minecraft): chunk delta update packet, its changes in order.
package net.minecraft;

import java.util.Map;
import java.util.function.BiConsumer;

public record class_2637(Map<class_2338, class_2680> changes) implements class_2596 {
    /** Hands each change on through one reused mutable position. */
    public void method_30621(BiConsumer<class_2338, class_2680> consumer) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        changes.forEach((at, state) -> consumer.accept(pos.method_10103(at.x, at.y, at.z), state));
    }
}
