// Host stand-in (Minecraft): WorldChunk, block states and block entities set by the host.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2818 {
    private static final class_2680 AIR = new class_2680(class_2246.field_10124);

    private final class_1923 pos;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_2818(class_1923 pos) {
        this.pos = pos;
    }

    public void set(class_2338 pos, class_2680 state) {
        states.put(pos.method_10062(), state);
    }

    /** Places the block entity and its state. */
    public void add(class_2586 blockEntity) {
        set(blockEntity.method_11016(), blockEntity.method_11010());
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public Map<class_2338, class_2586> method_12214() {
        return blockEntities;
    }

    public class_1923 method_12004() {
        return pos;
    }

    public class_2680 method_8320(class_2338 pos) {
        // Unset positions give air; Minecraft wraps x and z into the chunk and gives void air
        // beyond build height.
        return states.getOrDefault(pos, AIR);
    }
}
